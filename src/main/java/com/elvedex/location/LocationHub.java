/*
 * Static holder shared by the location classes: a timestamp field and the callback interface that
 * requestLocation callers implement.
 */
package com.elvedex.location;

/**
 * Shared location state: the time of the last fresh fix, and the callback type of a location
 * request made with a callback.
 */
public class LocationHub {

    /** System time of the last fresh (not replayed) fix; 0 before the first. */
    public static long lastLocationTime = 0;

    public interface LocationResultCallback {
        void onSuccess(LocationInfo info);

        void onError(String error);
    }
}

/*
 * Exposes the resource tables through empty subclasses of RTables' nested classes, so a lookup
 * such as Ids.x reaches RTables.id's static fields by inheritance.
 */
package videomodule;

import app.res.RTables;

/**
 * The video module's resource tables under the names the video screens read. They are the app's
 * one R (build/android.sh makes RTables from it), like app.res.ResourceIds.
 */
public final class VideoResources {
    /**
     * The private constructor stops instances; the class only groups the nested tables.
     */
    private VideoResources() {
    }

    public static final class Ids extends RTables.id {
    }

    public static final class Layouts extends RTables.layout {
    }

    public static final class Drawables extends RTables.drawable {
    }
}

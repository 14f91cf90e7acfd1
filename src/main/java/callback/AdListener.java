/*
 * Carries ad events in both directions through one interface. Providers and ad spaces call these
 * methods, and AdListenerAdapter supplies empty bodies so each receiver implements only the events
 * it handles.
 */
package callback;

import android.view.View;

/**
 * Callbacks of an ad load, from the providers to the ad spaces and from the ad spaces to the
 * screens: failure (no ad from any source, a timeout, or the skip button), an ad view ready to be
 * shown, hidden, cleared or closed, and the end of the splash countdown. Extend AdListenerAdapter
 * and override the calls of interest.
 */
public interface AdListener {

    void onFail();

    void onShow(View view);

    void onHide();

    void onClear();

    void onClose();

    void onCountdownEnd();

    /**
     * Every method is a no-op, so a listener that ignores an event needs no code for it.
     */
    class AdListenerAdapter implements AdListener {
        @Override
        public void onFail() {
        }

        @Override
        public void onShow(View view) {
        }

        @Override
        public void onHide() {
        }

        @Override
        public void onClear() {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onCountdownEnd() {
        }
    }
}

/*
 * Forwards any object to EventBus.getDefault(), which delivers it to subscribers registered for
 * that event's class.
 */
package helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts page events on the app's event bus.
 */
public class PageEventHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

/*
 * Immutable carrier for push data: every field is a String, set once in the constructor and read
 * through a getter. Because it implements Serializable and holds only Strings, it can go into an
 * Intent extra as a whole.
 */
package com.lorbevio.brise.events;

import java.io.Serializable;

/**
 * An OPPO push click (SplashActivity): the city and the weather alert it carries (the alert colour
 * is not kept: nothing reads it). Posted on
 * EventBus and passed to HomeActivity as the "PushNotification" extra.
 */
public class PushNotificationEvent implements Serializable {

    private final String cityId;
    /**
     * Kept as the raw string from the push, not parsed into a boolean.
     */
    private final String isAlert;
    private final String alertTitle;
    private final String alertMessage;

    public PushNotificationEvent(String cityId, String isAlert, String alertColor, String alertTitle, String alertMessage) {
        this.cityId = cityId;
        this.isAlert = isAlert;
        this.alertTitle = alertTitle;
        this.alertMessage = alertMessage;
    }

    public String getCityId() {
        return cityId;
    }

    public String getIsAlert() {
        return isAlert;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertMessage() {
        return alertMessage;
    }
}

package com.elvedex.common.advertise;

import java.io.Serializable;

/**
 * The ad platform's answer for the app; only its arrival is used.
 */
public class AdvertiseConfig implements Serializable {
}

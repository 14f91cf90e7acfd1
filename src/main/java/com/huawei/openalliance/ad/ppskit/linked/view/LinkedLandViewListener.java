/*
 * Adds no methods to LinkedViewCallback; LinkedNativeView.setLinkedLandView takes an instance of
 * it.
 */
package com.huawei.openalliance.ad.ppskit.linked.view;

import com.huawei.openalliance.ad.ppskit.LinkedViewCallback;

public interface LinkedLandViewListener extends LinkedViewCallback {
}

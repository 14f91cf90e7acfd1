/*
 * On click, tries to pin the 4x2 home-screen widget on API 26 and up, and opens the widget helper
 * screen when the device is older or the pin request returns false.
 */
package com.lorbevio.brise.adapters.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.lorbevio.brise.activitys.WidgetHelperActivity;
import com.lorbevio.brise.widgets.helper.WidgetHelper;

public class WidgetHelperClickListener implements View.OnClickListener {
    Activity activity;

    public WidgetHelperClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WidgetHelper.requestPin4x2Widget(activity)) {
                return;
            }
        }
        WidgetHelperActivity.start(activity);
    }
}

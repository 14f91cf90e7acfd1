/*
 * Builds a full-screen, focusable exit-confirmation popup that holds an ad view, and lets a caller
 * show it, check whether it is showing and dismiss it. create inflates the layout and wires the
 * listeners. show displays the popup centred on the parent and then starts the ad load, which only
 * goes ahead while the popup is showing. Confirming dismisses the popup and finishes the owning
 * activity, while cancelling or tapping the outer group only dismisses it. On dismiss every view
 * field and the popup itself are set to null, so afterwards dismiss and isShowing return false and
 * loadExitAd does nothing.
 */
package com.lorbevio.brise.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.ResourceIds.Id;
import app.res.ResourceIds.Layout;

import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdExitWindow {
    View contentView;
    private LinearLayout exitPopGroup;
    private ADGroup adView;
    private TextView confirmView;
    private TextView cancelView;
    Logger logger = LoggerFactory.getLogger("AdExitWindow");
    FragmentActivity activity;
    PopupWindow popupWindow;

    private AdExitWindow(FragmentActivity activity) {
        this.activity = activity;
        initViews();
        // The popup fills its parent, and the fourth argument makes it focusable, so touches and
        // the back key go to it rather than to the activity.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the references releases the inflated views. Because show dereferences
                // popupWindow, a fresh instance from create is needed to show the dialog again
                // after a dismissal.
                exitPopGroup = null;
                confirmView = null;
                cancelView = null;
                adView = null;
                contentView = null;
                popupWindow = null;
            }
        });
        // 0x99 is 153 of 255, so this is black at about 60% opacity, dimming the activity behind
        // the dialog.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x99, 0x00, 0x00, 0x00)));
        popupWindow.setOutsideTouchable(true);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which clears the fields, before the
                // activity is asked to finish.
                popupWindow.dismiss();
                activity.finish();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A tap that reaches the outer group closes the popup the same way cancel does.
        exitPopGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public static AdExitWindow create(final FragmentActivity activity) {
        return new AdExitWindow(activity);
    }

    private void initViews() {
        contentView = activity.getLayoutInflater().inflate(Layout.app_exit_dialog_view, null);
        exitPopGroup = contentView.findViewById(Id.exit_pop);
        adView = contentView.findViewById(Id.app_exit_dialog_advertise_view);
        confirmView = contentView.findViewById(Id.app_exit_dialog_confirm_view);
        cancelView = contentView.findViewById(Id.app_exit_dialog_cancel_view);
    }

    /**
     * Returns true when there was a popup to dismiss, and false once it has already been dismissed
     * and cleared.
     */
    public boolean dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public boolean isShowing() {
        if (popupWindow == null) return false;
        return popupWindow.isShowing();
    }

    public void loadExitAd() {
        // The guard skips the ad request when the popup was never shown or has already been
        // dismissed, in which case adView is also null.
        if (popupWindow != null && popupWindow.isShowing()) {
            adView.setScreenPad(20);
            adView.loadAd("exitAppFlow");
        }
    }

    public PopupWindow show(ViewGroup parent) {
        // The popup is shown before loadExitAd runs, so that method's isShowing check lets the ad
        // request through.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        loadExitAd();
        return popupWindow;
    }


}

/*
 * Shows a caller-supplied view inside a full-screen, dimmed, focusable popup with a close button.
 * create inflates the layout once. Each show call adds the view to the ad container, builds a new
 * PopupWindow around the same content view and returns it without displaying it, so the caller
 * must show it. The close button and the outer group both dismiss the popup. When the global cache
 * reports ads disabled, the popup is dismissed automatically after 5 seconds if it is still
 * showing and the activity is not finishing.
 */
package com.lorbevio.brise.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.res.ResourceIds.Id;
import app.res.ResourceIds.Layout;

import com.elvedex.caiyundata.GlobalCache;

public class AdPopupWindow {
    View contentView;
    private LinearLayout adContainer;
    private LinearLayout popGroup;
    private ImageView closeButton;
    Activity activity;

    private AdPopupWindow(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public static AdPopupWindow create(final Activity activity) {
        return new AdPopupWindow(activity);
    }

    private void initViews() {
        contentView = activity.getLayoutInflater().inflate(Layout.ad_pop_window, null);
        adContainer = contentView.findViewById(Id.ad_group);
        closeButton = contentView.findViewById(Id.close_ad);
        popGroup = contentView.findViewById(Id.pop_group);
    }

    public PopupWindow show(View view) {
        // The view is added here, so it must not already have a parent; adding a view that has one
        // throws IllegalStateException.
        adContainer.addView(view);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x99, 0x00, 0x00, 0x00)));
        popupWindow.setOutsideTouchable(true);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if(GlobalCache.getInstance().isAdDisabled()){
            // The 5-second delay runs on the supplied view's handler and counts from this call,
            // not from when the caller shows the popup.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(popupWindow!=null&&popupWindow.isShowing()&&activity!=null&&!activity.isFinishing()){
                            popupWindow.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },5000);
        }
        return popupWindow;
    }
}

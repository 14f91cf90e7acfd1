/*
 * A ProgressButton that forwards its clicks to an optional cover listener and builds a
 * PlayButtonStyle from its context when it is created. Every constructor calls init, so the saved
 * context and the style are set before any other method runs.
 */
package com.huawei.openalliance.ad.ppskit.linked.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.openalliance.ad.ppskit.views.ProgressButton;

public class LinkedWifiAlertPlayButton extends ProgressButton {
    private Context context;

    private PlayButtonStyle style;

    /**
     * Null until setCoverListener is called.
     */
    private CoverClickListener coverListener;

    public LinkedWifiAlertPlayButton(Context context) {
        super(context);
        init(context);
    }

    public LinkedWifiAlertPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkedWifiAlertPlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LinkedWifiAlertPlayButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        style = new PlayButtonStyle(context);
    }

    public PlayButtonStyle getStyle() {
        return this.style;
    }

    /**
     * Overrides the inherited click handling without calling super, so when no listener is set a
     * click does nothing here.
     */
    @Override
    public void onClick(View v) {
        if (this.coverListener != null) {
            this.coverListener.onCoverClick();
        }
    }

    public void setCoverListener(CoverClickListener listener) {
        this.coverListener = listener;
    }

    /**
     * Looks up the string for the resource id through the context saved in init, then passes it to
     * the parent's setText overload.
     */
    public void setText(int resId) {
        super.setText(context.getResources().getString(resId));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public interface CoverClickListener {
        void onCoverClick();
    }
}

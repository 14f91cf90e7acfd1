/*
 * Stacks a tip line over a "Retry" label and starts hidden until setErrorVisible(true); the
 * setters only restyle or wire these two text views.
 */
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DPErrorView extends LinearLayout {
    private final TextView tipView;
    private final TextView retryView;

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tipView = new TextView(context);
        retryView = new TextView(context);
        retryView.setText("Retry");
        addView(tipView);
        addView(retryView);
        setVisibility(GONE);
    }

    public void setTipText(String text) { tipView.setText(text); }
    public void setTipColor(int color) { tipView.setTextColor(color); }
    public void setBtnTvColor(int color) { retryView.setTextColor(color); }
    public void setRetryListener(View.OnClickListener l) { retryView.setOnClickListener(l); }
    public void setErrorVisible(boolean visible) { setVisibility(visible ? VISIBLE : GONE); }
}


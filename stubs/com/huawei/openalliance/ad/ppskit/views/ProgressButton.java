package com.huawei.openalliance.ad.ppskit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for Huawei PPS ads kit (ppskit; its ProgressButton is a View that draws its own text, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class ProgressButton extends View implements View.OnClickListener {
    public ProgressButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    private CharSequence text = "";

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * The colour is ignored, and the stored text is never drawn because this stub has no onDraw.
     */
    public void setTextColor(int color) {
        invalidate();
    }
}


/*
 * Inflates the titleview layout into itself and keeps references to its menu and title children.
 * Callers then set the left icon with its click handler, and the title text.
 */
package com.elvedex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

/**
 * Title bar of a page: a left button and the title text (layout titleview).
 */
public class TitleView extends LinearLayout {
    private ImageView leftButton;
    private TextView titleText;

    public TitleView(Context context) {
        super(context);
        init(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as the root, so the layout's views become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(ResourceIds.Layout.titleview, this);
        leftButton = findViewById(ResourceIds.Id.menu);
        titleText = findViewById(ResourceIds.Id.title);
    }

    /**
     * Also makes the button visible, whatever visibility the layout gave it.
     */
    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        leftButton.setImageResource(iconRes);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Replaces any earlier title.
        titleText.setText(title);
    }
}

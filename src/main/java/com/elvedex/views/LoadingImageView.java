/*
 * Plain AppCompatImageView subclass with the two standard constructors, so it can be created from
 * code or from XML.
 */
package com.elvedex.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of the loading state.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Base for the dialogs: each subclass gives a layout resource and a view-binding hook, and
 * onCreate inflates that layout, sets it to fill the window and then calls initViews. The
 * one-argument constructor applies the shared my_dialog theme.
 */
package com.elvedex.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import res.R;

/**
 * 弹窗基类
 */

public abstract class BaseDialog extends Dialog {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root's own size attributes are
        // dropped; the MATCH_PARENT params passed on the next line take their place.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.my_dialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}

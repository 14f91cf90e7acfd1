package com.bytedance.sdk.dp.proguard.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the placeholder page of the widgets. Called members only. */
public class PlainPage extends Fragment {
    public static Fragment of(String text) {
        PlainPage fragment = new PlainPage();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(getArguments() == null ? "" : getArguments().getString("text"));
        return text;
    }
}


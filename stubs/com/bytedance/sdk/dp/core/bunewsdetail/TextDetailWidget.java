package com.bytedance.sdk.dp.core.bunewsdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the news text detail widget. Called members only. */
public class TextDetailWidget implements IDPWidget {
    private final NewsFeed feed;
    private Fragment fragment;

    public TextDetailWidget(NewsFeed feed) {
        this.feed = feed;
    }

    /** The page shows the item's title. */
    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = page(feed.detail == null ? "" : feed.detail.getTitle());
        }
        return fragment;
    }

    public boolean canBackPress() {
        return true;
    }

    /** The placeholder page: one line of text. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments() == null ? "" : getArguments().getString("text"));
            return text;
        }
    }

    public static Fragment page(String text) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }
}


package com.bytedance.sdk.dp.proguard.draw;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.bunewsdetail.TextDetailWidget;
import com.bytedance.sdk.dp.model.FeedDetail;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the draw (vertical video) widget. Called members only. */
public class DrawFragmentHolder implements IDPWidget {
    private DPWidgetDrawParams widgetParams;
    private DrawParamsBuilder drawParams;
    private Fragment fragment;

    public void init(DPWidgetDrawParams params) {
        widgetParams = params;
    }

    public void setWidgetParams(DPWidgetDrawParams params) {
        widgetParams = params;
    }

    public void setDrawParams(DrawParamsBuilder builder) {
        drawParams = builder;
        if (fragment != null && builder != null) {
            fragment.getArguments().putString("text", title(builder));
        }
    }

    /** The page shows the selected video's title (the first item's when none is selected). */
    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = TextDetailWidget.page(drawParams == null ? "" : title(drawParams));
        }
        return fragment;
    }

    private static String title(DrawParamsBuilder builder) {
        if (builder.feed != null) {
            return builder.feed.getTitle();
        }
        if (builder.feedList != null && !builder.feedList.isEmpty()) {
            for (FeedDetail item : builder.feedList) {
                if (item.isSelected()) {
                    return item.getTitle();
                }
            }
            return builder.feedList.get(0).getTitle();
        }
        return "";
    }

    public boolean canBackPress() {
        return true;
    }
}

/*
 * Contract for a native ad view that also acts as a LinkedViewCallback. It takes linked ad data,
 * preview images as either a bitmap or a drawable, and video info. It exposes its image view,
 * video view, detail view and control panel so callers can drive them, and it can show messages,
 * reset, show detail and accept a landing-view listener.
 */
package com.huawei.openalliance.ad.ppskit.linked.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.huawei.openalliance.ad.ppskit.LinkedAdData;
import com.huawei.openalliance.ad.ppskit.LinkedNativeAd;
import com.huawei.openalliance.ad.ppskit.LinkedViewCallback;
import com.huawei.openalliance.ad.ppskit.inter.data.ImageInfo;
import com.huawei.openalliance.ad.ppskit.inter.data.VideoInfo;
import com.huawei.openalliance.ad.ppskit.views.VideoView;

public interface LinkedNativeView extends LinkedViewCallback {
    void setLinkedNativeAd(LinkedAdData ad);

    LinkedNativeAd getLinkedNativeAd();

    void setPreviewImage(ImageInfo image, Bitmap bitmap);

    void setPreviewDrawable(ImageInfo image, Drawable drawable);

    ImageView getPreviewImageView();

    void setVideoInfo(VideoInfo videoInfo, boolean b);

    VideoView getVideoView();

    LinkedAppDetailView getDetailView();

    LinkedNativeViewControlPanel getControlPanel();

    void showMessage(String message);

    void resetView();

    void showDetail();

    void setLinkedLandView(LinkedLandViewListener linkView);
}

/*
 * A dialog fragment shown when the user leaves video playback. It offers exit or continue, shows
 * an ad and switches its header artwork between portrait and landscape. show() stores the listener
 * and the finished flag before the fragment is displayed, and bindViews later reads them when the
 * view is built. Both buttons report to the listener and then dismiss, and view references are
 * dropped when the view is destroyed.
 */
package com.elvedex.video.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.elvedex.common.NumberUtils;
import com.elvedex.views.ADGroup;
import com.qt.common.app.BaseDialogFragment;
import com.qt.common.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import videomodule.VideoResources;

/**
 * 视频播放时，点击返回时的退出对话框
 */
public class VideoExitDialog extends BaseDialogFragment {
    static Logger logger = LoggerFactory.getLogger("VideoDialog");

    private ImageView topImage;
    private ADGroup adGroup;
    private TextView cancelView, confirmView;

    View rootView;
    public static interface ExitListener{
        void onExit();
        void onContinue();
    }

    ExitListener listener;

    /**
     * True when playback had completed, which changes the cancel button to a replay label.
     */
    boolean isFinished=false;

    /**
     * Set from the screen shape in getDialogWidth or by setLandscapeLayout, and applied by
     * bindViews when the view is built.
     */
    boolean isLandscapeLayout = false;

    private void clearViews(){
        topImage = null;
        adGroup = null;
        cancelView = confirmView = null;
        rootView = null;
    }

    private void bindViews(View rootView){
        this.rootView = rootView;
        topImage = rootView.findViewById(VideoResources.Ids.iv_top_img);
        adGroup = rootView.findViewById(VideoResources.Ids.app_video_advertise_view);
        cancelView = rootView.findViewById(VideoResources.Ids.app_video_dialog_cancel_view);
        confirmView = rootView.findViewById(VideoResources.Ids.app_video_dialog_confirm_view);
        // The confirm button reports onExit and the cancel button reports onContinue. Each one
        // dismisses the dialog, even when no listener is set.
        cancelView.setText(isFinished?"再看一遍":"继续播放");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onExit();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(VideoExitDialog.this.listener != null){
                    VideoExitDialog.this.listener.onContinue();
                }
                dismiss();
            }
        });

        setLandscapeLayout(isLandscapeLayout);
        // The ad is loaded each time the view is built, with a 60 padding on each side taken off
        // the ad width.
        adGroup.setScreenPad(60);
        adGroup.loadAd("ad_exit_video");
    }


    private void setListener(ExitListener listener){
        this.listener = listener;
    }

    private void setFinished(boolean finished){
        isFinished = finished;
    }

    /**
     * The listener and flag are set before show() so they are in place when onInitView runs.
     */
    public static VideoExitDialog show(FragmentManager fragmentManager, ExitListener listener, boolean isFinished){
        VideoExitDialog dialog = new VideoExitDialog();
        dialog.setListener(listener);
        dialog.setFinished(isFinished);
        dialog.show(fragmentManager, "VideoDialog");
        return dialog;
    }

    /**
     * Uses topImage, so it works only while the view exists. Landscape uses the horizontal header
     * background, and portrait makes the image visible with the normal background.
     */
    public void setLandscapeLayout(boolean isLandscape){
        isLandscapeLayout = isLandscape;
        if(isLandscape){
            logger.info("11111");
            this.topImage.setBackgroundResource(VideoResources.Drawables.video_exit_dialog_top_bg_hor);
        }else{
            logger.info("22222");
            this.topImage.setVisibility(View.VISIBLE);
            this.topImage.setBackgroundResource(VideoResources.Drawables.video_exit_dialog_top_bg);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("DBG", "onCancel");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestory");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references so the fragment does not hold them after its view is gone.
        clearViews();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog is 60dp narrower than the screen's shorter side. Example: a 1080x2340 screen at
     * density 3 gives 1080 - 180 = 900 pixels. The width-greater-than-height check also records
     * whether the layout is landscape.
     */
    @Override
    protected int getDialogWidth() {
        int screenWidth =  ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        isLandscapeLayout = screenWidth > screenHeight;
        logger.info("width={},height={}", screenWidth, screenHeight);
        return Math.min(screenWidth, screenHeight) - NumberUtils.dpToPx(getActivity(), 60.0F);
    }

    @Override
    protected int getLayoutId() {
        return VideoResources.Layouts.video_exit_dialog;
    }

    @Override
    protected void onInitView(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        bindViews(rootView);
    }
}

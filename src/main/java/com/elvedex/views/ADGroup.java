/*
 * A white frame that holds an info-flow ad container and a padding view, sized to the screen
 * width. loadAd asks InfoFlowAdSpaceLoader for an ad of the given space, and the padding view is
 * shown only once an ad appears. While attached, the view listens on EventBus for TimeEvent and
 * reloads the same ad space on each event, but only when both the view and its window are visible.
 */
package com.elvedex.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.adcenter.advspace.InfoFlowAdSpaceLoader;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.ScreenUtils;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.events.TimeEvent;

import app.adconfig.AppResources;

import callback.AdListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 把adSpace,pad以及容器封装起来
 */
public class ADGroup extends FrameLayout {

    Logger logger = LoggerFactory.getLogger("ADGroup");
    View padView;
    RelativeLayout adContainer;

    /**
     * Screen width converted to dp in init; loadAd subtracts twice screenPad from it.
     */
    int adWidth;

    int screenPad = 0;

    boolean isAdShowing = false;

    String adSpace;

    boolean attached = false;

    /**
     * Starts at GONE, so time events cause no reload until a visibility change has been reported.
     */
    int visibility = GONE;
    int windowVisibility;



    public ADGroup(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ADGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(AppResources.Layouts.ad_group_layout,this);
        adContainer = findViewById(AppResources.Ids.ad_group);
        padView = findViewById(AppResources.Ids.pad);
        setBackgroundColor(Color.WHITE);
        adWidth = NumberUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
    }


    private void registerEventBus(){
        try {
            // The check prevents registering twice when the view is attached again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterEventBus(){
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Deprecated
    public void setShowPad(boolean showPad) {
    }

    @Deprecated
    public void setGroupMinHeight(int dpHeight){
    }

    public boolean isAdShowing(){
        return isAdShowing;
    }

    /**
     * isAdShowing is true as soon as loading starts and becomes false on failure. Ad width is
     * adWidth - 2 * screenPad; for example, a 360dp screen with a pad of 60 gives 240.
     */
    public void loadAd(String adSpace){
        this.adSpace = adSpace;
        isAdShowing = true;
        InfoFlowAdSpaceLoader.create(CommonUtils.toActivity(getContext()),adSpace, adContainer, adWidth-screenPad*2, new AdListener.AdListenerAdapter() {
            @Override
            public void onFail() {
                isAdShowing = false;
                padView.setVisibility(View.GONE);
            }

            @Override
            public void onShow(View adView) {
                isAdShowing = true;
                padView.setVisibility(View.VISIBLE);
            }
        }).load();
    }


    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onTimeTick(TimeEvent timeEvent) {
    }

    /**
     * Reloads the last ad space on each TimeEvent, but only while the view is attached and both
     * its own and its window's visibility are VISIBLE.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onAdTimeEvent(TimeEvent timeEvent) {
        if(attached && visibility == VISIBLE && windowVisibility == VISIBLE) {
            loadAd(adSpace);
        }
    }

    /**
     * Register on attach and unregister on detach, so events reach the view only while it is in a
     * window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        unregisterEventBus();
    }

    /**
     * The reported value can come from a change on an ancestor view, not only on this view.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
    }

    public void setScreenPad(int px) {
        screenPad = px;
    }
}

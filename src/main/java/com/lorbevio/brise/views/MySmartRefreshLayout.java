/*
 * Adds a readable marker for refreshes started through code, plus public getters for the inherited
 * mEnableRefresh and mEnableLoadMore fields.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks isAutoRefresh around the parent's calls. autoRefresh sets the flag before delegating, and
 * finishRefresh clears it.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {


    Logger logger = LoggerFactory.getLogger("MySmartRefreshLayout");
    private boolean isAutoRefresh = false;
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    private void onAutoRefreshStopped(){
        // Logs the value before clearing it, so the line shows whether the flag had been set.
        logger.info("停止刷新，isAutoRefresh:{}", isAutoRefresh);
        isAutoRefresh = false;
    }

    private void onAutoRefreshStarted(){
        isAutoRefresh = true;
        logger.info("开始刷新，isAutoRefresh:{}", isAutoRefresh);
    }
    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    /**
     * Unlike isLoadMoreEnabledFlag, which returns the raw field, this runs the field through the
     * parent's isEnableRefreshOrLoadMore check.
     */
    public boolean canLoadMore() {
        return super.isEnableRefreshOrLoadMore(mEnableLoadMore);
    }

    public boolean isRefreshEnabledFlag(){
        return mEnableRefresh;
    }
    public boolean isLoadMoreEnabledFlag(){
        return mEnableLoadMore;
    }
    /**
     * Cleared before delegating and regardless of success, even when delayed is positive, so
     * isAutoRefresh turns false as soon as finishing is requested.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean animation) {
        onAutoRefreshStopped();
        return super.finishRefresh(delayed,success,animation);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        // Set before the parent runs and whatever it returns, so a false return still leaves
        // isAutoRefresh true until a finishRefresh call.
        onAutoRefreshStarted();
        return super.autoRefresh(delayed);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        onAutoRefreshStopped();
        return super.finishRefresh(success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        onAutoRefreshStopped();
        return super.finishRefresh(delayed);
    }

    @Override
    public boolean autoRefresh() {
        onAutoRefreshStarted();
        return super.autoRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        onAutoRefreshStopped();
        return super.finishRefresh();
    }

    @Override
    public boolean autoRefresh(int duration, int offset, float dragRate, boolean fireEvent) {
        onAutoRefreshStarted();
        return super.autoRefresh(duration, offset, dragRate,fireEvent);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f6.j_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks isAutoRefresh around the parent's calls. Q, d0 and s set the flag before delegating, and
 * J, V, Z and r clear it.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {


    Logger logger = LoggerFactory.getLogger("MySmartRefreshLayout");
    private boolean isAutoRefresh = false;
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The flag is logged before it is cleared, so the log shows its previous value.
     */
    private void onAutoRefreshStopped(){
        logger.info("停止刷新，isAutoRefresh:{}", isAutoRefresh);
        isAutoRefresh = false;
    }

    /**
     * The flag is set before logging, so this log always shows true.
     */
    private void onAutoRefreshStarted(){
        isAutoRefresh = true;
        logger.info("开始刷新，isAutoRefresh:{}", isAutoRefresh);
    }
    /**
     * Stays true from a start-type call until the next stop-type call.
     */
    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    public boolean canLoadMore() {
        return super.y0(A);
    }

    public boolean isRefreshEnabledFlag(){
        return L;
    }
    public boolean isLoadMoreEnabledFlag(){
        return A;
    }
    @Override
    public j_2 J(int delayed, boolean success, Boolean animation) {
        onAutoRefreshStopped();
        return super.J(delayed,success,animation);
    }

    @Override
    public boolean Q(int delayed) {
        onAutoRefreshStarted();
        return super.Q(delayed);
    }

    @Override
    public j_2 V(boolean success) {
        onAutoRefreshStopped();
        return super.V(success);
    }

    @Override
    public j_2 Z(int delayed) {
        onAutoRefreshStopped();
        return super.Z(delayed);
    }

    @Override
    public boolean d0() {
        onAutoRefreshStarted();
        return super.d0();
    }

    @Override
    public j_2 r() {
        onAutoRefreshStopped();
        return super.r();
    }

    @Override
    public boolean s(int duration, int offset, float dragRate, boolean fireEvent) {
        onAutoRefreshStarted();
        return super.s(duration, offset, dragRate,fireEvent);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

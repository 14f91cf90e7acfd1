/*
 * Holds a detail view and ad data, both set by callers, and shows the view only when both are
 * present and the ad's content record carries app info. showDetail hands that record to the view
 * before making it visible, while hideDetail and isDetailShowing only change or read the view's
 * visibility.
 */
package com.huawei.openalliance.ad.ppskit.linked.view;

import android.view.View;

import com.huawei.openalliance.ad.ppskit.LinkedAdData;
import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;

/**
 * 负责detail view展示的桥接部分
 */
public class LinkedDetailViewBridge {

    private static final String TAG = "LinkedDetailViewControlBridge";

    private LinkedAppDetailView detailView;

    private LinkedAdData adData;

    public void showDetail() {
        if (null == this.detailView) {
            return;
        }

        if (null == this.adData) {
            return;
        }



        // hasValidRecord checks adData again, then requires a content record with non-null app
        // info; if either is missing, the view is left in whatever state it already had.
        if(!this.hasValidRecord()){
            return;
        }

        this.detailView.setAdLandingData(adData.getContentRecord());
        this.detailView.setVisibility(View.VISIBLE);
    }

    public void setAdData(LinkedAdData adData) {
        this.adData = adData;
    }

    public void setDetailView(LinkedAppDetailView detailView) {
        this.detailView = detailView;
    }

    public boolean hasValidRecord() {

        if (null == adData) {
            return false;
        }

        ContentRecord record = adData.getContentRecord();

        if (null == record) {
            return false;
        }

        if (null == record.getAppInfo()) {
            return false;
        }

        return true;
    }

    public void hideDetail() {
        if (null != this.detailView) {
            this.detailView.setVisibility(View.GONE);
        }
    }

    public boolean isDetailShowing() {
        return this.detailView != null && this.detailView.getVisibility() == View.VISIBLE;
    }


}

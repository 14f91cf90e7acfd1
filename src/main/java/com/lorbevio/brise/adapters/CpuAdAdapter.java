/*
 * Shows a list of ad data objects, one row per entry. Rows get new entries either by onItemsAdded,
 * which appends and reports only the inserted range, or by refresh, which replaces the whole list;
 * reset clears the list without any notify call. Each bind empties the row's container and puts in
 * a newly built NativeCPUView carrying that entry.
 */
package com.lorbevio.brise.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import cn.hyweather.module.baiduad.cpu.NativeCPUView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import com.lorbevio.brise.fragments.NativeCpuAdItemFragment;
import com.elvedex.common.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CpuAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     NativeCpuAdItemFragment host;
     static  Logger logger= LoggerFactory.getLogger("CpuAdAdapter");
     boolean visible=false;
     int selectedPosition=-1;
     /**
      * Typed as Object, but bindAd casts each entry to IBasicCPUData, so only such objects may be
      * added.
      */
     final List<Object> ads = new ArrayList<>();

    public  CpuAdAdapter(NativeCpuAdItemFragment host){
        this.host = host;
    }

    public void onItemsAdded(List<Object> ads){
        logger.info("add size:{}",ads.size());
        // The old size is read before addAll so the inserted range starts at the old end: with 10
        // ads and 5 new ones, rows 10 to 14 are reported.
        int start = this.ads.size();
        this.ads.addAll(ads);
        notifyItemRangeInserted(start, ads.size());
    }

    public void setSelectedPosition(int position){
        this.selectedPosition=position;
        notifyItemChanged(position);
    }


    public void refresh(List<Object> ads){
        this.ads.clear();
        this.ads.addAll(ads);
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible){
        // Redraws only when the flag actually changes, so repeated calls with the same value cost
        // nothing.
        if(this.visible!=visible){
            this.visible=visible;
            notifyDataSetChanged();
        }
    }

    public void reset(){
        // No notify call here; the RecyclerView learns of the empty list only at the next notify.
        ads.clear();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CpuAdHolder) holder).bindAd(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(ResourceIds.Layout.cpu_ad_item, null);
        return new CpuAdHolder(view);
    }


    public class CpuAdHolder extends RecyclerView.ViewHolder{
        ViewGroup adHolder;
        public CpuAdHolder(@NonNull View itemView) {
            super(itemView);
            adHolder=itemView.findViewById(ResourceIds.Id.ad_holder);
        }

        /**
         * Holders are reused, so the container is emptied first; without it a recycled row would
         * show the old ad view beside the new one.
         */
        public void bindAd(int position) {
            adHolder.removeAllViews();
            NativeCPUView cpuLayout = new NativeCPUView(AppContext.getContext());
            if (cpuLayout.getParent() != null) {
                ((ViewGroup) cpuLayout.getParent()).removeView(cpuLayout);
            }
            // Each bind builds a fresh view for the entry at this position instead of reusing one
            // from an earlier bind.
            cpuLayout.setItemData((IBasicCPUData) ads.get(position));
            adHolder.addView(cpuLayout);
        }


    }

}

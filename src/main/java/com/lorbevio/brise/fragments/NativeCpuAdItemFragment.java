/*
 * Shows one channel of the content feed as a paged list with pull-to-refresh and load-more, and
 * keeps the next page number in page. onCreateView reads the arguments and wires the refresh
 * layout, the empty view and a tap detector. onViewCreated creates the adapter behind a skeleton
 * placeholder. loadNews then requests pages, replacing the list on page 1 and appending otherwise.
 * onResume may trigger a refresh through the refresh layout, and EventBus tab events switch the
 * adapter's visibility between the fragment's registration in onCreateView and its unregistration
 * in onDestroyView.
 */
package com.lorbevio.brise.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channels.ChannelRegistry;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lorbevio.brise.adapters.CpuAdAdapter;
import com.lorbevio.brise.events.TabHiddenEvent;
import com.lorbevio.brise.events.TabShownEvent;
import com.lorbevio.brise.views.MySmartRefreshLayout;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.elvedex.common.utils.CommonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;

/**
 *
 * 名称：    NativeCpuAdItemFragment
 * 功能：    数据内容Fragment
 *
 */

public class NativeCpuAdItemFragment extends BaseFragment {
    public static final String TAG ="NativeCpuAdItemFragment";
    static Logger LOG = LoggerFactory.getLogger(TAG);
    /**
     * Argument keys written by newInstance and read back by readArguments, so both sides must use
     * the same constants.
     */
    private static final String KEY_CHANNEL="hy_CPU_AD_CHANNEL";
    private static final String KEY_ENABLE_REFRESH="ENABLE_REFRESH";
    /**
     * Numeric id that the registry maps this channel name to; it is what loadNews passes to the
     * feed request.
     */
    private int channelIndex;
    private String channel;
    /**
     * Set on each successful load; 0 means nothing has loaded yet, so onResume sees a gap far
     * above two minutes and refreshes when refresh is enabled.
     */
    private long lastLoadTime = 0;
    View rootView;
    View emptyView;
    View loadingView;
    ChildRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MySmartRefreshLayout refreshLayout;
    CpuAdAdapter adapter;
    /**
     * Next page to request. 1 means the next response replaces the list rather than appending to
     * it.
     */
    int page = 1;
    private boolean enableRefresh = false;
    SkeletonScreen skeletonScreen = null;
    /**
     * Spin animation handed in by the parent tab; it is cancelled when a load succeeds
     * (resetViews) or fails with an empty list (showEmptyView).
     */
    Animation rotateAnimation = null;

    /**
     * Runs after a successful load to show the list again and stop any spinner. Each view is
     * null-checked because onDestroyView clears these fields.
     */
    private void resetViews(){
        if (refreshLayout != null){
           refreshLayout.setVisibility(View.VISIBLE);
        }
        if (emptyView !=null){
            emptyView.setVisibility(View.GONE);
        }
        if (loadingView !=null) loadingView.setVisibility(View.GONE);
        if (rotateAnimation !=null) rotateAnimation.cancel();
    }

    /**
     * The registry lookup is unboxed into an int, so the channel must be a key in
     * ChannelRegistry.CHANNELS; a missing refresh flag reads as false.
     */
    private void readArguments(Bundle bundle) {
        channel = bundle.getString(KEY_CHANNEL);
        channelIndex = ChannelRegistry.CHANNELS.get(channel);
        enableRefresh=bundle.getBoolean(KEY_ENABLE_REFRESH);
    }

    public static BaseFragment newInstance(String channel,boolean enableRefresh) {
        NativeCpuAdItemFragment cpuAdItemFragment = new NativeCpuAdItemFragment();
        Bundle args = new Bundle();
        // Both values go in through putSerializable but come back through getString and
        // getBoolean; this works because a Bundle is one key-value map whatever the put method.
        args.putSerializable(KEY_CHANNEL, channel);
        args.putSerializable(KEY_ENABLE_REFRESH,enableRefresh);
        cpuAdItemFragment.setArguments(args);
        return cpuAdItemFragment;
    }

    /**
     * The check keeps a recreated view from registering the same subscriber twice; onDestroyView
     * undoes it.
     */
    private void registerEventBus() {
        //注册事件接收
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (rotateAnimation !=null) rotateAnimation.cancel();
    }
    /**
     * Creates a fresh spinner drawable on every call and sets it on the loading image.
     */
    private void showLoadingAnimation(){
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ImageView imageView = loadingView.findViewById(ResourceIds.Id.load_img);
        ProgressDrawable spinnerDrawable = new ProgressDrawable();
        spinnerDrawable.setColor(0xff666666);
        spinnerDrawable.start();
        imageView.setImageDrawable(spinnerDrawable);
    }
    @Override
    public String getFragmentTag(){
         return TAG;
    }

    public String getChannel(){
        return this.channel;
    }

    public ChildRecyclerView getRecyclerView(){
        return this.recyclerView;
    }
    /**
     * Only stores the animation and rewinds to page 1, so the next loadNews replaces the list; it
     * does not start a load itself.
     */
    public void setRotateAnimation(Animation animation){
        this.rotateAnimation=animation;
        this.page=1;
    }


    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // against the container.
        rootView = inflater.inflate(ResourceIds.Layout.native_cpu_ad_item_fragment, null);
        // Must run before setEnableRefresh below, which reads enableRefresh.
        readArguments(getArguments());
        loadingView = rootView.findViewById(ResourceIds.Id.loading);
        emptyView = rootView.findViewById(ResourceIds.Id.empty_view);
        // Tapping the empty view retries, loading the same page that failed because page was not
        // advanced.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingAnimation();
                loadNews();
            }
        });
        refreshLayout = rootView.findViewById(ResourceIds.Id.smart_refresh);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // Auto load-more fires onLoadMore when the list is scrolled to its end, which requests
        // page as it stands.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                loadNews();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                // Rewinding to 1 makes the response replace the current items.
                page=1;
                loadNews();
            }
        });

        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView=rootView.findViewById(ResourceIds.Id.rcy_ad);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        registerEventBus();
        LOG.debug("onCreateView,channel:{} ",channel);

        // 单击列表项时记录点击的位置
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.e("LXL", "onSingleTapUp："+e.getAction());
                // Coordinates are relative to the recycler view, so this finds the item view under
                // the finger.
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    int itemPosition = recyclerView.getChildLayoutPosition(view);
                    adapter.setSelectedPosition(itemPosition);
                }
                return super.onSingleTapUp(e);
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector only observes the touch stream; when it reports nothing handled the
                // event is not intercepted and still reaches the item views.
                if (gestureDetector.onTouchEvent(e)) {

                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.debug("onDestroy ,channel:{}",channel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here rather than in onDestroy so it pairs with the registration in
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LOG.debug("onDestroyView ,channel:{}",channel);
        // Clearing these lets a feed response that arrives after the view is gone see null and
        // return early in loadNews.
        refreshLayout =null;
        recyclerView = null;
        if (adapter !=null) adapter.reset();
        adapter = null;
        this.emptyView=null;
        this.loadingView = null;
        this.rootView=null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LOG.debug("channel:{} onHidden:{}",channel,hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.debug("onResume,channel:{} ",channel);
        // Refreshes automatically when the list is empty, or when more than 120000 ms (2 × 60 ×
        // 1000) have passed since lastLoadTime. This happens only if refresh was enabled.
        // Math.abs keeps a clock set backwards from giving a negative gap. adapter must already
        // exist; onViewCreated creates it before any resume.
        if ((adapter.getItemCount()==0||Math.abs(System.currentTimeMillis()- lastLoadTime) >60*1000*2) && enableRefresh){
            //列表为空或超过2分钟，自动刷新
            if (refreshLayout !=null) {
                page = 1;
                // Starts the refresh after 100 ms with a 200 ms header animation; animationOnly is
                // false, so the refresh listener runs, which sets page to 1 and calls loadNews.
                // The return skips the rest of the method.
                refreshLayout.autoRefresh(100, 200, 1.0f, false);
                return;
            }
        }
        adapter.getItemCount();
        LOG.info("3333");
    }


    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onResume, which calls getItemCount on it without a null
        // check.
        adapter=new CpuAdAdapter(this);
        // Binds the skeleton, which shows the placeholder item layout until skeletonScreen.hide()
        // in onAdLoaded puts the real adapter back.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(false)
                .load(ResourceIds.Layout.item_skeleton_news)
                .show();
        setUpSkeleton();
        CommonUtils.onPageCreated();
    }
    private void setUpSkeleton(){
    }

    /**
     * Loads page {@link #page} of this channel from the content feed. The first page replaces the
     * list, later pages are appended; either way the refresh ends and the skeleton gives way.
     */
    private void loadNews() {
        // Captures the requested page, so the response is applied by the page it asked for even if
        // page changes while the request is in flight.
        final int loadingPage = page;
        new NativeCPUManager(getActivity(), null, new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                // The view was destroyed while loading; the result is dropped.
                if (adapter == null || refreshLayout == null) {
                    return;
                }
                lastLoadTime = System.currentTimeMillis();
                if (skeletonScreen != null) skeletonScreen.hide();
                resetViews();
                if (loadingPage == 1) {
                    adapter.refresh(new ArrayList<Object>(list));
                } else {
                    adapter.onItemsAdded(new ArrayList<Object>(list));
                }
                // Advances from the page just received, e.g. loading page 1 leaves page at 2 for
                // the next load-more.
                page = loadingPage + 1;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onAdError(String msg, int errorCode) {
                LOG.info("load channel:{} page:{} error:{} {}", channel, loadingPage, errorCode, msg);
                if (refreshLayout == null) {
                    return;
                }
                // Ends both indicators as failed; page is not advanced, so the next attempt asks
                // for the same page.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The empty view appears only when there is nothing to show; a failed load-more
                // keeps the existing items.
                if (adapter != null && adapter.getItemCount() == 0) showEmptyView();
            }
        }).loadAd(loadingPage, channelIndex, true);
    }

    /** The tab shows or hides all its channel pages at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabShown(TabShownEvent event) {
        if (adapter != null) adapter.setVisible(true);
    }

    /**
     * Posted by the tab fragment when it is hidden; MAIN delivery makes the adapter change run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabHidden(TabHiddenEvent event) {
        if (adapter != null) adapter.setVisible(false);
    }
}

/*
 * Hosts the news tab: a view pager with one page per channel name from ChannelRegistry.CHANNELS,
 * and a MagicIndicator title strip bound to that pager. The titles and the pager pages come from
 * the same channel list, so an index refers to the same channel in both. The refresh icon gives
 * its spin animation to the pager adapter's current page and starts it. Showing or hiding the tab
 * posts TabShownEvent or TabHiddenEvent on EventBus, which the channel list fragments subscribe
 * to.
 */
package com.lorbevio.brise.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;

import channels.ChannelRegistry;

import com.lorbevio.brise.adapters.TabPagerAdapter;
import com.lorbevio.brise.events.TabHiddenEvent;
import com.lorbevio.brise.events.TabShownEvent;
import com.lorbevio.point.PointTracker;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.StatusBarUtils;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.common.view.SafeViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;

/**
 *
 * 名称：   TabNewsFragment
 * 功能：   「新闻」列表标签页
 *
 */

public class TabNewsFragment extends BaseFragment {
    public static final String TAG = "TabNewsFragment";
    private static Logger LOG = LoggerFactory.getLogger("TabNewsFragment");
    private MagicIndicator magicIndicator;
    private TabPagerAdapter pagerAdapter;
    private SafeViewPager viewPager;
    private ImageView refreshImage;
    SimpleDateFormat dateFormat= DateFormatFactory.getTimeFormat("yyyy-MM-dd");

    /**
     * Pads the content view by the status bar height so it starts below the status bar.
     */
    private void setStatusBarPadding(View rootView) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        rootView.findViewById(ResourceIds.Id.content_view).setPadding(0, statusBarHeight, 0, 0);
    }

    private void initListeners() {

    }

    private void initViewPager(View contentView) {
        viewPager =  contentView.findViewById(ResourceIds.Id.cpu_ads);
        refreshImage=contentView.findViewById(ResourceIds.Id.iv_refresh);
        // One animation object is shared by all refresh clicks; the linear interpolator keeps the
        // spin at a constant speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anim.rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the adapter has no current page yet, the call throws; the exception is
                // printed and no spin starts.
                try {
                    // The page only stores the animation and rewinds to its first page; it cancels
                    // the spin when its next load succeeds or fails with an empty list.
                    pagerAdapter.currentFragment.setRotateAnimation(rotateAnimation);
                    refreshImage.setAnimation(rotateAnimation);
                    refreshImage.startAnimation(rotateAnimation);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

       // With this behavior only the visible page reaches RESUMED, so a channel page's onResume
       // refresh check runs when that page becomes current.
       pagerAdapter= new TabPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,true);
       // Order follows the registry's key iteration; the titles and pages share this one list.
       final List<String> channels=new ArrayList<>(ChannelRegistry.CHANNELS.keySet());
       viewPager.setAdapter(pagerAdapter);
       pagerAdapter.setChannels(channels);
       // Keeps up to two pages on each side of the current one alive instead of destroying them.
       viewPager.setOffscreenPageLimit(2);
       MagicIndicator magicIndicator=contentView.findViewById(ResourceIds.Id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels == null ? 0 : channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // A 3 dp white line under the selected title.
                indicator.setLineHeight(NumberUtils.dpToPx(getActivity(), 3.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                // The title text is the channel key itself.
                colorTransitionPagerTitleView.setText(channels.get(index));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's line and title colors in step with pager scrolling and selection.
        ViewPagerHelper.bind(magicIndicator,viewPager);

    }

    public static BaseFragment newInstance() {
        return new TabNewsFragment();
    }

    @Override
    public String getFragmentTag(){
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(ResourceIds.Layout.tb_news_fragment,null);
        initViewPager(rootView);
        setStatusBarPadding(rootView);
        initData();
        // Records a show event each time this tab's view is created.
        PointTracker.track("show_tab4");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LOG.info("onHidden:{}",hidden);
        // When hidden, the pager goes back to the first channel and each subscribed page turns its
        // adapter's visibility off; showing the tab turns it back on.
        if (hidden){
            viewPager.setCurrentItem(0);
            EventBus.getDefault().post(new TabHiddenEvent());
        }else{
            EventBus.getDefault().post(new TabShownEvent());
        }
        initListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        LOG.info("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.info("onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpSkeleton();
        LOG.info("onVIewCreated......");
    }

    private void setUpSkeleton() {

    }

    private void initData() {

    }
}

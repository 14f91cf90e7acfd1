/*
 * Hosts a TabNewsFragment, as a child of the page fragment, inside this row. Each attach to the
 * window calls showNews. showNews adds the feed only when no fragment with its tag exists, and
 * registers a view-lifecycle observer that removes it on ON_DESTROY. bind does nothing, because
 * the feed does not depend on the weather data.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.res.ResourceIds;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.lorbevio.brise.fragments.TabNewsFragment;

/**
 * The bottom content-feed row: it hosts the news feed (TabNewsFragment, the channel tabs over
 * their item pages) as a child of the weather page. The feed is added when the row first shows
 * and removed with the page's view, since a rebuilt page lays out a new row.
 */
public class NativeCpuAdHolder extends WeatherHolder {
    Fragment fragment;

    public NativeCpuAdHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        // Attaching, not binding, is the trigger: by then the row's news_feed container is inside
        // the page's view, where the child transaction looks it up.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showNews();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void showNews() {
        final FragmentManager fm = fragment.getChildFragmentManager();
        // Rows reattach as the list scrolls; the tag check keeps the page to a single feed.
        if (fm.findFragmentByTag(TabNewsFragment.TAG) != null) {
            return;
        }
        final Fragment news = TabNewsFragment.newInstance();
        // commitNow makes the feed findable by its tag at once, so a quick second attach does not
        // add another. Allowing state loss avoids an exception once the page's state is saved.
        fm.beginTransaction().add(ResourceIds.Id.news_feed, news, TabNewsFragment.TAG).commitNowAllowingStateLoss();
        // getViewLifecycleOwner throws if the page has no view, so this relies on the row being
        // attached inside that view.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    fm.beginTransaction().remove(news).commitNowAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
    }
}

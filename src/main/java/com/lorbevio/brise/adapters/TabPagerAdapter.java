/*
 * Supplies one news page per channel name to a view pager, creating each page with the same
 * refresh flag. setChannels replaces the channel list and tells the pager to rebuild, and
 * setPrimaryItem records the page currently in front so callers can reach it.
 */
package com.lorbevio.brise.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorbevio.brise.fragments.NativeCpuAdItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab's pager: one NativeCpuAdItemFragment per channel. Like BasePagerAdapter it keeps the
 * page the pager reports as primary in currentFragment (null until the first report); its pages
 * are news pages, not city pages, so it does not take BasePagerAdapter's city members.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public NativeCpuAdItemFragment currentFragment;
    private final boolean enableRefresh;
    /**
     * setChannels copies the names into this list, so later changes to the caller's list have no
     * effect until setChannels runs again.
     */
    private final List<String> channels = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior, boolean enableRefresh) {
        super(fm, behavior);
        this.enableRefresh = enableRefresh;
    }

    public void setChannels(List<String> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called by the pager when it needs the page at a position; each call builds a new
        // fragment with that channel's name and the shared enableRefresh flag.
        return NativeCpuAdItemFragment.newInstance(channels.get(position), enableRefresh);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever creates NativeCpuAdItemFragment; the field is
        // overwritten on every call, including repeated calls for the same page.
        this.currentFragment = (NativeCpuAdItemFragment) object;
    }
}

/*
 * Base for fragment-state pagers that show one page per city: it keeps the fragment the pager last
 * made primary and declares the hooks subclasses implement to set the city list, reload, refresh
 * and release pages.
 */
package com.lorbevio.brise.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorbevio.brise.fragments.BaseFragment;
import com.elvedex.city.City2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public   abstract  class BasePagerAdapter extends FragmentStatePagerAdapter {
    public BaseFragment currentFragment;
    public BasePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void setPrimaryItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with each page it shows; the cast requires every page object to be
        // a BaseFragment, or a ClassCastException is thrown here.
        this.currentFragment=(BaseFragment)object;
    }

    public BaseFragment getCurrentFragment(){
        return  currentFragment;
    }
    public abstract  void  setCities(List<City2> cityList);
    public abstract void  reload();
    public abstract void  refresh();
    public abstract void  release();

}

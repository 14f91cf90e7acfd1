/*
 * Supplies no-op hooks that the pages override. backToTop only delegates to scrollToTop, so
 * overriding scrollToTop alone changes both, and getPageName defaults to the simple name of the
 * runtime class.
 */
package com.lorbevio.brise.fragments;

import androidx.fragment.app.Fragment;

/**
 * A page of the home pager (one city's weather). Hooks the pages override: TTS state, scroll to
 * top, page name; onWeatherShown is called when the first city's weather is on screen.
 */
public class BaseFragment extends Fragment {

    public void observeTtsState() {
    }

    public void scrollToTop() {
    }

    public void backToTop() {
        scrollToTop();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void onWeatherShown() {
    }
}

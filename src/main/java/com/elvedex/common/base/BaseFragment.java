package com.elvedex.common.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages. Subclasses name themselves through getFragmentTag (HomeActivity shows
 * them under that tag).
 */
public class BaseFragment extends Fragment {

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }
}

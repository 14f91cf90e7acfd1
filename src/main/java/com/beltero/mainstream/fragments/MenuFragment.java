/*
 * Lists GlobalCache's cities in a RecyclerView through MenuAdapter. Notification,
 * notification-settings and city-modification events reload the whole list, a push-setting event
 * redraws only the last row, and city-modification and navigation-stop events also close
 * DialogManager's dialog.
 */
package com.beltero.mainstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.location.StopNavigationEvent;
import com.beltero.mainstream.adapters.MenuAdapter;
import com.beltero.mainstream.dialogs.DialogManager;
import com.beltero.mainstream.events.NotificationEvent;
import com.lorbevio.brise.events.NotificationSettingsEvent;
import com.lorbevio.brise.events.PushSettingEvent;
import com.lorbevio.brise.views.DividerDecoration;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import res.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Side menu listing the cities from GlobalCache. It stays registered with EventBus from
 * onViewCreated until onDestroy, even across view recreation. The handlers use the adapter rather
 * than views.
 */
public class MenuFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private MenuAdapter menuAdapter;

    private View headerView;
    @Override
    public String getFragmentTag() {
        return "MenuFragment";
    }

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params.
        View view = inflater.inflate(R.layout.menu_fragment, null);
        initViews(view);

        setStatusBar();

        return view;
    }

    private void setStatusBar() {
       // Makes the status bar fully transparent (alpha 0) and offsets the header so it is laid out
       // below the status bar.
       StatusBarUtil.setTranslucentForImageView(getActivity(),0,headerView);
    }


    private void initViews(View view) {
        // A new adapter is created with each view, and the event handlers always reach the latest
        // one through this field.
        menuAdapter = new MenuAdapter(this);
        headerView = view.findViewById(R.id.header);
        recyclerView = view.findViewById(R.id.recycle_menu);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuAdapter);
        recyclerView.addItemDecoration(new DividerDecoration());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is guarded, so view recreation does not register twice; the list is then
        // loaded from GlobalCache.
        registerEventBus();
        refreshCityList();
    }

    private void refreshCityList() {
        // The list is handed straight to the adapter; a null list is not filtered here.
        List<City2> cities = GlobalCache.getInstance().getCityList();
        menuAdapter.setCities(cities);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onNotificationEvent(NotificationEvent event) {
        refreshCityList();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onNotificationSetEvent(NotificationSettingsEvent event) {
        refreshCityList();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onModifyCityEvent(ModifyCityEvent event) {
        try {
            // The dialog is dismissed before the list is reloaded, and any exception from either
            // step is printed and ignored.
            DialogManager.dismissDialog();
            refreshCityList();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void onPushSetEvent(PushSettingEvent event){
        // Only the last position is redrawn, e.g. position 4 with five items; an empty adapter
        // gives position -1.
        menuAdapter.notifyItemChanged(menuAdapter.getItemCount()-1);
    }

    private void registerEventBus() {
        // EventBus throws on a second registration of the same subscriber, so the check skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN, priority = 0)
    public void stopGDNavigation(StopNavigationEvent event) {
        DialogManager.dismissDialog();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when onViewCreated never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

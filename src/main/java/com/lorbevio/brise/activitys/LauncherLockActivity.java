/*
 * A blank, full-screen activity that closes itself in one of two ways. Any code can post a
 * FinishEvent on the default EventBus, which the activity subscribes to from onCreate until
 * onDestroy. On each resume it also observes ShortDelayViewModel.timeoutFlag and starts that
 * model's timer, and finishes when the flag changes while isResume is set. isResume is true from
 * onResume until onStop.
 */
package com.lorbevio.brise.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;

import com.lorbevio.brise.viewmodels.ShortDelayViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.elvedex.common.base.BaseActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LauncherLockActivity extends BaseActivity {
    static Logger LOGGER = LoggerFactory.getLogger("LauncherLockActivity");
    /**
     * Gates the timeout observer, so the timer finishes the activity only while it is in the
     * foreground.
     */
    boolean isResume = false;

    private void finishSelf() {
        try {
            Log.e("LockActivity", "finishMySelf:  isResume :" + isResume);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries no data; the subscriber only reacts to its type.
     */
    public static class FinishEvent implements Serializable {

    }


    /**
     * Every registered instance receives it; ctx is not used.
     */
    public static void postFinishEvent(Context ctx) {
        EventBus.getDefault().post(new FinishEvent());
    }

    private void observeLockState() {
        ShortDelayViewModel viewModel = new ViewModelProvider(this).get(ShortDelayViewModel.class);
        // The previous resume's observer goes first, so only one is ever registered.
        viewModel.timeoutFlag.removeObservers(this);
        viewModel.timeoutFlag.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean lock) {
                try {
                    Log.e("LockActivity", "onChanged:  isResume :" + isResume);
                    if (isResume) {
                        finishSelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Restarted on every resume, so each return to the foreground starts a new delay.
        viewModel.startTimer();

    }


    private void registerEventBus() {
        try {
            // EventBus rejects registering the same subscriber twice, so the check keeps a
            // repeated call harmless.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            LOGGER.error("registerEventBus error:{}", e);
        }
    }

    /**
     * 启动空白页
     */
    public static void start(Context context) {
        LOGGER.info("startLauncherLockActivity");
        Intent intent = new Intent(context, LauncherLockActivity.class);
        // Needed because the context may be a service or the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private void unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            LOGGER.error("unRegisterEventBus error:{}", e);
        }
    }


    /**
     * MAIN mode makes finish run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onActivityFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().init();
        LOGGER.info("onCreate");
        registerEventBus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOGGER.info("onDestory");
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        Log.e("LockActivity", "onResume:  isResume :" + isResume);
        observeLockState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a flag arriving while the activity is paused
        // but still visible still finishes it.
        isResume = false;
    }
}

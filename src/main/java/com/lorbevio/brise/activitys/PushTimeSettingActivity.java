/*
 * A screen with switches for the today and tomorrow weather reminders, both on by default. Each
 * toggle saves its own flag and then recomputes the combined push_open flag. It then posts events
 * so other components pick up the change.
 */
package com.lorbevio.brise.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.lorbevio.brise.events.PushSettingEvent;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.view.SwitchButton;
import com.elvedex.views.TitleView;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import config.ConfigUpdateEvent;

import res.R;

public class PushTimeSettingActivity extends BaseActivity {
    private TitleView titleView;
    private SwitchButton todaySwitch;
    private SwitchButton tomorrowSwitch;

    private void updatePushSettings() {
        // The defaults of true here match the defaults used to set up the switches, so an empty
        // store reads as both reminders enabled.
        boolean today = Prefs.getBoolean("pushtoday", true);
        boolean tomorrow = Prefs.getBoolean("pushtomorrow", true);
        // push_open is true if either reminder is on. Example: today off and tomorrow on gives
        // true; only both off gives false.
        Prefs.putBoolean("push_open", today || tomorrow);
        // Both events are posted after the preferences are written, so subscribers that read Prefs
        // see the new values.
        EventBus.getDefault().post(new PushSettingEvent());
        EventBus.getDefault().post(new ConfigUpdateEvent());
    }

    private void initViews() {

        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.content_view));
        titleView = findViewById(R.id.title_view);
        todaySwitch = findViewById(R.id.switch_today);
        tomorrowSwitch = findViewById(R.id.switch_tomorrow);

        titleView.setTitle("早晚天气提醒");
        titleView.setLeftButton(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        todaySwitch.setChecked(Prefs.getBoolean("pushtoday", true));
        tomorrowSwitch.setChecked(Prefs.getBoolean("pushtomorrow", true));
        todaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before updatePushSettings reads it, so push_open reflects this
                // toggle.
                Prefs.putBoolean("pushtoday", isChecked);
                updatePushSettings();
            }
        });

        tomorrowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.putBoolean("pushtomorrow", isChecked);
                updatePushSettings();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PushTimeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_time_setting_activity);
        initViews();
    }
}

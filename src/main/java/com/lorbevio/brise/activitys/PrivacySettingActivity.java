/*
 * A settings screen with two switches, one for ads and one for push. Each switch's state is stored
 * in Prefs. The push switch also turns push on or off through the push client when that service is
 * available.
 */
package com.lorbevio.brise.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import com.elvedex.HuaweiPushClient;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.view.SwitchButton;
import com.elvedex.views.TitleView;

import res.R;

public class PrivacySettingActivity extends BaseActivity {
    private static final String SWITCH_AD_KEY = "SWITCH_AD";
    private static final String SWITCH_PUSH_KEY = "SWITCH_PUSH";
    private TitleView titleView;
    private SwitchButton adSwitch;
    private SwitchButton pushSwitch;

    private void initViews() {
        titleView = findViewById(R.id.title_view);
        titleView.setLeftButton(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView.setTitle("隐私设置");
        pushSwitch = findViewById(R.id.switch_push);
        adSwitch = findViewById(R.id.switch_ad);
        // the stored flags are true when the switch is off
        adSwitch.setChecked(!Prefs.getBoolean(SWITCH_AD_KEY, false));
        pushSwitch.setChecked(!Prefs.getBoolean(SWITCH_PUSH_KEY, false));
        adSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: turning the ad switch off gives isChecked false, so true is stored; the
                // next line reads true back and sets the switch off again, which keeps it in step
                // with storage.
                Prefs.putBoolean(SWITCH_AD_KEY, !isChecked);
                adSwitch.setChecked(!Prefs.getBoolean(SWITCH_AD_KEY, false));
            }
        });

        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.putBoolean(SWITCH_PUSH_KEY, !isChecked);
                // The preference is written whether or not the service is available, so the stored
                // choice survives even when no push call is made.
                if (HuaweiPushClient.isHuaweiServiceAvailable()) {
                    if (isChecked) {
                        HuaweiPushClient.turnOnPush(PrivacySettingActivity.this);
                    } else {
                        HuaweiPushClient.turnOffPush(PrivacySettingActivity.this);
                    }
                }
                pushSwitch.setChecked(!Prefs.getBoolean(SWITCH_PUSH_KEY, false));
            }
        });

    }

    public static void start(FragmentActivity context) {
        // A null context makes this a no-op instead of building an Intent from it.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_setting_activity);
        initViews();
    }
}

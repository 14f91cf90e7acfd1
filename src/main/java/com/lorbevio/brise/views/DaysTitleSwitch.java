/*
 * Shows a day title next to a two-label switch whose state lives in the QU_SHI_SWITCH preference.
 * Construction inflates the layout, wires the click handler and styles the labels from the stored
 * value. A click flips the in-memory flag, writes it back and posts a TitleChangedEvent on the
 * default EventBus. refreshSwitchState rereads the preference, so any instance can be resynced
 * after another one changed it.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorbevio.brise.events.TitleChangedEvent;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.Prefs;

import org.greenrobot.eventbus.EventBus;

public class DaysTitleSwitch extends LinearLayout {
    TextView dayTitle;
    View switchLayout;
    TextView leftLabel;
    TextView rightLabel;
    /**
     * Mirrors the QU_SHI_SWITCH preference; the initial true is overwritten by refreshSwitchState
     * during initView.
     */
    boolean quShiEnabled = true;

    public DaysTitleSwitch(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(app.res.ResourceIds.Layout.days_holder_switch, this);
        dayTitle = findViewById(app.res.ResourceIds.Id.tv_day_title);
        leftLabel = findViewById(app.res.ResourceIds.Id.tv_lb);
        rightLabel = findViewById(app.res.ResourceIds.Id.tv_qs);
        switchLayout = findViewById(app.res.ResourceIds.Id.ll_switch);
        // This handler does not restyle the labels; the visible state changes only when
        // refreshSwitchState runs.
        switchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quShiEnabled = !quShiEnabled;
                Prefs.putBoolean("QU_SHI_SWITCH", quShiEnabled);
                EventBus.getDefault().post(new TitleChangedEvent());
            }
        });
        refreshSwitchState();
    }

    /**
     * True highlights rightLabel (selected background, white text) and dims leftLabel (unselected
     * background, dark grey text); false does the reverse. Only the dimmed label gets padding: 8
     * dp on the side next to the other label, 3 dp above and below, none on the outer side.
     */
    private void applySelectedStyle(boolean quShi) {
        int verticalPadding = NumberUtils.dpToPx(getContext(), 3.0f);
        int horizontalPadding = NumberUtils.dpToPx(getContext(), 8.0f);
        if (quShi) {
            rightLabel.setBackgroundResource((app.res.ResourceIds.Drawable.days_title_selected));
            leftLabel.setBackgroundResource((app.res.ResourceIds.Drawable.days_title_unselected));
            leftLabel.setPadding(0, verticalPadding, horizontalPadding, verticalPadding);
            rightLabel.setTextColor(Color.WHITE);
            leftLabel.setTextColor(Color.rgb(60, 60, 60));
        } else {
            rightLabel.setBackgroundResource((app.res.ResourceIds.Drawable.days_title_unselected));
            leftLabel.setBackgroundResource((app.res.ResourceIds.Drawable.days_title_selected));
            rightLabel.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
            leftLabel.setTextColor(Color.WHITE);
            rightLabel.setTextColor(Color.rgb(60, 60, 60));
        }
    }

    public void refreshSwitchState() {
        // Defaults to true when the preference has never been written.
        quShiEnabled = Prefs.getBoolean("QU_SHI_SWITCH", true);
        applySelectedStyle(quShiEnabled);
    }

    public void setSwitchVisible(boolean visible) {
        switchLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public DaysTitleSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTitle(String dayTime) {
        dayTitle.setText(dayTime);
    }


}

/*
 * Shows a life-index entry like IndexItemView, using the same layout, type codes and label
 * shortening, but the cell has no click handling. Its icon comes from the WeatherUtils levelFor
 * lookups, which also take a level number, and bind takes no URL.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorbevio.brise.utils.WeatherUtils;

public class IndexItemViewStyle2 extends LinearLayout {

    private ImageView icon;
    private TextView text;

    /**
     * Handles the codes 1 to 7, 9 and 14; any other type returns 0, which leaves the icon empty. A
     * null type throws NullPointerException from the string switch.
     */
    private int iconResourceFor(String type, String text, int level) {
        switch (type) {
            case "1":   return WeatherUtils.getInstance().levelForType1(text, level);
            case "2":   return WeatherUtils.getInstance().levelForType2(text, level);
            case "3":   return WeatherUtils.getInstance().levelForType3(text, level);
            case "4":   return WeatherUtils.getInstance().levelForType4(text, level);
            case "5":   return WeatherUtils.getInstance().levelForType5(text, level);
            case "6":   return WeatherUtils.getInstance().levelForType6(text, level);
            case "7":   return WeatherUtils.getInstance().levelForType7(text, level);
            case "9":   return WeatherUtils.getInstance().levelForType9(text, level);
            case "14":  return WeatherUtils.getInstance().levelForType14(text, level);
            default:    return 0;
        }
    }

    /**
     * Uses the same code set as iconResourceFor; an unrecognised type gives the empty string,
     * which the replacements leave empty.
     */
    private String textFor(String type, String text, String id) {
        String resolved;
        switch (type) {
            case "1":   resolved = WeatherUtils.getInstance().textForType1(text, id); break;
            case "2":   resolved = WeatherUtils.getInstance().textForType2(text, id); break;
            case "3":   resolved = WeatherUtils.getInstance().textForType3(text, id); break;
            case "4":   resolved = WeatherUtils.getInstance().textForType4(text, id); break;
            case "5":   resolved = WeatherUtils.getInstance().textForType5(text, id); break;
            case "6":   resolved = WeatherUtils.getInstance().textForType6(text, id); break;
            case "7":   resolved = WeatherUtils.getInstance().textForType7(text, id); break;
            case "9":   resolved = WeatherUtils.getInstance().textForType9(text, id); break;
            case "14":  resolved = WeatherUtils.getInstance().textForType14(text, id); break;
            default:    resolved = ""; break;
        }
        // Shorten and normalise the level labels.
        return resolved.replace("较不适宜", "较不宜").replace("不太适宜", "较不宜")
                       .replace("基本适宜", "较适宜").replace("极不易发", "不易发");
    }

    public IndexItemViewStyle2(Context context) {
        super(context);
        initView(context);
    }

    /**
     * No click listener is attached here, so the cell stays non-clickable unless a caller makes it
     * so.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(app.res.ResourceIds.Layout.weather_lifeindex_item, this);
        bindViews();
        setGravity(Gravity.CENTER);
    }

    /**
     * Both ids must exist in weather_lifeindex_item; otherwise findViewById returns null and bind
     * fails.
     */
    private void bindViews() {
        icon = findViewById(app.res.ResourceIds.Id.index_icon);
        text = findViewById(app.res.ResourceIds.Id.index_txt);
    }

    /**
     * The level argument is fixed at 1 on every call, so callers cannot choose another level
     * through this method; text and id go to the label lookup unchanged.
     */
    public void bind(String type, String text, String id) {
        icon.setImageResource(iconResourceFor(type, text, 1));
        this.text.setText(textFor(type, text, id));
    }

    public IndexItemViewStyle2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}

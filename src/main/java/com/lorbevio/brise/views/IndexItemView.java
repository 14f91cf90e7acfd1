/*
 * Shows one life-index entry as a clickable cell with an icon and a label. bind maps the type code
 * to WeatherUtils lookups for both, shortens a few level phrases in the label, and stores a URL. A
 * click hands that URL and this view to AppStateUtils.openTargetUrl.
 */
package com.lorbevio.brise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorbevio.brise.utils.AppStateUtils;
import com.lorbevio.brise.utils.WeatherUtils;

public class IndexItemView extends LinearLayout {

    private ImageView icon;
    private TextView text;
    /**
     * Null until bind runs, so a click before bind passes null to openTargetUrl.
     */
    String targetUrl;

        /**
         * Only the codes 1 to 7, 9 and 14 are handled; any other code, e.g. "8", returns 0. type
         * must be non-null, since switching on a null String throws NullPointerException.
         */
        private int iconResourceFor(String type, String text) {
        switch (type) {
            case "1":   return WeatherUtils.getInstance().iconForType1(text);
            case "2":   return WeatherUtils.getInstance().iconForType2(text);
            case "3":   return WeatherUtils.getInstance().iconForType3(text);
            case "4":   return WeatherUtils.getInstance().iconForType4(text);
            case "5":   return WeatherUtils.getInstance().iconForType5(text);
            case "6":   return WeatherUtils.getInstance().iconForType6(text);
            case "7":   return WeatherUtils.getInstance().iconForType7(text);
            case "9":   return WeatherUtils.getInstance().iconForType9(text);
            case "14":  return WeatherUtils.getInstance().iconForType14(text);
            default:    return 0;
        }
    }

    /**
     * Uses the same code set as iconResourceFor; an unknown code yields an empty label. id is
     * passed through to the WeatherUtils text lookup.
     */
    private String textFor(String type, String text, String id) {
        String str;
        switch (type) {
            case "1":   str = WeatherUtils.getInstance().textForType1(text, id);  break;
            case "2":   str = WeatherUtils.getInstance().textForType2(text, id);  break;
            case "3":   str = WeatherUtils.getInstance().textForType3(text, id);  break;
            case "4":   str = WeatherUtils.getInstance().textForType4(text, id);  break;
            case "5":   str = WeatherUtils.getInstance().textForType5(text, id);  break;
            case "6":   str = WeatherUtils.getInstance().textForType6(text, id);  break;
            case "7":   str = WeatherUtils.getInstance().textForType7(text, id);  break;
            case "9":   str = WeatherUtils.getInstance().textForType9(text, id);  break;
            case "14":  str = WeatherUtils.getInstance().textForType14(text, id); break;
            default:    str = "";  break;
        }
        // The replacements run in order over the whole string, e.g. "较不适宜" becomes "较不宜" and
        // "基本适宜" becomes "较适宜"; text without these phrases comes back unchanged.
        return str.replace("较不适宜", "较不宜").replace("不太适宜", "较不宜").replace("基本适宜", "较适宜").replace("极不易发", "不易发");
    }

    public IndexItemView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(app.res.ResourceIds.Layout.weather_lifeindex_item, this);
        bindViews();
        setGravity(Gravity.CENTER);
        // The whole cell is the click target, and targetUrl is read at click time, so a later bind
        // changes where the click leads.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                AppStateUtils.openTargetUrl(context,IndexItemView.this,targetUrl);
            }
        });
    }
    private void bindViews() {
        icon = this.findViewById(app.res.ResourceIds.Id.index_icon);
        text = this.findViewById(app.res.ResourceIds.Id.index_txt);
    }

    public void bind(String type, String text, String id, String targetUrl) {
        // An unknown type gives resource 0, which leaves the ImageView without a drawable.
        icon.setImageResource(iconResourceFor(type, text));
        this.text.setText(textFor(type, text, id));
        this.targetUrl = targetUrl;
    }

    public IndexItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

}

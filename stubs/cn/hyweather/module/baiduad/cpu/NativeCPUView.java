package cn.hyweather.module.baiduad.cpu;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * Stand-in for the app's Baidu content-feed module view (cn.hyweather.module.baiduad, a module not
 * in this tree, wrapping the Baidu Mobads SDK): one row showing the item's title.
 */
public class NativeCPUView extends RelativeLayout {
    private final TextView titleView;

    public NativeCPUView(Context context) {
        super(context);
        titleView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView);
    }

    public void setItemData(IBasicCPUData data) {
        titleView.setText(data == null ? "" : data.getTitle());
    }
}

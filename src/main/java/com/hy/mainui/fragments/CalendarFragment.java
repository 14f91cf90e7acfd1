/*
 * Shows today's calendar page. On view creation it subscribes to WeatherModel's live data for the
 * day detail, holidays, tools, fortune and errors, then loadDay asks the model for each of them
 * using today's date and the current city's name. The lunar line is filled straight from
 * LunarInfoCache's callback, and the almanac line from the AlmanacIndex entry keyed by almanacKey.
 * Each observer owns one TextView, so the parts arrive and fill in independently and in any order.
 */
package com.hy.mainui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevio.brise.activitys.HomeActivity;
import com.elvedex.AlmanacIndex;
import com.elvedex.city.City2;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.data.responses.CalendarDetail;
import com.elvedex.data.responses.Holiday;
import com.elvedex.data.responses.Tool;
import com.elvedex.data.responses.YunShi;
import com.elvedex.entity.AlmanacEntry;
import com.elvedex.models.WeatherModel;
import com.elvedex.qt.lunar.LunarInfoCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.LunarInfoResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;

/**
 * 万年历 tab: today's calendar detail (week, 宜/忌), lunar date, the 黄历 entry of the day, the
 * year's holidays, the tools and the day's fortune.
 */
public class CalendarFragment extends BaseFragment {
    static Logger LOG = LoggerFactory.getLogger("CalendarFragment");
    public static final String TAG = "CalendarFragment";

    private TextView dateText;
    private TextView lunarText;
    private TextView yiText;
    private TextView jiText;
    private TextView almanacText;
    private TextView holidayText;
    private TextView toolsText;
    private TextView yunShiText;
    /**
     * Created in onViewCreated from this fragment's ViewModelProvider, and all observers are
     * registered before loadDay sends the requests.
     */
    private WeatherModel viewModel;

    public static BaseFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.Layout.calendar_fragment, container, false);
        dateText = root.findViewById(ResourceIds.Id.calendar_date);
        lunarText = root.findViewById(ResourceIds.Id.calendar_lunar);
        yiText = root.findViewById(ResourceIds.Id.calendar_yi);
        jiText = root.findViewById(ResourceIds.Id.calendar_ji);
        almanacText = root.findViewById(ResourceIds.Id.calendar_almanac);
        holidayText = root.findViewById(ResourceIds.Id.calendar_holiday);
        toolsText = root.findViewById(ResourceIds.Id.calendar_tools);
        yunShiText = root.findViewById(ResourceIds.Id.calendar_yunshi);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WeatherModel.class);
        viewModel.detailLiveData.observe(getViewLifecycleOwner(), new Observer<CalendarDetail>() {
            @Override
            public void onChanged(CalendarDetail detail) {
                // Replaces the bare date that loadDay writes first.
                dateText.setText(detail.getDate() + " " + detail.getWeek());
                // An empty lunar string keeps whatever the lunar callback may already have
                // written; otherwise, whichever of the two writers comes later wins.
                if (!TextUtils.isEmpty(detail.getLunar())) {
                    lunarText.setText(detail.getLunar());
                }
                yiText.setText(join(detail.getYi()));
                jiText.setText(join(detail.getJi()));
            }
        });
        viewModel.holidayLiveData.observe(getViewLifecycleOwner(), new Observer<Holiday>() {
            @Override
            public void onChanged(Holiday holiday) {
                StringBuilder sb = new StringBuilder();
                if (holiday.getList() != null) {
                    for (Holiday.Day day : holiday.getList()) {
                        sb.append(day.getName()).append(' ').append(day.getDate()).append(' ').append(day.getDays()).append("天\n");
                    }
                }
                // trim drops the trailing newline after the last row, and a null list gives empty
                // text.
                holidayText.setText(sb.toString().trim());
            }
        });
        viewModel.toolsLiveData.observe(getViewLifecycleOwner(), new Observer<List<Tool>>() {
            @Override
            public void onChanged(List<Tool> tools) {
                StringBuilder sb = new StringBuilder();
                for (Tool tool : tools) {
                    sb.append(tool.getName()).append("  ");
                }
                toolsText.setText(sb.toString().trim());
                // Made visible on every delivery, which undoes the GONE set after a tools error.
                toolsText.setVisibility(View.VISIBLE);
            }
        });
        viewModel.yunShiLiveData.observe(getViewLifecycleOwner(), new Observer<YunShi>() {
            @Override
            public void onChanged(YunShi yunShi) {
                yunShiText.setText("运势 " + yunShi.getScore() + "  " + yunShi.getSummary());
            }
        });
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                LOG.info("calendar load failed, type:{}", type);
                // Tools are shown only once the app is older than two days (WeatherModel).
                if (type != null && type == WeatherModel.TYPE_TOOLS) {
                    toolsText.setVisibility(View.GONE);
                }
            }
        });
        loadDay(System.currentTimeMillis());
    }

    private void loadDay(long time) {
        // Locale.CHINA keeps the digits and the yyyy-MM-dd pattern fixed; this string is shown at
        // once as a placeholder and is also sent to the model.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
        dateText.setText(date);
        // Stays empty when the host is not HomeActivity or has no current city, and the requests
        // are still sent with the empty name.
        String cityName = "";
        if (getActivity() instanceof HomeActivity) {
            City2 city = ((HomeActivity) getActivity()).getCurrentCity();
            if (city != null) {
                cityName = city.getName();
            }
        }
        viewModel.loadCalendarDetail(date, cityName);
        viewModel.loadHoliday();
        viewModel.loadTools();
        viewModel.loadYunShi(date, cityName);
        LunarInfoCache.INSTANCE.loadDayInfo(time, new LunarInfoCache.LunarResultCallback() {
            @Override
            public void onResult(int key, @Nullable LunarInfoResponse.LunarInfo result) {
                // getView() is null once the view is gone, so a late result is dropped instead of
                // being written to a detached TextView.
                if (result != null && getView() != null) {
                    lunarText.setText(result.getLunar() + "  " + result.getGanzhi());
                }
            }
        });
        AlmanacEntry entry = AlmanacIndex.getInstance().getEntry(almanacKey(time));
        if (entry != null) {
            almanacText.setText("宜 " + entry.getYi() + "\n忌 " + entry.getJi());
        }
    }

    /**
     * Key of the 黄历 table: month (0 = 寅月, from the 节 near the 6th of February) and day in the
     * sixty-day cycle (0 = 甲子), each two digits. The month starts at the 节 taken as the 6th of
     * each Gregorian month.
     */
    static String almanacKey(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // MONTH is 0-based, so the result is one less than that index, and one less again before
        // the 6th: 10 March gives 2 - 1 - 0 = 1, and 3 February gives 1 - 1 - 1 = -1.
        int month = cal.get(Calendar.MONTH) - 1 - (cal.get(Calendar.DAY_OF_MONTH) < 6 ? 1 : 0);
        // floorMod wraps negatives into 0..11: -1 becomes 11, and a January date before the 6th (0
        // - 1 - 1 = -2) becomes 10.
        month = Math.floorMod(month, 12);
        Calendar base = Calendar.getInstance();
        // clear() zeroes every field, so the base is local midnight on the base date.
        base.clear();
        base.set(1949, Calendar.OCTOBER, 1);
        // Moving to noon keeps the gap from the midnight base half a day away from a whole-day
        // boundary, so an hour of daylight-saving shift cannot push floorDiv into the wrong day.
        // The base date itself at noon gives 12 h and a floorDiv of 0.
        cal.set(Calendar.HOUR_OF_DAY, 12);
        long days = Math.floorDiv(cal.getTimeInMillis() - base.getTimeInMillis(), DateUtils.DAY_IN_MILLIS);
        // floorMod keeps dates before the base inside 0..59 as well. For example, 1 October 1949
        // gives month 9 - 1 - 0 = 8 and day 0, so the key is "0800".
        int day = (int) Math.floorMod(days, 60L);
        return String.format(Locale.ROOT, "%02d%02d", month, day);
    }

    /**
     * A null list becomes empty text, and items are separated by single spaces.
     */
    private static String join(List<String> list) {
        return list == null ? "" : TextUtils.join(" ", list);
    }
}

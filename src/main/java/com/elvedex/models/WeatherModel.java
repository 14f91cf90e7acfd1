/*
 * Requests calendar detail, holiday, tool and yunshi data from CalendarApi and publishes each
 * payload to its own LiveData. Every loader builds a fresh CalendarApi through ApiFactory and
 * treats only response code "0" as success. On a transport error or any other code it posts its
 * TYPE_ constant to the shared errorLiveData, so one observer can tell which load failed.
 * loadTools adds a time gate that can turn a successful response into an error.
 */
package com.elvedex.models;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseViewModel;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.data.CalendarApi;
import com.elvedex.data.responses.CalendarDetail;
import com.elvedex.data.responses.CalendarResponse;
import com.elvedex.data.responses.Holiday;
import com.elvedex.data.responses.Tool;
import com.elvedex.data.responses.YunShi;
import com.elvedex.rpc.ApiFactory;
import com.elvedex.rpc.callback.ApiCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class WeatherModel extends BaseViewModel {
    Logger log = LoggerFactory.getLogger("WeatherModel");
    /**
     * Error codes that tell the four loaders apart on the single errorLiveData channel, so they
     * must stay distinct from one another.
     */
    public static final int TYPE_DETAIL = 0x1;
    public static final int TYPE_YUNSHI = 0x2;
    public static final int TYPE_TOOLS = 0x3;
    public static final int TYPE_HOLIDAY = 0x4;

    /**
     * Two days, 2 × 86,400,000 = 172,800,000 ms, passed to CommonUtils.isIntervalPassed in
     * loadTools.
     */
    private static final long CACHE_TIME_MS = DateUtils.DAY_IN_MILLIS * 2;

    public MutableLiveData<CalendarDetail> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Tool>> toolsLiveData = new MutableLiveData<>();
    public MutableLiveData<Holiday> holidayLiveData = new MutableLiveData<>();
    public MutableLiveData<YunShi> yunShiLiveData = new MutableLiveData<>();


    /**
     * Still works like the other loaders, posting to detailLiveData on success or TYPE_DETAIL on
     * failure.
     */
    @Deprecated
    public void loadCalendarDetail(String date, String city){
        final CalendarApi api = ApiFactory.create(CalendarApi.class);
        api.getCalendarDetail(date,city).enqueue(new ApiCallback<CalendarResponse<CalendarDetail>>() {
            @Override
            public void onFinish(Call<CalendarResponse<CalendarDetail>> call, boolean error) {
                super.onFinish(call, error);
                if (error){
                    errorLiveData.postValue(TYPE_DETAIL);
                }
            }

            @Override
            public void onResponse(@NonNull CalendarResponse<CalendarDetail> calendarDetailResponse) {
                // The null check guards the response despite the annotation. A null response or a
                // code other than "0" is reported as TYPE_DETAIL.
                if (calendarDetailResponse!=null && "0".equals(calendarDetailResponse.getCode())){
                    detailLiveData.postValue(calendarDetailResponse.getData());
                }else {
                    errorLiveData.postValue(TYPE_DETAIL);
                }

            }
        });
    }


    /**
     * Takes no arguments, so the holiday request carries no date or city.
     */
    public void loadHoliday(){
        final CalendarApi api = ApiFactory.create(CalendarApi.class);
        api.getHoliday().enqueue(new ApiCallback<CalendarResponse<Holiday>>() {
            @Override
            public void onFinish(Call<CalendarResponse<Holiday>> call, boolean error) {
                super.onFinish(call, error);
                if (error){
                    errorLiveData.postValue(TYPE_HOLIDAY);
                }
            }

            @Override
            public void onResponse(@NonNull CalendarResponse<Holiday> holidayResponse) {
                if (holidayResponse!=null && "0".equals(holidayResponse.getCode())){
                    holidayLiveData.postValue(holidayResponse.getData());
                }else {
                    errorLiveData.postValue(TYPE_HOLIDAY);
                }
            }
        });
    }


    public void loadTools(){
        final CalendarApi api = ApiFactory.create(CalendarApi.class);
        api.getTools().enqueue(new ApiCallback<CalendarResponse<List<Tool>>>() {
            @Override
            public void onFinish(Call<CalendarResponse<List<Tool>>> call, boolean error) {
                super.onFinish(call, error);
                if (error){
                    errorLiveData.postValue(TYPE_TOOLS);
                }
            }

            @Override
            public void onResponse(@NonNull CalendarResponse<List<Tool>> toolsResponse) {
                if (toolsResponse!=null && "0".equals(toolsResponse.getCode())){
                    // Even a successful tools response is published only when
                    // isIntervalPassed(CACHE_TIME_MS) returns true. Otherwise the data is dropped
                    // and TYPE_TOOLS is posted, so observers cannot tell this case from a network
                    // failure.
                    if (CommonUtils.isIntervalPassed(CACHE_TIME_MS)){
                        toolsLiveData.postValue(toolsResponse.getData());
                    }else {
                        errorLiveData.postValue(TYPE_TOOLS);
                    }
                }else {
                    errorLiveData.postValue(TYPE_TOOLS);
                }
            }
        });


    }

    /**
     * Sends date and city unchanged to getYunShi. Success fills yunShiLiveData, and failure posts
     * TYPE_YUNSHI.
     */
    public void loadYunShi(String date, String city){
        final CalendarApi api = ApiFactory.create(CalendarApi.class);
        api.getYunShi(date,city).enqueue(new ApiCallback<CalendarResponse<YunShi>>() {
            @Override
            public void onFinish(Call<CalendarResponse<YunShi>> call, boolean error) {
                super.onFinish(call, error);
                if (error){
                    errorLiveData.postValue(TYPE_YUNSHI);
                }
            }

            @Override
            public void onResponse(@NonNull CalendarResponse<YunShi> yunShiResponse) {
                if (yunShiResponse!=null && "0".equals(yunShiResponse.getCode())){
                    yunShiLiveData.postValue(yunShiResponse.getData());
                }else {
                    errorLiveData.postValue(TYPE_YUNSHI);
                }
            }
        });


    }

}

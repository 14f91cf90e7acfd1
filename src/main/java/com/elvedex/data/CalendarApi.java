/*
 * Retrofit endpoints of the calendar backend; each method only builds a Call, which the caller
 * must execute or enqueue, and each payload arrives wrapped in CalendarResponse.
 */
package com.elvedex.data;

import com.elvedex.data.responses.CalendarDetail;
import com.elvedex.data.responses.CalendarResponse;
import com.elvedex.data.responses.Holiday;
import com.elvedex.data.responses.Tool;
import com.elvedex.data.responses.YunShi;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calendar backend: day detail (lunar date, almanac), holidays, tools and daily fortune.
 */
public interface CalendarApi {
    /**
     * Retrofit leaves a null date or city out of the query string.
     */
    @GET("calendar/detail")
    Call<CalendarResponse<CalendarDetail>> getCalendarDetail(@Query("date") String date, @Query("city") String city);

    /**
     * Paths without a leading slash resolve under the base URL's path.
     */
    @GET("calendar/holiday")
    Call<CalendarResponse<Holiday>> getHoliday();

    @GET("calendar/tools")
    Call<CalendarResponse<List<Tool>>> getTools();

    @GET("calendar/yunshi")
    Call<CalendarResponse<YunShi>> getYunShi(@Query("date") String date, @Query("city") String city);
}

/*
 * Tests weather loading through WhiteWeatherModel against the server from StandInServer.get(). The
 * city helper builds a City2 from plain fields, and load starts one load and blocks until its
 * listener reports either a response or the end of all backends. Each test then checks the
 * returned response, the GlobalCache entry and the request paths the server logged. Backend
 * failures are switched on by adding path prefixes to the server's failPaths, and prefixes added
 * within a test accumulate.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvedex.addata.AppKeyModel;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.models.WhiteWeatherModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    /**
     * The name fills both city and district before City2.fromCity converts it; coordinates stay
     * strings, and empty ones end the load without any request, as the last test checks.
     */
    static City2 city(String id, String name, String lng, String lat) {
        City c = new City();
        c.setCityId(id);
        c.setCityName(name);
        c.setDistrict(name);
        c.setLongitude(lng);
        c.setLatitude(lat);
        return City2.fromCity(c, false);
    }

    /**
     * Waits on the flag, not the result: a loaded response sets both, while onAllApisFinished sets
     * only the flag, so null is returned when every backend failed or nothing was asked.
     */
    private WeatherResponse load(City2 city) {
        AtomicReference<WeatherResponse> result = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        WhiteWeatherModel.create(new WhiteWeatherModel.LoadListener() {
            @Override
            public void onWeatherLoaded(WeatherResponse weatherResponse) {
                result.set(weatherResponse);
                finished.set(true);
            }

            @Override
            public void onAllApisFinished() {
                finished.set(true);
            }
        }).loadWeather(city);
        await(finished::get);
        return result.get();
    }

    @Test
    public void weatherOfTwoCitiesIsFetchedAndCached() {
        City2 beijing = city("101010100", "北京", "116.40", "39.90");
        City2 guangzhou = city("101280101", "广州", "113.26", "23.13");

        WeatherResponse bj = load(beijing);
        WeatherResponse gz = load(guangzhou);

        assertNotNull(bj);
        assertNotNull(gz);
        // Different temperatures for the two coordinates show each city got its own answer rather
        // than one shared response.
        assertNotEquals(bj.getRealtime().getTemperature(), gz.getRealtime().getTemperature(), 0.01);
        assertTrue(bj.getUpdateTime() > 0);
        // Exact equality with the GlobalCache entry shows the loaded response was stored under
        // that city.
        assertEquals(bj.getRealtime().getTemperature(),
                GlobalCache.getInstance().getWeather(beijing).getRealtime().getTemperature(), 0.0);
        assertEquals(gz.getRealtime().getTemperature(),
                GlobalCache.getInstance().getWeather(guangzhou).getRealtime().getTemperature(), 0.0);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/bm/weather") && r.contains("cityid=101280101")));
    }

    @Test
    public void eachFailedBackendHandsOnToTheNextTheFallbackNeedsTheIssuedTokenAndAllFailedEndsTheLoad() {
        City2 shanghai = city("101020100", "上海", "121.47", "31.23");

        // With /bm/ failing a response still arrives and /by/weather appears in the log, so the
        // load moved on to the next backend.
        server.failPaths.add("/bm/");
        assertNotNull(load(shanghai));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/by/weather")));

        server.failPaths.add("/by/");
        // With /bm/ and /by/ both failing the load ends with null; fetching the app token and
        // waiting for caiyun_app_token in Prefs lets the next load reach the /v2.5/ path that
        // embeds that token.
        assertNull(load(shanghai));
        new AppKeyModel().fetchAppToken();
        await(() -> Prefs.getString("caiyun_app_token", null) != null);
        // Clearing the log makes the check below see only requests from this load.
        server.requests.clear();
        assertNotNull(load(shanghai));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v2.5/" + Prefs.getString("caiyun_app_token", null) + "/")));

        // With all three prefixes failing the load ends with null once more.
        server.failPaths.add("/v2.5/");
        assertNull(load(shanghai));
    }

    @Test
    public void aCityWithoutCoordinatesFinishesWithoutARequest() {
        assertNull(load(city("101010100", "北京", "", "")));
        // No logged request mentions weather, so the empty coordinates stopped the load before any
        // backend was asked.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("weather")));
    }
}

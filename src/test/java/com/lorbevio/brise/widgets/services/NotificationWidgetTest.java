package com.lorbevio.brise.widgets.services;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.lorbevio.brise.StandInServer;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.widgets.notification.WeatherNotificationBuilder;
import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.lorbevio.brise.widgets.providers.WeatherWidget4x2Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.res.ResourceIds;
import stubserver.StubServer;

/** The resident weather notification (hourly alarm, job) and the 4x2 widget. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWidgetTest {
    private StubServer server;
    private Context context;
    private NotificationManager nm;
    private City2 city;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        context = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // lastStartTime is static, so it is cleared here so that a value left by an earlier test
        // in the same JVM can't satisfy a later check.
        NotificationService.lastStartTime = 0;
        City c = new City();
        c.setCityId("101020100");
        c.setCityName("上海");
        c.setDistrict("上海");
        c.setLongitude("121.47");
        c.setLatitude("31.23");
        city = City2.fromCity(c, false);
        // The only city in the cache, so it is the one the job and the widget draw; its longitude
        // 121.47 is what the request checks look for in the server's log.
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city));
        // An empty weather map makes the job and the widget fetch from the server instead of
        // drawing cached data.
        GlobalCache.getInstance().replaceWeathers(new HashMap<>());
    }

    /** The hourly alarm fires AlarmReceiver, whose job loads the weather and posts notification 1. */
    private Notification fireAlarmAndRunJob() throws Exception {
        NotificationService.startNotificationUpdate(context);   // arms the hourly alarm
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull("hourly alarm armed", alarm);
        // The interval check proves the alarm repeats hourly rather than firing once.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval);
        // Cleared again after arming, so a nonzero value after the send can only come from the
        // alarm's PendingIntent reaching the receiver.
        NotificationService.lastStartTime = 0;
        alarm.operation.send();
        // The broadcast is queued on the main looper; idling runs the receiver before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("AlarmReceiver started the job", 0, NotificationService.lastStartTime);

        // The test runs the job's work itself by building the service and calling onHandleWork,
        // instead of relying on the enqueued work being run.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onHandleWork(new Intent(context, NotificationService.class));
        // Waited for rather than checked at once, since the post may land after onHandleWork
        // returns.
        await(() -> shadowOf(nm).getNotification(WeatherNotificationBuilder.NOTIFICATION_ID) != null);
        return shadowOf(nm).getNotification(WeatherNotificationBuilder.NOTIFICATION_ID);
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a TextView fails with an
     * exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmPostsTheDefaultCitysWeatherFromTheServer() throws Exception {
        // The expected temperature is taken from the cache below, so the assertion holds whatever
        // this offset does to the served value.
        server.tempOffset = 13;
        Notification notification = fireAlarmAndRunJob();

        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/weather") && r.contains("121.47")));
        WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
        assertNotNull(weather);
        View view = notification.contentView.apply(context, null);
        // The view shows Math.round of the realtime temperature plus a degree sign; for example
        // 25.6 gives 26 and is shown as "26°".
        assertEquals(Math.round(weather.getRealtime().getTemperature()) + "°", text(view, ResourceIds.Id.tv_resident_weather_temp));
        String cond = WeatherUtils.getInstance().getSkyconDesc(weather.getRealtime().getSkycon());
        // Guards against a skycon with no description, where an empty string would make the next
        // equality pass without testing anything.
        assertTrue(!cond.isEmpty());
        assertEquals(cond, text(view, ResourceIds.Id.tv_resident_weather_cond));
        assertEquals("上海", text(view, ResourceIds.Id.tv_resident_city));
    }

    @Test
    public void theIssueTimeIsTheServersClockNotTheDevices() throws Exception {
        server.clockHours = 5;
        View view = fireAlarmAndRunJob().contentView.apply(context, null);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // The server clock is the device clock shifted by the five hours set above; the time zone
        // is the JVM default.
        long serverNow = System.currentTimeMillis() + 5 * 3600_000L;
        String shown = text(view, ResourceIds.Id.tv_resident_desc);
        // The current minute or the one before is accepted because the minute can roll over
        // between the fetch and this line: issued at 14:59:59 and checked at 15:00:00, "14:59"
        // followed by the suffix still matches via serverNow - 60000.
        assertTrue(shown, shown.equals(format.format(new Date(serverNow)) + "发布")
                || shown.equals(format.format(new Date(serverNow - 60_000)) + "发布"));
    }

    @Test
    public void aWidgetUpdateDrawsTheSameWeather() throws Exception {
        View note = fireAlarmAndRunJob().contentView.apply(context, null);

        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Creating the widget runs the provider's update, which draws from the cache the job just
        // filled, so no second fetch is needed for the values to match.
        int id = shadowOf(awm).createWidgets(WeatherWidget4x2Provider.class, ResourceIds.Layout.widget_weather_4x2, 1)[0];
        View widget = shadowOf(awm).getViewFor(id);

        assertEquals(text(note, ResourceIds.Id.tv_resident_weather_temp), text(widget, ResourceIds.Id.widget_temp));
        assertEquals(text(note, ResourceIds.Id.tv_resident_weather_cond), text(widget, ResourceIds.Id.widget_weather_text));
        assertEquals("上海", text(widget, ResourceIds.Id.widget_city));
        // With a city present, the add-city prompt must be hidden.
        assertEquals(View.GONE, widget.findViewById(ResourceIds.Id.widget_add_city).getVisibility());
    }

    @Test
    public void homeOffersTheWidgetOnceAndTheNormalUpdateServiceDrawsIt() {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Pinning must be reported as supported, or HomeActivity has no way to offer the widget.
        shadowOf(awm).setRequestPinAppWidgetSupported(true);
        ComponentName provider = new ComponentName(context, WeatherWidget4x2Provider.class);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, awm.getAppWidgetIds(provider).length);
        // A second launch must not pin again; the count stays at one.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, awm.getAppWidgetIds(provider).length);

        Application app = (Application) context;
        // Both logs are cleared so the checks below see only what this update starts and requests.
        shadowOf(app).clearStartedServices();
        server.requests.clear();
        AppWidgetUpdateNormalService.startUpdate(context, true);
        Intent started = shadowOf(app).getNextStartedService();
        // A non-null resolve proves the started intent names a service declared in the manifest.
        assertNotNull("declared", context.getPackageManager().resolveService(started, 0));
        AppWidgetUpdateNormalService service = Robolectric.buildService(AppWidgetUpdateNormalService.class, started)
                .create().startCommand(0, 1).get();
        // The service stopping itself marks the end of the update; the checks below rely on it
        // having fetched and drawn by then.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/weather") && r.contains("121.47")));
        WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
        View widget = shadowOf(awm).getViewFor(awm.getAppWidgetIds(provider)[0]);
        assertEquals(Math.round(weather.getRealtime().getTemperature()) + "°", text(widget, ResourceIds.Id.widget_temp));
        // The toast the service shows once the update finishes.
        assertEquals("天气已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStickyRestartWithNoIntentStillRefreshesAndEnds() {
        AppWidgetUpdateNormalService service = Robolectric.buildService(AppWidgetUpdateNormalService.class).create().get();
        // A null intent, as a sticky restart delivers; the service must neither throw nor skip the
        // refresh, and must still stop itself.
        service.onStartCommand(null, 0, 1);
        await(() -> shadowOf(service).isStoppedBySelf());
        assertNotNull(GlobalCache.getInstance().getWeather(city));
    }

    @Test
    public void theSwitchTurnsTheNotificationOffAndOn() throws Exception {
        fireAlarmAndRunJob();

        Prefs.putBoolean("weather_notification_open", false);
        // The notification posted by the alarm must be gone once the switch is off and
        // showNotification runs.
        WeatherNotificationUtil.showNotification(context);
        assertNull(shadowOf(nm).getNotification(WeatherNotificationBuilder.NOTIFICATION_ID));
        assertTrue(!WeatherNotificationUtil.shouldShowNotification(context));

        // No await follows, so enableNotification must both set the switch and post the
        // notification before returning.
        WeatherNotificationUtil.enableNotification(context);
        assertTrue(WeatherNotificationUtil.shouldShowNotification(context));
        assertNotNull(shadowOf(nm).getNotification(WeatherNotificationBuilder.NOTIFICATION_ID));
    }
}

/*
 * Tests the app's update check against the stub server. setUp loads the center config and waits
 * for it, builds a bare activity and reads the installed version code. Each test sets the server's
 * version code and rules relative to that code, then starts the check, either through
 * UpdateManager or by launching HomeActivity. It asserts which update endpoint was requested and
 * what dialog appeared. For an upgrade it also checks the progress events, the size of the saved
 * APK and the installer intent. tearDown restores the values that StandInServer.get() leaves
 * untouched.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.AlertDialog;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.models.ConfigLoader;
import com.elvedex.update.AppUpdateManager;
import com.elvedex.update.UpdateManager;
import com.elvedex.update.dialogs.noob.AppUpdateDialog;
import com.elvedex.update.task.DownloadTaskImpl;
import com.lorbevio.brise.activitys.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import events.DownloadProgressEvent;
import stubserver.StubServer;

/** The update check from the home screen's call, its dialog and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private StubServer server;
    private BaseActivity activity;
    /**
     * Version code of the app under test. Server versions are set to this code or this code plus
     * one, making the check see the same or a newer version.
     */
    private int installed;
    /**
     * Set to "update" or "none" by the wrapping listener in checkFromHome. A null value means the
     * check has not answered yet.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    /** Hears the download's progress as the update dialog would. */
    public static class ProgressListener {
        /**
         * Events are delivered on the posting thread, which need not be the test thread, so a
         * copy-on-write list lets the test read it while events are added.
         */
        final List<Integer> progress = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onDownloadProgress(DownloadProgressEvent event) {
            progress.add(event.progress);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.updateRules.clear();
        // The center config allows the app's own check (BriseUpdateHelper: self check).
        new ConfigLoader().loadConfig();
        // The config arrives through the main looper, so it is awaited. Tests expecting the exact
        // endpoint rely on the flag asserted next, while the noob test clears the config to take
        // the other path.
        await(() -> ConfigCenterModel.getInstance().getConfig() != null);
        assertTrue(ConfigCenterModel.getInstance().isNoobUpdateOff());
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Read from the running activity so the version arithmetic follows whatever the build
        // declares.
        installed = CommonUtils.getVersionCode(activity);
    }

    @After
    public void tearDown() {
        // StandInServer.get() does not reset these two values, so without this a test's newer
        // version or rules would carry into the next test.
        server.updateVersionCode = "1";
        server.updateRules.clear();
    }

    private static Map<String, Object> rule(String name, String... values) {
        // Builds one enabled rule in the shape the server serves. For example, rule("code", "42")
        // gives {name=code, enabled=true, values=[42]}, and with no values the list is empty.
        return Map.of("name", name, "enabled", true, "values", Arrays.asList(values));
    }

    /** The home screen's call (MainFragment.scheduleUpdateCheck). */
    private void startCheck() {
        // Both callbacks are empty because results are observed through AppUpdateManager's
        // listener and the dialogs instead.
        UpdateManager.getInstance().setListener(new UpdateManager.UpdateListener() {
            @Override
            public void onCustomUpdate(int progress) {
            }

            @Override
            public void onBuglyUpdate(int status) {
            }
        }).checkUpdate("noAppKey", "noUserId", "noToken", false, activity);
    }

    /** The home screen's call; waits for the check's answer. */
    private Dialog checkFromHome() {
        // Clearing first means the endpoint assertion below sees only this check's requests.
        server.requests.clear();
        outcome.set(null);
        startCheck();
        // The listener is replaced after the check has started. This works because the answer is
        // posted to the main looper, which does not run until await pumps it. The wrapper calls
        // the original listener first, so the app's own dialog still appears, and then records the
        // outcome.
        AppUpdateManager.AppUpdateListener appListener = AppUpdateManager.getInstance().getListener();
        AppUpdateManager.getInstance().setListener(new AppUpdateManager.AppUpdateListener() {
            @Override
            public void onUpdateNeeded(int versionCode) {
                appListener.onUpdateNeeded(versionCode);
                outcome.set("update");
            }

            @Override
            public void onNoUpdate(int versionCode) {
                appListener.onNoUpdate(versionCode);
                outcome.set("none");
            }
        });
        await(() -> outcome.get() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /update/exact/update.json")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts. A stale, dismissed dialog from an earlier
        // check gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void homeRunsTheCheckFromItsWeatherTab() {
        // One version newer, with a rule matching the installed code, so the check should offer an
        // update.
        server.updateVersionCode = String.valueOf(installed + 1);
        server.updateRules.add(rule("code", String.valueOf(installed)));
        City city = new City();
        city.setCityId("101010100");
        city.setCityName("北京");
        city.setLongitude("116.40");
        city.setLatitude("39.90");
        // A cached city and granted location permissions let the home screen reach its weather
        // tab, where the check is scheduled.
        GlobalCache.getInstance().addCity(city);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.requests.clear();

        Robolectric.buildActivity(HomeActivity.class).setup();
        // idleFor advances the looper clock by three seconds, so delayed posts such as the
        // scheduled check come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Polls in real time, because the server's answer arrives after the looper clock has been
        // advanced.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /update/exact/update.json")));
        assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(res.R.id.tv_message)).getText().toString());
    }

    @Test
    public void withTheSwitchOnTheNoobCheckShowsItsDialogAndAListedBrandGoesToItsMarket() {
        // The brand matches the one added to the server's market list, so confirming should open
        // that brand's market app rather than download the APK.
        ShadowBuild.setBrand("Xiaomi");
        server.updateVersionCode = String.valueOf(installed + 1);
        server.updateSwitch = "1";
        server.marketBrands.add("Xiaomi");
        // Without a center config the home check is the noob (小白) check.
        ConfigCenterModel.getInstance().setConfig(null);
        server.requests.clear();
        startCheck();

        // The noob dialog is a fragment tagged "AppUpdateDialog", not a Dialog tracked by
        // ShadowDialog, so it is found through the fragment manager.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") instanceof AppUpdateDialog);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /update/exwhite/update.json")));
        AppUpdateDialog dialog = (AppUpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
        assertEquals("修复已知问题", ((TextView) dialog.getView().findViewById(res.R.id.update_dialog_content_message_content)).getText().toString());
        dialog.getView().findViewById(res.R.id.update_dialog_button_confirm).performClick();

        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // read once.
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
    }

    @Test
    public void theSameVersionOrARuleThatMissesThisDeviceShowsNoDialog() {
        // The same version with a matching rule offers nothing newer, so the outcome must be
        // "none".
        server.updateVersionCode = String.valueOf(installed);
        server.updateRules.add(rule("code", String.valueOf(installed)));
        assertEquals(null, checkFromHome());
        assertEquals("none", outcome.get());

        server.updateVersionCode = String.valueOf(installed + 1);
        server.updateRules.clear();
        // A newer version whose code rule is off by 7 and whose channel rule names no real
        // channel. Neither rule matches this device, so no dialog is expected.
        server.updateRules.add(rule("code", String.valueOf(installed + 7)));
        server.updateRules.add(rule("channel", "no-such-channel"));
        assertEquals(null, checkFromHome());
        assertEquals("none", outcome.get());
    }

    @Test
    public void upgradingDownloadsTheApkWithProgressAndOpensTheInstaller() {
        server.updateVersionCode = String.valueOf(installed + 1);
        // The romcode rule matches the running SDK level, so this device qualifies for the newer
        // version.
        server.updateRules.add(rule("romcode", String.valueOf(Build.VERSION.SDK_INT)));
        ProgressListener listener = new ProgressListener();
        // Registered before the check so no progress event is missed. It is unregistered in
        // finally so a failing test does not leave it on the default bus.
        EventBus.getDefault().register(listener);
        try {
            Dialog dialog = checkFromHome();
            assertNotNull(dialog);
            dialog.findViewById(res.R.id.btn_positive).performClick();

            await(() -> listener.progress.contains(100));
            // peekNextStartedActivity does not remove the intent, so it is still there for
            // getNextStartedActivity below.
            await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /apk/exact-" + (installed + 1) + ".apk")));
        List<Integer> progress = listener.progress;
        // More than two events, with a first value below 100, shows the download reported progress
        // in steps rather than one jump to done.
        assertTrue("progress in steps: " + progress, progress.size() > 2 && progress.get(0) < 100);
        for (int i = 1; i < progress.size(); i++) {
            // Each value must be strictly higher than the last, so a repeated value fails as well.
            assertTrue("rising: " + progress, progress.get(i) > progress.get(i - 1));
        }
        File apk = DownloadTaskImpl.getApkFile(activity, String.valueOf(installed + 1));
        // The file for the new version must be exactly 65,536 bytes, showing the download ran to
        // completion into the path returned by getApkFile.
        assertEquals(64 * 1024, apk.length());
        assertFalse(DownloadTaskImpl.getInstance().isDownloading());
        // The installer is opened with a VIEW intent carrying the APK's package-archive MIME type.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

/*
 * Exercises the remaining screens under Robolectric against the StubServer: privacy and push-time
 * switches, Home's drawer rows, the widget tutorial, the typhoon and radar pages, feedback with
 * its history and photo grid, the wallpaper guide and video wallpaper engine, the lock page and
 * unlock popup driven by broadcasts, and the video player. State is shared through the Prefs,
 * GlobalCache and ConfigCenterModel singletons, and through server fields such as requests and
 * posts. Tests therefore clear or set the parts they assert on before acting. Helpers lay lists
 * out so their rows bind, and they follow a started intent into the next activity.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.view.SwitchButton;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.FeedbackModel;
import com.elvedex.models.WeatherApiRequests;
import com.elvedex.models.models.ConfigLoader;
import com.elvedex.video.VideoPlayerActivity;
import com.elvedex.video.dialogs.VideoExitDialog;
import com.lorbevio.brise.activitys.FeedBackActivity;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.LauncherLockActivity;
import com.lorbevio.brise.activitys.PrivacySettingActivity;
import com.lorbevio.brise.activitys.PushTimeSettingActivity;
import com.lorbevio.brise.activitys.RadarMapActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.activitys.TyphoonActivity;
import com.lorbevio.brise.activitys.WallpaperGuideActivity;
import com.lorbevio.brise.activitys.WidgetHelperActivity;
import com.lorbevio.brise.adapters.weatherholder.hy.WeatherHolder;
import com.lorbevio.brise.model.WallpaperResetModel;
import com.lorbevio.brise.presenters.CleanPresenter;
import com.lorbevio.brise.receivers.NoobStateMonitor;
import com.lorbevio.brise.services.AdPolicyHelper;
import com.lorbevio.brise.services.AdTotalCounter;
import com.lorbevio.brise.wallpapers.VideoWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.res.ResourceIds;
import stubserver.StubServer;

/** The remaining screens, the wallpaper service, the lock page and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    private void loadCenterConfig() {
        // Clearing the config first makes the await wait for a fresh load rather than accept a
        // config left by an earlier test.
        ConfigCenterModel.getInstance().setConfig(null);
        new ConfigLoader().loadConfig();
        await(() -> ConfigCenterModel.getInstance().getConfig() != null);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes the intent that from recorded and builds the next screen from it, so its extras
        // reach the activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays the list out tall enough for its rows to bind. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact specs of 1080x6000 make the list tall enough that every row of these short lists
        // gets a bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    // ---- privacy settings ----

    @Test
    public void privacySwitchesStoreTheInverseAndTurnAdsOff() {
        loadCenterConfig();
        // Stored false for both keys shows as checked switches, because these pages store the
        // inverse of the switch state.
        Prefs.putBoolean("SWITCH_AD", false);
        Prefs.putBoolean("SWITCH_PUSH", false);
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        SwitchButton ad = page.findViewById(ResourceIds.Id.switch_ad);
        SwitchButton push = page.findViewById(ResourceIds.Id.switch_push);
        assertTrue(ad.isChecked() && push.isChecked());
        // With ads allowed in Prefs, AdPolicyHelper does not report ads disabled for the loaded
        // config.
        assertFalse(AdPolicyHelper.isDisabled(ConfigCenterModel.getInstance().getConfig()));

        ad.performClick();
        push.performClick();
        assertTrue(Prefs.getBoolean("SWITCH_AD", false));
        assertTrue(Prefs.getBoolean("SWITCH_PUSH", false));
        assertFalse(ad.isChecked() || push.isChecked());
        // Turning the ad switch off stores true, and isDisabled then returns true.
        assertTrue(AdPolicyHelper.isDisabled(ConfigCenterModel.getInstance().getConfig()));

        // The next start shows what was stored.
        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(ResourceIds.Id.switch_ad)).isChecked());
        ((SwitchButton) again.findViewById(ResourceIds.Id.switch_ad)).performClick();
        // Switching ads back on from a freshly built page re-enables them, so the stored flag is
        // read again on each start.
        assertFalse(AdPolicyHelper.isDisabled(ConfigCenterModel.getInstance().getConfig()));
    }

    // ---- push time setting, from Home's drawer ----

    @Test
    public void pushTimeChangeFromTheDrawerRestartsHomesTagUploads() {
        // Starting from an empty list makes the added city the only one, whose id must appear in
        // the upload.
        GlobalCache.getInstance().replaceCities(new ArrayList<>());
        City city = new City();
        city.setCityId("101010100");
        city.setCityName("北京");
        city.setDistrict("北京");
        city.setLongitude("116.40");
        city.setLatitude("39.90");
        GlobalCache.getInstance().addCity(city);
        // The post awaited below carries today, tomorrow and city_id, so the push token and both
        // flags are stored before Home starts.
        Prefs.putString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, "hw-token");
        Prefs.putBoolean("pushtoday", true);
        Prefs.putBoolean("pushtomorrow", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecyclerView menu = laidOut(home.findViewById(ResourceIds.Id.recycle_menu));
        // The push-time row is the last row of the drawer.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.findViewHolderForAdapterPosition(last).itemView.performClick();
        PushTimeSettingActivity page = startNext(home, PushTimeSettingActivity.class);
        SwitchButton today = page.findViewById(ResourceIds.Id.switch_today);
        assertTrue(today.isChecked());

        // Clearing posts first means the await can only match an upload made after the switch tap.
        server.posts.clear();
        today.performClick();
        // Turning today off stores pushtoday as false and sets push_open to true.
        assertFalse(Prefs.getBoolean("pushtoday", true));
        assertTrue(Prefs.getBoolean("push_open", false));
        // The match needs today=false, tomorrow=true and the city's id in the same import_tag
        // post.
        await(() -> server.posts.stream().anyMatch(p -> p.startsWith("/bm/push/hw/import_tag?")
                && p.contains("today=false") && p.contains("tomorrow=true") && p.contains("city_id=101010100")));
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void drawerRowsBeforeThePushTimeRowOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        City city = new City();
        city.setCityId("101010100");
        city.setCityName("北京");
        GlobalCache.getInstance().replaceCities(List.of(City2.fromCity(city, false)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecyclerView menu = laidOut(home.findViewById(ResourceIds.Id.recycle_menu));
        // With one city the drawer has 2 + 5 = 7 items, and the titled rows start at position 2.
        // All five titles are checked, but only the first four rows are clicked; the last is the
        // push-time row covered above.
        List<String> titles = List.of("隐私设置", "意见反馈", "台风路径", "设置壁纸", "天气提醒时间");
        List<Class<? extends Activity>> screens = List.of(PrivacySettingActivity.class, FeedBackActivity.class,
                TyphoonActivity.class, WallpaperGuideActivity.class);
        assertEquals(2 + titles.size(), menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.size(); i++) {
            View row = menu.findViewHolderForAdapterPosition(2 + i).itemView;
            assertEquals(titles.get(i), ((TextView) row).getText().toString());
            if (i < screens.size()) {
                row.performClick();
                // only the start is checked: a guide built here would go on resetting the wallpaper in the next test
                assertEquals(screens.get(i).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    // ---- widget tutorial, from the daily strip's button ----

    @Test
    public void widgetButtonOfTheDailyStripOpensTheTutorial() {
        // A bare BaseActivity hosts a plain fragment because WeatherHolder.createViewHolder takes
        // one, and commitNow attaches it before it is used.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        WeatherHolder holder = WeatherHolder.createViewHolder(new FrameLayout(host),
                WeatherHolder.TYPE_HORIZONTAL_DAYS, fragment);
        // The strip's widget button starts WidgetHelperActivity from the host.
        holder.itemView.findViewById(ResourceIds.Id.btn_widget).performClick();

        WidgetHelperActivity tutorial = startNext(host, WidgetHelperActivity.class);
        int[] pages = {ResourceIds.Id.iv_1, ResourceIds.Id.iv_2, ResourceIds.Id.iv_3, ResourceIds.Id.iv_4,
                ResourceIds.Id.iv_5, ResourceIds.Id.iv_6};
        int[] art = {ResourceIds.Drawable.widget_hp_1_zhun, ResourceIds.Drawable.widget_hp_2_zhun,
                ResourceIds.Drawable.widget_hp_3_zhun, ResourceIds.Drawable.widget_hp_4_zhun,
                ResourceIds.Drawable.widget_hp_5_zhun, ResourceIds.Drawable.widget_hp_6_zhun};
        // Each of the six pages must show its matching drawable, compared by the resource id the
        // drawable was created from.
        for (int i = 0; i < pages.length; i++) {
            ImageView page = tutorial.findViewById(pages[i]);
            assertEquals(art[i], shadowOf(page.getDrawable()).getCreatedFromResId());
        }
        tutorial.findViewById(ResourceIds.Id.btn_back).performClick();
        assertTrue(tutorial.isFinishing());
    }

    // ---- typhoon ----

    @Test
    public void typhoonPageLoadsTheUrlOfTheFbConfig() {
        // The splash loads the fb config.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash fills GlobalCache's config, and the typhoon page then loads that config's
        // typhoon URL, which points at the server.
        await(() -> GlobalCache.getInstance().getConfig() != null);
        splash.destroy();
        TyphoonActivity page = Robolectric.buildActivity(TyphoonActivity.class).setup().get();
        WebView web = page.findViewById(ResourceIds.Id.typhoon_web_view);
        assertEquals(GlobalCache.getInstance().getConfig().getTyphoonUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url()));
    }

    // ---- radar ----

    /** The pixel the radar image shows, or null before a frame has loaded. */
    private static Integer radarPixel(ImageView image) {
        // Only the top-left pixel is read; a change in it between frames is how the test tells two
        // frames apart.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : null;
    }

    /**
     * Native graphics mode is used so that the decoded frames carry pixels for getPixel to
     * compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void radarScreenLoadsItsFramesAndPlaysThemInTurn() {
        Intent intent = new Intent(app, RadarMapActivity.class).putExtra("address", "北京市东城区").putExtra("weather", "晴");
        RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class, intent).setup().get();
        ImageView image = radar.findViewById(ResourceIds.Id.radar_image);
        await(() -> radarPixel(image) != null);
        int first = radarPixel(image);
        // Advancing the looper 500 ms lets the player move on, and the test waits for the pixel to
        // differ from the first frame; exactly two distinct radar GETs must have been made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> radarPixel(image) != null && radarPixel(image) != first);
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("GET /radar/")).distinct().count());
    }

    // ---- feedback ----

    private static View editRow(FeedBackActivity page) {
        RecyclerView list = laidOut(page.findViewById(ResourceIds.Id.feedback_main_recycler_view));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static boolean listShows(FeedBackActivity page, String text) {
        RecyclerView list = laidOut(page.findViewById(ResourceIds.Id.feedback_main_recycler_view));
        // Starts at child 1 because child 0 is the edit row; the null check skips rows without the
        // comment content view.
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(ResourceIds.Id.feedback_list_item_comment_content);
            if (content != null && text.contentEquals(content.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedbackIsSentAndComesBackInTheHistory() {
        // nanoTime makes the text unique, so feedback kept from earlier tests cannot satisfy
        // listShows.
        String text = "雷阵雨提醒来得晚了 " + System.nanoTime();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Waits for the history request, so the page's first history load has started before the
        // edit row is used.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/feedback/list")));
        ((EditText) editRow(page).findViewById(ResourceIds.Id.feed_edit)).setText(text);
        editRow(page).findViewById(ResourceIds.Id.feed_submit).performClick();

        // The submit must post to /bm/feedback/add with a contents parameter, and the history must
        // then list the text.
        await(() -> server.posts.stream().anyMatch(p -> p.startsWith("/bm/feedback/add?") && p.contains("contents=")));
        await(() -> listShows(page, text));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Sends a feedback from a new feedback page on the phone of the given id, and waits till the history shows it. */
    private FeedBackActivity sendFeedback(String androidId, String text) {
        // ANDROID_ID is changed before the page starts, which is how the two calls below act as
        // different phones.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Clearing requests makes the wait match only this page's history request.
        server.requests.clear();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/feedback/list")));
        ((EditText) editRow(page).findViewById(ResourceIds.Id.feed_edit)).setText(text);
        editRow(page).findViewById(ResourceIds.Id.feed_submit).performClick();
        await(() -> listShows(page, text));
        return page;
    }

    @Test
    public void theHistoryShowsOnlyThisPhonesFeedback() {
        String a = "定位城市不对 " + System.nanoTime();
        sendFeedback("phone-a", a);
        FeedBackActivity other = sendFeedback("phone-b", "预报准确 " + System.nanoTime());
        // The second phone's history must not list the first phone's text.
        assertFalse(listShows(other, a));
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndNothingSent() {
        // Clearing posts lets the last check show that no add request was sent at all.
        server.posts.clear();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/feedback/list")));
        editRow(page).findViewById(ResourceIds.Id.feed_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的宝贵建议！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.posts.stream().anyMatch(p -> p.contains("/feedback/add")));
    }

    /** Taps the editor's add tile and picks picture i from the gallery; false when the grid offers no add tile. */
    private boolean pickPhoto(FeedBackActivity page, int i) {
        ViewGroup grid = editRow(page).findViewById(ResourceIds.Id.snpl_moment_add_photos);
        // When present, the add tile is the grid's last child and is a TextView; photo tiles are
        // not.
        View add = grid.getChildAt(grid.getChildCount() - 1);
        if (!(add instanceof TextView)) {
            return false; // the grid offers no add tile once it holds four photos
        }
        add.performClick();
        // The tap starts a gallery pick for a result, which the test answers directly with
        // receiveResult.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // different pictures (one image resource under several names the photo grid can show)
        Uri photo = Uri.parse("android.resource://" + app.getPackageName() + "/" + ResourceIds.Drawable.tips3 + "#" + i);
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void atMostFourPickedPhotosAreKept() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/feedback/list")));
        // The loop stops at the first false, so at most five picks are tried and the fifth finds
        // no add tile.
        for (int i = 1; i <= 5 && pickPhoto(page, i); i++) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackModel model = new ViewModelProvider(page).get(FeedbackModel.class);
        // Exactly four uploaded URLs remain after the loop.
        assertEquals(4, model.uploadedUrls.getValue().size());
    }

    @Test
    public void aDeletedPhotoLeavesTheEditorAtTheTap() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/feedback/list")));
        assertTrue(pickPhoto(page, 1) && pickPhoto(page, 2));
        ViewGroup grid = editRow(page).findViewById(ResourceIds.Id.snpl_moment_add_photos);
        // Two photos plus the add tile give three children.
        assertEquals(3, grid.getChildCount());
        // Tapping child 0, the first photo, deletes it.
        grid.getChildAt(0).performClick();
        // the row is redrawn by the tap itself: one photo and the add tile
        grid = editRow(page).findViewById(ResourceIds.Id.snpl_moment_add_photos);
        assertEquals(2, grid.getChildCount());
    }

    // ---- wallpaper guide and service ----

    /**
     * The device's wallpaper service. Robolectric's own shadow cannot load on SDK 35 (it names
     * android.app.wallpaper.WallpaperDescription of SDK 36), so these tests use this one: one
     * static wallpaper, no live wallpaper set.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Static fields keep the state across WallpaperManager instances and across tests, so each
         * test sets them itself and live is reset after use.
         */
        static Bitmap system;
        static int clears;
        static WallpaperInfo live;

        @Implementation
        protected Drawable getDrawable() {
            // Returns null while no bitmap wallpaper is set, as after clear.
            return system == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), system);
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            system = bitmap;
        }

        @Implementation
        protected void clear(int which) {
            // clears counts calls, so the guide test can assert that the wallpaper was cleared
            // exactly once.
            clears++;
            system = null;
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return live;
        }
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void wallpaperGuideResetsAndOpensTheLiveWallpaperChooser() throws Exception {
        // A 40x80 bitmap becomes the current wallpaper, and the clear count starts at 0 because
        // the static fields outlive each test.
        Bitmap old = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        DeviceWallpaper.system = old;
        DeviceWallpaper.clears = 0;
        ActivityController<WallpaperGuideActivity> guide = Robolectric.buildActivity(WallpaperGuideActivity.class).setup();
        WallpaperGuideActivity page = guide.get();
        // The reset runs in WallpaperResetModel, and done becoming true marks its end.
        await(() -> Boolean.TRUE.equals(new ViewModelProvider(page)
                .get(WallpaperResetModel.class).done.getValue()));
        // cleared, then the same picture set again
        assertEquals(1, DeviceWallpaper.clears);
        assertTrue(old.sameAs(DeviceWallpaper.system));

        View apply = page.findViewById(ResourceIds.Id.apply_button);
        // The button is tapped twice, and the first recorded chooser start is the one checked.
        apply.performClick();
        apply.performClick();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser names VideoWallpaperService as the live wallpaper to offer.
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperEngineDrawsTheTipsWhenNotActive() {
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // The proxy surface fills these: counts[0] with lockCanvas calls, counts[1] with
        // unlockCanvasAndPost calls.
        int[] counts = {0, 0};
        // With no live wallpaper set, creating the surface must post exactly once and leave the
        // asserted colour at the centre (45, 80) of the 90x160 bitmap.
        engine.onSurfaceCreated(surface(new Canvas(surface), counts));
        assertEquals(1, counts[1]);
        assertEquals(0xFF4A90E2, surface.getPixel(45, 80));
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void theActiveEngineLeavesNoCanvasLockedWithoutABitmapWallpaper() throws Exception {
        // Resolves the app's own wallpaper service with its metadata to build the WallpaperInfo
        // that makes the service count as active.
        ResolveInfo info = app.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
        // No bitmap wallpaper is set, so the active engine has no picture to draw.
        DeviceWallpaper.system = null;
        try {
            DeviceWallpaper.live = new WallpaperInfo(app, info);
            assertTrue(VideoWallpaperService.isLiveWallpaperActive(app));
            int[] counts = {0, 0};
            Robolectric.setupService(VideoWallpaperService.class).onCreateEngine()
                    .onSurfaceCreated(surface(new Canvas(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)), counts));
            // Every lock must be matched by a post; zero locks also passes.
            assertEquals("each locked canvas is posted", counts[0], counts[1]);
        } finally {
            // live is static and would make the service look active in later tests, so it is reset
            // in finally.
            DeviceWallpaper.live = null;
        }
    }

    /** A surface handing out canvas; counts[0] is its locks, counts[1] its posts. */
    private static SurfaceHolder surface(Canvas canvas, int[] counts) {
        // Counts the two calls; every other method returns false when its return type is boolean
        // and null otherwise.
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        counts[0]++;
                        return canvas;
                    }
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        counts[1]++;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    // ---- lock page and the unlock popup ----

    @Test
    public void screenOffStartsTheLockPageAndScreenOnClosesIt() {
        // adsOpen is set before the config loads, and isFeatureEnabled is asserted true before any
        // broadcast is sent.
        server.adsOpen = true;
        loadCenterConfig();
        assertTrue(ConfigCenterModel.getInstance().isFeatureEnabled());
        // The screen-off broadcast must start LauncherLockActivity from the application.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherLockActivity.class.getName(), started.getComponent().getClassName());

        LauncherLockActivity lock = Robolectric.buildActivity(LauncherLockActivity.class, started).setup().get();
        // The screen-on broadcast must finish the lock page built from that started intent.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockPopupIsRateLimited() throws Exception {
        server.adsOpen = true;
        loadCenterConfig();
        // All three times are set to 0, so none of them is recent when the first broadcast
        // arrives.
        Prefs.putLong("install_time", 0L);
        Prefs.putLong("LAST_LAUNCHER_TIME", 0L);
        Prefs.putLong(AdPolicyHelper.LAST_POP_TIME_KEY, 0L);
        // The baselines are read, not reset, so the checks below compare against before + 1 and
        // successes + 1.
        int before = AdTotalCounter.getTodayAdTotal();
        int successes = Prefs.getInt(CleanPresenter.NOOB_SUCCESS_KEY, 0);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The first USER_PRESENT shows the popup, which raises today's ad total by one and stores
        // a last pop time.
        await(() -> AdTotalCounter.getTodayAdTotal() == before + 1);
        long shown = Prefs.getLong(AdPolicyHelper.LAST_POP_TIME_KEY, 0L);
        assertTrue(shown > 0);
        // The popup's watchdog hears the result (it is set up on the router's thread just after).
        await(() -> {
            // notifyObserver(true) is repeated on each poll until the success count rises by one.
            NoobStateMonitor.getInstance().notifyObserver(true);
            return Prefs.getInt(CleanPresenter.NOOB_SUCCESS_KEY, 0) == successes + 1;
        });

        // A second broadcast right after must change nothing: after idling and 500 ms of real
        // time, both the ad total and the last pop time are unchanged.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(before + 1, AdTotalCounter.getTodayAdTotal());
        assertEquals(shown, Prefs.getLong(AdPolicyHelper.LAST_POP_TIME_KEY, 0L));
    }

    // ---- video player ----

    @Test
    public void homeVideoPlaysTheServersFileFallsBackAndAsksOnBack() throws Exception {
        // Runs the first created video call synchronously against the server and stores its body
        // in GlobalCache.
        GlobalCache.getInstance().setVideo(WeatherApiRequests.createVideoCalls().get(0).execute().body());
        String url = GlobalCache.getInstance().getVideoUrl();
        String back = GlobalCache.getInstance().getVideo().getBack().getUrl();
        // The URL must point under the server's video/ path and end in .mp4.
        assertTrue(url.startsWith(server.url() + "video/") && url.endsWith(".mp4"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

        HomeActivity.playVideo(host, url, back);
        VideoPlayerActivity player = startNext(host, VideoPlayerActivity.class);
        ViewGroup container = player.findViewById(ResourceIds.Id.rl_video_container);
        VideoView video = null;
        // Searches the container's children for a VideoView; if there are several, the last one
        // wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof VideoView) {
                video = (VideoView) container.getChildAt(i);
            }
        }
        assertNotNull(video);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // An error from the player switches the view to the back URL.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(back, shadowOf(video).getVideoURIString());

        // Back shows a VideoExitDialog tagged "VideoDialog" instead of finishing the player.
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("VideoDialog") instanceof VideoExitDialog);
        assertFalse(player.isFinishing());
    }
}

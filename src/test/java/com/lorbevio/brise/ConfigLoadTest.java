/*
 * Checks remote configuration loading against the StubServer from StandInServer.get(). Starting
 * the splash loads the config center, the cached app config and the app token, while AdConfigModel
 * fetches its own. A path put in failPaths turns into an error value, and the region check follows
 * the province the server reports. Each result is read from a singleton or an observable value and
 * is waited on until non-null before asserting.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvedex.addata.AdConfigModel;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.Prefs;
import com.elvedex.models.BlackListModel;
import com.elvedex.models.ConfigCenterModel;
import com.lorbevio.brise.activitys.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    @Test
    public void theSplashLoadsTheConfigsAndTheAppToken() {
        Prefs.putBoolean("yonghuxieyi", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AdConfigModel adConfig = new AdConfigModel();
        adConfig.fetchAdConfig();

        // A single wait covers four results: the config center, the ad config, the app config in
        // GlobalCache and the token stored in Prefs.
        await(() -> ConfigCenterModel.getInstance().getConfig() != null && adConfig.adConfigData.getValue() != null
                && GlobalCache.getInstance().getConfig() != null && Prefs.getString("caiyun_app_token", null) != null);
        assertNotNull(ConfigCenterModel.getInstance().getConfig().getAdvSpace().getScreenPop());
        // The token request must appear in the server's request log, so the stored value came from
        // the server.
        assertTrue(server.requests.contains("GET /caiyun-key/app_token.json"));
    }

    @Test
    public void aFailedAdConfigPostsAnError() {
        // With this path listed in failPaths, fetchAdConfig ends in errorData rather than
        // adConfigData, and the value posted is -1.
        server.failPaths.add("/adconfig_560/");
        AdConfigModel adConfig = new AdConfigModel();
        adConfig.fetchAdConfig();

        await(() -> adConfig.errorData.getValue() != null);
        assertEquals(-1, (int) adConfig.errorData.getValue());
    }

    @Test
    public void regionGateFollowsTheServer() {
        // The server is set to report "北京市" and then "广东"; a new model is made for each, so the
        // second wait cannot see the first model's result.
        server.ipProvince = "北京市";
        BlackListModel outside = new BlackListModel();
        outside.checkHuaweiBlackList();
        await(() -> outside.blackListResult.getValue() != null);
        assertFalse(outside.blackListResult.getValue());

        server.ipProvince = "广东";
        BlackListModel inside = new BlackListModel();
        inside.checkHuaweiBlackList();
        await(() -> inside.blackListResult.getValue() != null);
        assertTrue(inside.blackListResult.getValue());
    }
}

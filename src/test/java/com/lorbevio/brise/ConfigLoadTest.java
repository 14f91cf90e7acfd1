package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvedex.addata.AdConfigModel;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.models.BlackListModel;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.models.ConfigLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    public void centerConfigAndAdConfigLoad() {
        new ConfigLoader().loadConfig();
        AdConfigModel adConfig = new AdConfigModel();
        adConfig.fetchAdConfig();
        adConfig.fetchFbConfig();

        await(() -> ConfigCenterModel.getInstance().getConfig() != null
                && adConfig.adConfigData.getValue() != null && GlobalCache.getInstance().getConfig() != null);
        assertNotNull(ConfigCenterModel.getInstance().getConfig().getAdvSpace().getScreenPop());
    }

    @Test
    public void aFailedAdConfigPostsAnError() {
        server.failPaths.add("/adconfig_560/");
        AdConfigModel adConfig = new AdConfigModel();
        adConfig.fetchAdConfig();

        await(() -> adConfig.errorData.getValue() != null);
        assertEquals(-1, (int) adConfig.errorData.getValue());
    }

    @Test
    public void regionGateFollowsTheServer() {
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

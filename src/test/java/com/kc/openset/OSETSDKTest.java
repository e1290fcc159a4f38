package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fenbevel.plantmaster.ui.Screens;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.kc.openset.listener.OSETInitListener;
import com.od.ads.RewardAdCache;
import com.od.api.AdApi;
import com.od.util.AdConfig2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.OsetServer;

// OSET SDK init as SplashActivity calls it and the reward preload as MainActivity does, against the OSET
// server stand-in (stubs/server/oset.json) and the network stand-ins
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OSETSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        OsetServer.start();
    }

    /** Runs the main looper until done (HTTP answers arrive on OkHttp threads), then once more. */
    private static void waitFor(BooleanSupplier done) {
        Screens.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OSETSDK.init as SplashActivity calls it; returns "success" or the error. */
    private String init(String appKey) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        OSETSDK.getInstance().init(app, appKey, new OSETInitListener() {
            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onError(String message) {
                result.set(message);
            }
        });
        waitFor(() -> result.get() != null && (!"success".equals(result.get()) || AdConfig2.opendspInit));
        return result.get();
    }

    @Test
    public void initSetsUpTheNetworksOfTheServersAnswer() throws InterruptedException {
        assertEquals("success", init("YOUR_AD_APP_ID"));
        assertTrue(AdConfig2.isChuanShanJiaInit && AdConfig2.isKuaiShouInit && AdConfig2.isGuangDianTongInit
                && AdConfig2.isBaiduInit && AdConfig2.isSigMobInit && AdConfig2.isGroMoreInit && AdConfig2.isAdScopeInit);
        assertEquals("610001", AdApi.getValue(app, "kuaishou_appkey"));
        assertEquals("20001", AdApi.getValue(app, "sigmob_appkey"));
        waitFor(() -> OsetServer.events().contains("/track/init"));
        assertTrue(OsetServer.events().contains("/track/user"));
        assertTrue(OsetServer.events().contains("/track/init"));
    }

    @Test
    public void rewardPreloadCachesTheBestAdOfTheFirstGroupUntilDestroyed() throws InterruptedException {
        assertEquals("success", init("YOUR_AD_APP_ID"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OSETRewardVideoCache.getInstance().setContext(activity).setVerify(true).setServiceReward(true)
                .setPosId("YOUR_INCENTIVE_AD_ID").startLoad();
        waitFor(() -> RewardAdCache.getInstance().cacheData != null);

        // GroMore (the highest price) is left out of the reward cache; chuanshanjia outbids kuaishou in its group
        CacheData cached = RewardAdCache.getInstance().cacheData;
        assertEquals("chuanshanjia", cached.getPlat());
        assertEquals(3000, cached.getPrice());
        assertTrue(cached.getSdk().isUsable(cached.getAd(), cached.getCacheTime()));

        OSETRewardVideoCache.getInstance().destroy();
        assertNull(RewardAdCache.getInstance().cacheData);
    }

    @Test
    public void initReportsTheErrorWhenTheServerRefusesTheAppKey() throws InterruptedException {
        String result = init("UNKNOWN_APP_KEY");
        assertTrue(result, result.contains("appKey不存在"));
    }
}

package com.ads.sdk.api;

import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.pull.AdPuller;
import com.ads.pull.databean.AdModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jihuoniao.sdk.JiHuoNiaoSDKManager;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdLoadListener;
import com.jihuoniao.sdk.lib.BannerCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adserver.AdStrategyServer;

// the SDK's other jobs, each from its API class through its manager, AdPuller, a channel module and the
// network stand-in to the caller's listener; a banner through a channel's banner module; a strategy whose first
// channel fails and whose next one loads.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdJobsTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Object> args = new HashMap<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void start() {
        AdStrategyServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        JiHuoNiaoSDKManager.sharedAds().startWithAppId(activity, "YOUR_JIHUONIAO_APP_ID", "YOUR_JIHUONIAO_APP_KEY");
    }

    /** A listener of the given API type that records each call's name (an error with its code) and first argument. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? 0 : "listener";
            args.put(method.getName(), a == null ? null : a[0]);
            events.add(method.getName().equals("onADError") ? "onADError " + a[0] : method.getName());
            return null;
        });
    }

    /** Runs the main looper while the SDK's threads work, until the listener has heard count events. */
    private void awaitEvents(int count) {
        waitFor(() -> events.size() >= count, 20000);
    }

    /** Taps the placeholder view showing the word (its content description) in the activity's window. */
    private void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardKeptThenShownRewardedAndClosed() throws Exception {
        RewardAd reward = new RewardAd();
        reward.loadAd(activity, "YOUR_REWARD_AD_ID", false, listener(RewardAd.AdListener.class));
        awaitEvents(1);
        assertEquals(List.of("onADLoaded"), events);

        assertTrue(reward.showAd());
        awaitEvents(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap("Close");
        assertEquals(List.of("onADLoaded", "onADShow", "onADExpose", "onADReward", "onADClose"), events);

        assertFalse(reward.showAd());
        awaitEvents(6);
        assertEquals("onADError 500099777", events.get(5));
    }

    @Test
    public void interstitialShowsOverActivityAndCloses() throws Exception {
        new InterstitialAd().loadAd(activity, "YOUR_INTERSTITIAL_AD_ID", listener(InterstitialAd.AdListener.class));
        awaitEvents(1);
        tap("Octopus interstitial octopus-demo-interstitial");
        tap("Close");
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), events);
    }

    @Test
    public void feedItemsRenderIntoContainer() throws Exception {
        new FeedAd().loadAd(activity, "YOUR_FEED_AD_ID", 2, listener(FeedAd.AdListener.class));
        awaitEvents(1);
        assertEquals(List.of("onADLoaded"), events);
        for (Object item : (List<?>) args.get("onADLoaded")) {
            container.addView((View) ((FeedData<?>) item).getViews());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.getChildCount());
        assertTrue(events.contains("onADExposure"));

        container.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onADClick", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenPlaysAndCloses() throws Exception {
        new FullScreenAd().loadAd(activity, "YOUR_FULLSCREEN_AD_ID", listener(FullScreenAd.AdListener.class));
        awaitEvents(3);
        tap("Close");
        assertEquals(List.of("onADLoaded", "onADPlayStart", "onADExposure", "onADClose"), events);
    }

    @Test
    public void fullScreenFallsBackToNextChannelWhenFirstHasNoAd() throws Exception {
        new FullScreenAd().loadAd(activity, "FALLBACK_FULLSCREEN_AD_ID", listener(FullScreenAd.AdListener.class));
        awaitEvents(1);
        tap("Close");
        assertEquals(List.of("onADExposure", "onADClose"), events);

        JsonArray channels = null;
        for (long end = System.currentTimeMillis() + 10000; channels == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (JsonObject report : AdStrategyServer.reports()) {
                if (report.has("channels") && report.getAsJsonArray("channels").size() == 2) channels = report.getAsJsonArray("channels");
            }
        }
        assertEquals("{3=LOAD_ERROR, 2=LOADED}", statuses(channels));
    }

    private static String statuses(JsonArray channels) {
        Map<Integer, String> out = new LinkedHashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            JsonObject c = channels.get(i).getAsJsonObject();
            out.put(c.get("unit_id").getAsInt(), c.get("status").getAsString());
        }
        return out.toString();
    }

    @Test
    public void contentPageLoads() throws Exception {
        new ContentAd().loadAd(activity, "YOUR_CONTENT_AD_ID", listener(ContentAd.AdListener.class));
        awaitEvents(1);
        assertEquals(List.of("onLoaded"), events);
        assertTrue(args.get("onLoaded") instanceof ContentPage);
    }

    @Test
    public void cpuPageLoadsAndRewardsReading() throws Exception {
        new CpuAd().loadAd(activity, "YOUR_CPU_AD_ID", listener(CpuAd.AdListener.class));
        awaitEvents(1);
        container.addView(((CpuPage) args.get("onLoaded")).getView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        awaitEvents(2);
        assertEquals(List.of("onLoaded", "onReward"), events);
    }

    /** Banner has no manager: AdPuller runs the model and the channel's banner module fills the container. */
    private class BannerLoad implements AdLoadListener, BannerCallback {
        @Override
        public void onLoadAdapter(AdConfigHolder holder, AdModel model) {
            new com.ads.sdk.channel.s1.Budget().init(holder, activity, model.getAppId(), model)
                    .bannerAd(holder, activity, container, model.getAdId(), model, this);
        }

        @Override
        public void onError(String slotId, int code, String message, List<AdModel> models) {
            events.add("error " + code);
        }

        @Override
        public void onFinish(String slotId, int code, List<AdModel> models) {
        }

        @Override
        public void onRequest(AdModel model) {
        }

        @Override
        public void onLoaded(AdModel model) {
            events.add("loaded");
        }

        @Override
        public void onExposure(AdModel model) {
            events.add("exposure");
        }

        @Override
        public void onClick(AdModel model) {
            events.add("click");
        }

        @Override
        public void onClose(AdModel model) {
            events.add("close");
        }
    }

    @Test
    public void bannerFillsContainerThroughChannelModule() throws Exception {
        AdModel model = new AdModel("BANNER", "gdt", 1, "gdt-demo-app", "gdt-demo-banner", "", "", 5000, "YOUR_JIHUONIAO_APP_ID", "BANNER");
        new AdPuller().setup(activity, container, new ArrayList<>(List.of(model)), "banner", new BannerLoad()).startLoading();
        awaitEvents(2);
        tap("广点通Banner gdt-demo-banner");
        assertEquals("loaded", events.get(0));
        assertEquals("exposure", events.get(1));
        assertEquals("click", events.get(events.size() - 1));
        assertEquals(1, container.getChildCount());
    }
}

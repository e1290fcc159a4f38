/*
 * Each test drives a public ad API class with a listener from listener(), which records callback
 * names in events and their arguments in args, keyed by name. awaitEvents(n) waits for n recorded
 * events. Idling the main looper advances timed steps, and tap presses a view by its label.
 * Assertions compare the exact order of recorded callbacks. The fallback test also polls the
 * strategy server's reports for per-channel statuses.
 */
package com.ads.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.ads.pull.databean.AdModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adserver.AdStrategyServer;

// the SDK's other jobs, each from its API class through its manager, AdPuller, a channel module and the
// network stand-in to the caller's listener; a banner through a channel's banner module; a strategy whose first
// channel fails and whose next one loads.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdJobsTest extends AdTestBase {
    /**
     * The reward ad is single-use. After one full show, a second showAd returns false and the
     * sixth event is onADError with that code.
     */
    @Test
    public void rewardKeptThenShownRewardedAndClosed() throws Exception {
        RewardAd reward = new RewardAd();
        reward.loadAd(activity, "YOUR_REWARD_AD_ID", false, listener(RewardAd.AdListener.class));
        awaitEvents(1);
        assertEquals(List.of("onADLoaded"), events);

        assertTrue(reward.showAd());
        // Three events are loaded, show and expose. The six-second idle then lets the timed
        // playback run, so onADReward is recorded before Close is tapped.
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
        // The interstitial listener records no load event, so the one event awaited is the
        // exposure.
        awaitEvents(1);
        tap("Octopus interstitial octopus-demo-interstitial");
        tap("Close");
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), events);
    }

    @Test
    public void feedItemsRenderIntoContainer() throws Exception {
        // Requesting 2 items gives two feed entries. Each entry's views are added to the
        // container, and idling the looper lets exposure fire.
        new FeedAd().loadAd(activity, "YOUR_FEED_AD_ID", 2, listener(FeedAd.AdListener.class));
        awaitEvents(1);
        assertEquals(List.of("onADLoaded"), events);
        for (Object item : (List<?>) args.get("onADLoaded")) {
            container.addView((View) ((FeedData<?>) item).getViews());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.getChildCount());
        assertTrue(events.contains("onADExposure"));

        // Clicking the second child must make onADClick the most recent event.
        container.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onADClick", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenPlaysAndCloses() throws Exception {
        new FullScreenAd().loadAd(activity, "YOUR_FULLSCREEN_AD_ID", listener(FullScreenAd.AdListener.class));
        // The three events awaited are loaded, play start and exposure, all before Close is
        // tapped.
        awaitEvents(3);
        tap("Close");
        assertEquals(List.of("onADLoaded", "onADPlayStart", "onADExposure", "onADClose"), events);
    }

    @Test
    public void fullScreenFallsBackToNextChannelWhenFirstHasNoAd() throws Exception {
        new FullScreenAd().loadAd(activity, "FALLBACK_FULLSCREEN_AD_ID", listener(FullScreenAd.AdListener.class));
        awaitEvents(1);
        tap("Close");
        // Here the recorded list holds only exposure and close, with no onADLoaded, even though
        // the second channel loads.
        assertEquals(List.of("onADExposure", "onADClose"), events);

        JsonArray channels = null;
        // Reports arrive asynchronously, so this polls every 10 ms for up to 10 s for one listing
        // two channels. If none appears, channels stays null.
        for (long end = System.currentTimeMillis() + 10000; channels == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (JsonObject report : AdStrategyServer.reports()) {
                if (report.has("channels") && report.getAsJsonArray("channels").size() == 2) channels = report.getAsJsonArray("channels");
            }
        }
        // The expected string shows unit 3 failing first and unit 2 loading next, in the report's
        // array order.
        assertEquals("{3=LOAD_ERROR, 2=LOADED}", statuses(channels));
    }

    /**
     * Builds a unit_id to status map in report order. For channels [{unit_id 3, LOAD_ERROR},
     * {unit_id 2, LOADED}] it returns "{3=LOAD_ERROR, 2=LOADED}". A repeated unit_id keeps its
     * first position but takes the later status.
     */
    private static String statuses(JsonArray channels) {
        Map<Integer, String> out = new LinkedHashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            JsonObject c = channels.get(i).getAsJsonObject();
            out.put(c.get("unit_id").getAsInt(), c.get("status").getAsString());
        }
        return out.toString();
    }

    @Test
    public void cpuPageLoadsAndRewardsReading() throws Exception {
        new CpuAd().loadAd(activity, "YOUR_CPU_AD_ID", listener(CpuAd.AdListener.class));
        awaitEvents(1);
        container.addView(((CpuPage) args.get("onLoaded")).getView());
        // Six seconds of main-looper time let the page's reading reward fire. awaitEvents(2) then
        // confirms onReward follows onLoaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        awaitEvents(2);
        assertEquals(List.of("onLoaded", "onReward"), events);
    }

    @Test
    public void bannerFillsContainerThroughChannelModule() throws Exception {
        AdModel model = new AdModel("BANNER", "gdt", 1, "gdt-demo-app", "gdt-demo-banner", "", "", 5000, "YOUR_JIHUONIAO_APP_ID", "BANNER");
        // By its use, bannerTapped returns the banner's callbacks in order after the labelled view
        // is tapped. The expected order is load, exposure, then click.
        assertEquals(List.of("loaded", "exposure", "click"), bannerTapped(new com.ads.sdk.channel.s1.Budget(), model, "广点通Banner gdt-demo-banner"));
    }
}

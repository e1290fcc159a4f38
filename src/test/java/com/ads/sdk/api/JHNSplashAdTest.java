/*
 * Loads a splash for a placement through JHNSplashAd with an anonymous listener that records short
 * event names, then checks what the container holds as the main looper's clock advances. Before
 * each test the strategy server is started; each test then builds its own Activity and container
 * in loadSplash and starts the SDK with debug on.
 */
package com.ads.sdk.api;

import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jihuoniao.sdk.JiHuoNiaoSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adserver.AdStrategyServer;

// SplashActivity's splash: JHNSplashAd loads the placement's strategy from the ad server, runs its channel
// through AdPuller and shows the network's ad in the container until it closes.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JHNSplashAdTest {
    /**
     * Filled by the listener on the main looper and read by awaitEvents and the assertions.
     */
    private final List<String> events = new ArrayList<>();
    private FrameLayout container;

    @Before
    public void startServer() {
        AdStrategyServer.start();
    }

    private void loadSplash(String spaceId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Debug is switched on before startWithAppId.
        JiHuoNiaoSDKManager.sharedAds().setDebug(true);
        JiHuoNiaoSDKManager.sharedAds().startWithAppId(activity, "YOUR_JIHUONIAO_APP_ID", "YOUR_JIHUONIAO_APP_KEY");
        new JHNSplashAd().loadAd(activity, container, spaceId, new SplashAd.AdListener() {
            @Override
            public void onADLoaded() {
                events.add("loaded");
            }

            @Override
            public void onADClose() {
                events.add("closed");
            }

            @Override
            public void onADError(int code, String message, String detail) {
                events.add("error " + code);
            }

            @Override
            public void onADExposure() {
                events.add("exposed");
            }

            @Override
            public void onADClick() {
                events.add("click");
            }
        });
    }

    /** Runs the main looper while the SDK's threads work, until the listener has heard count events. */
    private void awaitEvents(int count) {
        waitFor(() -> events.size() >= count, 20000);
    }

    @Test
    public void splashLoadsShowsInContainerAndCloses() throws Exception {
        loadSplash("YOUR_SPLASH_AD_ID");
        // Two events are awaited, the load and the exposure, after which the splash view is the
        // container's only child.
        awaitEvents(2);
        assertEquals(List.of("loaded", "exposed"), events);
        assertEquals(1, container.getChildCount());

        // Six seconds of clock let the splash run out without any tap. It closes itself and leaves
        // the container empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("loaded", "exposed", "closed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void strategyWithoutChannelEndsInError() throws Exception {
        // The EMPTY_SPLASH_AD_ID placement has no channel in its strategy, so the single event
        // awaited is the error with code 500089777.
        loadSplash("EMPTY_SPLASH_AD_ID");
        awaitEvents(1);
        assertEquals(List.of("error 500089777"), events);
        // Nothing is added to the container when the load ends in an error.
        assertTrue(container.getChildCount() == 0);
    }
}

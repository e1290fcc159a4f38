/*
 * Exercises the com.kc.openset ad entry points under Robolectric against OsetServer: banner,
 * splash, cached reward and insert ads, full-screen video, feed and draw feed, suspend ad, and the
 * H5 and dial pages. Before each test, the SDK is initialised and the test gets a blank Activity
 * with a FrameLayout container. Every listener is a recorder() proxy writing into the shared calls
 * map, and await blocks until a named callback has arrived. play advances the main looper's clock
 * so timed ads run to their end without real waiting.
 */
package com.kc.openset;

import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kc.openset.activity.OSETConstellatoryActivity;
import com.kc.openset.activity.OSETDiaH5Activity;
import com.kc.openset.activity.OSETDialActivity;
import com.kc.openset.activity.OSETTreasureActivity;
import com.kc.openset.activity.OSETWebViewActivity;
import com.kc.openset.ad.OSETInsertCache;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.kc.openset.ad.OSETSplash;
import com.kc.openset.listener.OSETInitListener;
import com.kc.openset.listener.OSETSuspendListener;
import com.od.ads.InsertAdCache;
import com.od.ads.RewardAdCache;
import com.od.util.AdConfig2;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.OsetServer;

// What com.kc.openset offers its caller besides init and the reward preload, each entry through its adapters
// to the network stand-ins and the OSET server stand-in (stubs/server/oset.json) and back to the caller's listener
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OSETAdsTest {
    /** Callback name -> arguments of its last call, for every listener made by recorder(). */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    /**
     * Blank activity built before each test; ads are shown in it, and the intents it starts are
     * read through its shadow.
     */
    private Activity activity;
    /**
     * Content view of the activity; banner, splash and suspend ads are placed into it.
     */
    private FrameLayout container;

    @Before
    public void initAndOpenAScreen() throws InterruptedException {
        OsetServer.start();
        OSETSDK.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_AD_APP_ID", recorder(OSETInitListener.class));
        // Waits for both the listener's onSuccess and AdConfig2.opendspInit, so tests start with
        // both initialisations finished.
        waitFor(() -> calls.containsKey("onSuccess") && AdConfig2.opendspInit);
        // The init callbacks are cleared so each test's await sees only its own; onSuccess would
        // otherwise be found at once.
        calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A listener of the given type that records its callbacks in calls. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // A dynamic proxy implements the listener interface, and every call on it lands in the
        // handler below.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods such as equals, hashCode and toString are answered by the calls map
            // instead of being recorded as callbacks.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(calls, args);
            }
            // Only the last call of each name is kept. A null args array (a method without
            // parameters) is stored as an empty array, so readers always get an array.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    private Object[] await(String callback) throws InterruptedException {
        waitFor(() -> calls.containsKey(callback));
        // If the wait ends without the callback, the assertion message lists the callbacks that
        // did arrive.
        assertTrue(callback + " not in " + calls.keySet(), calls.containsKey(callback));
        return calls.get(callback);
    }

    /** Taps the placeholder view showing the word (its content description) in the activity's window. */
    private void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Placeholder ad views are found by content description rather than by id, and the first
        // match is clicked, so the word must pick out the intended view.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private static void play(long seconds) {
        // Advancing the looper clock by whole seconds runs delayed posts and countdowns, such as a
        // splash's display time or a video's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bannerIsShownInTheContainer() throws InterruptedException {
        OSETBanner.getInstance().show(activity, "YOUR_BANNER_AD_ID", container, recorder(OSETListener.class));
        await("onShow");
        // The first network's placeholder banner is a TextView whose text starts with that
        // network's label.
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("穿山甲Banner"));
        OSETBanner.getInstance().destroy();
    }

    @Test
    public void bannerFallsBackToTheNextNetworkWhenTheFirstHasNoAd() throws InterruptedException {
        // Request errors are counted before the show because earlier tests may have recorded some;
        // the test expects exactly one more.
        int errors = Collections.frequency(OsetServer.events(), "/track/event/request_error");
        OSETBanner.getInstance().show(activity, "YOUR_BANNER_FALLBACK_AD_ID", container, recorder(OSETListener.class));
        await("onShow");
        // The banner's view type shows that the second network served the ad.
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        waitFor(() -> Collections.frequency(OsetServer.events(), "/track/event/request_error") > errors);
        assertEquals(errors + 1, Collections.frequency(OsetServer.events(), "/track/event/request_error"));
        OSETBanner.getInstance().destroy();
    }

    @Test
    public void splashIsLoadedIntoTheContainerShownAndClosedAfterItsTime() throws InterruptedException {
        OSETSplash.getInstance().show(activity, container, "YOUR_SPLASH_AD_ID", recorder(OSETListener.class));
        await("onShow");
        assertEquals(1, container.getChildCount());
        // Six seconds is past the splash's display time, so onClose arrives and the container is
        // emptied.
        play(6);
        await("onClose");
        assertEquals(0, container.getChildCount());
        OSETSplash.getInstance().destroy();
    }

    @Test
    public void cachedRewardVideoIsShownRewardedAndVerifiedByTheServer() throws InterruptedException {
        OSETRewardVideoCache cache = OSETRewardVideoCache.getInstance();
        // Verification and server reward are both on, so the reward also triggers a server request
        // that verify checks later.
        cache.setContext(activity).setVerify(true).setServiceReward(true).setPosId("YOUR_INCENTIVE_AD_ID");
        cache.setOSETVideoListener(recorder(OSETVideoListener.class)).startLoad();
        // startLoad fills RewardAdCache asynchronously, so showAd waits until cacheData is set.
        waitFor(() -> RewardAdCache.getInstance().cacheData != null);
        cache.showAd(activity);
        // The first argument of onShow is the key for this showing; onReward and verify use the
        // same key.
        String key = (String) await("onShow")[0];
        play(6);
        assertEquals(key, await("onReward")[0]);
        // verify is called only after the server has received the reward request, so the check
        // finds it.
        waitFor(() -> OsetServer.events().contains("/reward/ad/service/v3"));
        cache.verify(key, recorder(OnVerifyResultListener.class));
        assertEquals(true, await("onVerifyResult")[0]);
        cache.destroy();
    }

    @Test
    public void insertCacheKeepsTheHigherPricedAdAndShowsIt() throws InterruptedException {
        OSETInsertCache.getInstance().setContext(activity).setPosId("YOUR_INSERT_AD_ID")
                .setOSETListener(recorder(OSETListener.class)).startLoad();
        waitFor(() -> InsertAdCache.getInstance().cacheData != null);
        // More than one network answers for this position; the cache keeps the one named here,
        // which is the higher-priced answer.
        assertEquals("kuaishou", InsertAdCache.getInstance().cacheData.getPlat());
        OSETInsertCache.getInstance().showAd(activity);
        await("onShow");
        OSETInsertCache.getInstance().destroy();
    }

    @Test
    public void baiduInsertIsShownClickedAndClosed() throws InterruptedException {
        OSETInsertCache.getInstance().setContext(activity).setPosId("YOUR_BAIDU_INSERT_AD_ID")
                .setOSETListener(recorder(OSETListener.class)).startLoad();
        waitFor(() -> InsertAdCache.getInstance().cacheData != null);
        OSETInsertCache.getInstance().showAd(activity);
        await("onShow");
        // Clicking the placeholder insert ad found by this description yields onClick, and the
        // Close view yields onClose.
        tap("百度插屏 7000003");
        await("onClick");
        tap("Close");
        await("onClose");
        OSETInsertCache.getInstance().destroy();
    }

    @Test
    public void fullScreenVideoLoadsAndIsShown() throws InterruptedException {
        OSETFullVideo.getInstance().load(activity, "YOUR_FULL_VIDEO_AD_ID", recorder(OSETVideoListener.class));
        await("onLoad");
        OSETFullVideo.getInstance().showAd(activity);
        await("onShow");
        play(6);
        await("onVideoEnd");
    }

    @Test
    public void informationFeedHandsOverItsViews() throws InterruptedException {
        // Asks for 2 ads; loadSuccess hands over a list of that many views, and onShow is awaited
        // after one is attached to the container.
        OSETInformation.getInstance().show(activity, "YOUR_INFORMATION_AD_ID", 600, 0, 2, recorder(OSETInformationListener.class));
        List<?> views = (List<?>) await("loadSuccess")[0];
        assertEquals(2, views.size());
        container.addView((View) views.get(0));
        await("onShow");
    }

    @Test
    public void drawFeedHandsOverItsViews() throws InterruptedException {
        // One draw ad is asked for, and loadSuccess returns a list with one view.
        OSETDrawInformation.getInstance().show(activity, "YOUR_DRAW_AD_ID", 600, 900, 1, recorder(OSETDrawInformationListener.class));
        assertEquals(1, ((List<?>) await("loadSuccess")[0]).size());
    }

    @Test
    public void suspendAdShowsItsImageAndOpensItsLandingPage() throws InterruptedException {
        OSETSuspend.getInstance().show(activity, "YOUR_SUSPEND_AD_ID", container, recorder(OSETSuspendListener.class));
        await("loadSuccess");
        // The suspend ad's image is the container's first child; clicking it starts the web page
        // activity with the landing url.
        container.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OSETWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://landing.example/s1", next.getStringExtra("url"));
    }

    @Test
    public void h5EntriesStartTheirPages() {
        OSETVideoListener listener = recorder(OSETVideoListener.class);
        // Each entry starts its own activity. assertPage takes that intent before the next entry
        // runs, because getNextStartedActivity returns and removes the oldest started intent.
        OSETAlmanac.getInstance().showAlmanac(activity, "r1", "i1", listener);
        assertPage(OSETTreasureActivity.class, "https://lunar.adsdk.example");
        new OSETStudy().showStudy(activity, "r1", "i1", "b1", 5, listener);
        assertPage(OSETTreasureActivity.class, "https://question.adsdk.example");
        OSETDialH5.getInstance().showLuckyTurntable(activity, "u1", "r1", "b1", "i1", listener);
        assertPage(OSETDiaH5Activity.class, "https://roulette.adsdk.example");
        // The dial gets prize names instead of a url, so its page is checked for those names.
        OSETDial.getInstance().show(activity, "手机", 5, "红包", "b1", "i1", "r1", 3, 10, null);
        assertPage(OSETDialActivity.class, null);
        OSETConstellatory.getInstance().show(activity, "b1", "i1", "r1", null);
        assertPage(OSETConstellatoryActivity.class, null);
    }

    /** The next started activity is page, and it shows the url it was handed (the dial: its prizes). */
    private void assertPage(Class<? extends Activity> page, String url) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // The started activity is built from the intent, and the first child of its content view
        // is inspected: a WebView on url pages, otherwise possibly a TextView listing prizes.
        View content = ((ViewGroup) Robolectric.buildActivity(page, next).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        if (url != null) {
            // The shadow WebView records the last url loaded, which must equal the url the entry
            // handed over.
            assertEquals(url, shadowOf((WebView) content).getLastLoadedUrl());
        } else if (content instanceof TextView) {
            assertEquals("手机\n红包", ((TextView) content).getText().toString());
        }
    }
}

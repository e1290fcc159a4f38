/*
 * Drives each ad format through its API class (JHNSplashAd, InterstitialAd, RewardAd,
 * FullScreenAd, FeedAd, ContentAd) with the recording listener from AdTestBase, then compares the
 * ordered event names the caller heard. Each helper loads one format for a space id and waits for
 * a set number of events. It then acts as the user would: it taps the view whose content
 * description holds a word, advances the looper clock, or taps Close. It returns what was heard
 * through heard(), which also clears it, so several assertions in one test each see only their own
 * format. Banners have no API class and go through bannerTapped with a channel's Budget and an
 * AdModel.
 */
package com.ads.sdk.api;

import static com.fenbevel.plantmaster.ui.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.ads.pull.databean.AdModel;
import com.kwad.sdk.api.KsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// Each network from a strategy naming it, through the API classes of the formats its channel has (the banner, which
// has none, from its model through AdPuller), the channel's module and the network stand-in to the caller's
// listener: GDT (feed), Sigmob, GroMore, Baidu, WindMill, Mintegral, FoxADX and iFLYTEK; and the Kuaishou content
// page shown with its page and video events.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworksTest extends AdTestBase {
    /** Shows the space's splash, taps it (when a word is given) and skips it. */
    private List<String> splashTappedAndSkipped(String spaceId, String word) {
        new JHNSplashAd().loadAd(activity, container, spaceId, listener(SplashAd.AdListener.class));
        // Waits for two events, the load and the exposure, in whichever order the space reports
        // them, before the ad is tapped and skipped.
        awaitEvents(2);
        // A null word skips the tap, so no onADClick is heard, as with the GROMORE_AD_ID splash.
        if (word != null) tap(word);
        // Skip ends the splash, which produces the onADClose at the end of each expected list.
        tap("Skip");
        return heard();
    }

    /** Shows the space's interstitial, taps it and closes it. */
    private List<String> interstitialTappedAndClosed(String spaceId, String word) {
        new InterstitialAd().loadAd(activity, spaceId, listener(InterstitialAd.AdListener.class));
        // Waits for one event: the exposure, or onADCached where the space reports caching first.
        awaitEvents(1);
        tap(word);
        tap("Close");
        return heard();
    }

    /** Plays the space's rewarded video to its end and closes it; a kept one is shown once loaded. */
    private List<String> rewardPlayedAndClosed(String spaceId, boolean autoShow, int shownEvents) {
        RewardAd reward = new RewardAd();
        // With autoShow true the ad shows itself once loaded; with false it is kept until showAd()
        // is called.
        reward.loadAd(activity, spaceId, autoShow, listener(RewardAd.AdListener.class));
        awaitEvents(1);
        // A kept ad is shown only after its load event, and showAd() must report true.
        if (!autoShow) assertTrue(reward.showAd());
        // shownEvents counts from the start, the load included: 2 waits for onADLoaded plus one
        // show event, and 3 (MINTEGRAL_AD_ID) waits for onADShow and onADExpose as well.
        awaitEvents(shownEvents);
        // Six seconds of looper clock play the video past its end, so the completion and reward
        // are reported before Close.
        play(6);
        tap("Close");
        return heard();
    }

    /** Shows the space's full-screen video and closes it. */
    private List<String> fullScreenClosed(String spaceId) {
        new FullScreenAd().loadAd(activity, spaceId, listener(FullScreenAd.AdListener.class));
        // The single event awaited is the exposure; a full-screen video reports no load event to
        // the caller.
        awaitEvents(1);
        tap("Close");
        return heard();
    }

    /** Loads one item of the space's feed, shows it in the container and taps it. */
    private List<String> feedShownAndTapped(String spaceId, int loadedEvents, String word) {
        new FeedAd().loadAd(activity, spaceId, 1, listener(FeedAd.AdListener.class));
        // loadedEvents is 1 when only onADLoaded comes, and 2 when the space also reports
        // onRenderSuccess before its views may be attached.
        awaitEvents(loadedEvents);
        // The listener stored the first argument of onADLoaded in args: a list of FeedData. The
        // views of its first item are attached to the container so that tap can find them in the
        // window.
        container.addView((View) ((FeedData<?>) ((List<?>) args.get("onADLoaded")).get(0)).getViews());
        tap(word);
        // The container is emptied because a later bannerTapped asserts that it holds exactly one
        // child.
        container.removeAllViews();
        return heard();
    }

    /**
     * Builds the model that AdPuller runs for a banner: banner("windmill", 12,
     * "windmill-demo-banner") puts "windmill" in the second slot and "windmill-demo-app" in the
     * fourth, and the other arguments are the same for every banner.
     */
    private static AdModel banner(String identifier, int unit, String adId) {
        return new AdModel("BANNER", identifier, unit, identifier + "-demo-app", adId, "", "", 5000, "YOUR_JIHUONIAO_APP_ID", "BANNER");
    }

    @Test
    public void sigmobFormats() throws Exception {
        assertEquals(List.of("onADLoaded", "onADExposure", "onADClick", "onADClose"), splashTappedAndSkipped("SIGMOB_AD_ID", "SigMob开屏 e5a1f0c3"));
        // The SIGMOB_AD_ID rewarded video reports onADComplete before onADReward; the
        // GROMORE_AD_ID one reports no completion.
        assertEquals(List.of("onADLoaded", "onADShow", "onADComplete", "onADReward", "onADClose"), rewardPlayedAndClosed("SIGMOB_AD_ID", true, 2));
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("SIGMOB_AD_ID", "SigMob全屏视频 e5a1f0c3"));
        // A full-screen video closed without a tap reports only its exposure and close.
        assertEquals(List.of("onADExposure", "onADClose"), fullScreenClosed("SIGMOB_AD_ID"));
    }

    @Test
    public void groMoreFormats() throws Exception {
        assertEquals(List.of("onADLoaded", "onADExposure", "onADClose"), splashTappedAndSkipped("GROMORE_AD_ID", null));
        assertEquals(List.of("onADLoaded", "onADShow", "onADReward", "onADClose"), rewardPlayedAndClosed("GROMORE_AD_ID", true, 2));
        // a kept rewarded video shown later still reports its show, reward and close
        assertEquals(List.of("onADLoaded", "onADShow", "onADReward", "onADClose"), rewardPlayedAndClosed("GROMORE_AD_ID", false, 2));
        // The tap produces onADClick between the exposure and the close.
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("GROMORE_AD_ID", "GroMore插屏 102000002"));
        assertEquals(List.of("onADExposure", "onADClose"), fullScreenClosed("GROMORE_AD_ID"));
    }

    @Test
    public void baiduSplashInterstitialBannerAndFeed() throws Exception {
        // the Baidu module shows the splash inside its load callback: the caller hears the exposure first
        assertEquals(List.of("onADExposure", "onADLoaded", "onADClick", "onADClose"), splashTappedAndSkipped("BAIDU_AD_ID", "百度开屏 7000002"));
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("BAIDU_AD_ID", "百度插屏 7000002"));
        // The Budget from com.ads.sdk.channel.s7 is handed to bannerTapped, whose BannerLoad
        // records the lower-case names loaded, exposure and click.
        assertEquals(List.of("loaded", "exposure", "click"), bannerTapped(new com.ads.sdk.channel.s7.Budget(), banner("baidu", 7, "baidu-demo-banner"), "百度Banner baidu-demo-banner"));
        // This feed reports a single load event, so its view is attached right after onADLoaded.
        assertEquals(List.of("onADLoaded", "onADExposure", "onADClick"), feedShownAndTapped("BAIDU_AD_ID", 1, "百度信息流 7000002"));
    }

    @Test
    public void gdtFeedShownAndTapped() throws Exception {
        // Two events are awaited here, onADLoaded and onRenderSuccess, before the item's views are
        // attached.
        assertEquals(List.of("onADLoaded", "onRenderSuccess", "onADExposure", "onADClick"), feedShownAndTapped("GDT_AD_ID", 2, "广点通信息流 gdt-demo-feed #1"));
    }

    @Test
    public void kuaishouContentPageShownReportsPageAndVideoEvents() throws Exception {
        new ContentAd().loadAd(activity, "YOUR_CONTENT_AD_ID", listener(ContentAd.AdListener.class));
        awaitEvents(1);
        // The content page reaches the test as the first argument of onLoaded, kept in args.
        ContentPage<?> page = (ContentPage<?>) args.get("onLoaded");
        assertEquals(1, page.getType());
        // The page's item is a KsContentPage whose fragment is committed with commitNow, so it is
        // attached before the wait for its page and video events.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ((KsContentPage) page.getItem()).getFragment()).commitNow();
        // Three events: onLoaded, onPageEnter and onVideoPlayStart.
        awaitEvents(3);
        ArrayList<View> shown = new ArrayList<>();
        // The search covers the whole window, because the fragment lives under
        // android.R.id.content rather than the container.
        activity.getWindow().getDecorView().findViewsWithText(shown, "快手内容页 90010003", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, shown.size());
        // Six seconds of clock play the video to its end, which brings the fourth event,
        // onVideoPlayCompleted.
        play(6);
        awaitEvents(4);
        assertEquals(List.of("onLoaded", "onPageEnter", "onVideoPlayStart", "onVideoPlayCompleted"), events);
        // The cast unboxes the value so the call resolves to assertEquals(long, long) instead of
        // being ambiguous with assertEquals(Object, Object).
        assertEquals(2, (int) page.getContentItem().getMaterialType());
    }

    @Test
    public void windMillFormats() throws Exception {
        assertEquals(List.of("onADLoaded", "onADExposure", "onADClick", "onADClose"), splashTappedAndSkipped("WINDMILL_AD_ID", "WindMill splash windmill-demo-placement"));
        // A kept rewarded video that is shown later still reports completion, reward and close.
        assertEquals(List.of("onADLoaded", "onADShow", "onADComplete", "onADReward", "onADClose"), rewardPlayedAndClosed("WINDMILL_AD_ID", false, 2));
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("WINDMILL_AD_ID", "WindMill interstitial windmill-demo-placement"));
        assertEquals(List.of("onADExposure", "onADClose"), fullScreenClosed("WINDMILL_AD_ID"));
        // The banner runs through the Budget from com.ads.sdk.channel.windmill.
        assertEquals(List.of("loaded", "exposure", "click"), bannerTapped(new com.ads.sdk.channel.windmill.Budget(), banner("windmill", 12, "windmill-demo-banner"), "WindMill banner windmill-demo-banner"));
    }

    @Test
    public void mintegralFormats() throws Exception {
        // This splash reports its exposure before its load.
        assertEquals(List.of("onADExposure", "onADLoaded", "onADClick", "onADClose"), splashTappedAndSkipped("MINTEGRAL_AD_ID", "Mintegral splash mintegral-demo-unit"));
        // Three events are awaited because onADExpose follows onADShow before playback.
        assertEquals(List.of("onADLoaded", "onADShow", "onADExpose", "onADReward", "onADClose"), rewardPlayedAndClosed("MINTEGRAL_AD_ID", true, 3));
        assertEquals(List.of("onADCached", "onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("MINTEGRAL_AD_ID", "Mintegral interstitial mintegral-demo-unit"));
        // an interstitial watched to its end still reports its close
        new InterstitialAd().loadAd(activity, "MINTEGRAL_AD_ID", listener(InterstitialAd.AdListener.class));
        // Two events, onADCached then onADExposure, come before the video is played through
        // without a tap.
        awaitEvents(2);
        play(6);
        tap("Close");
        // No onADClick, since nothing was tapped.
        assertEquals(List.of("onADCached", "onADExposure", "onADClose"), heard());
    }

    @Test
    public void foxAdxFormats() throws Exception {
        assertEquals(List.of("onADLoaded", "onADExposure", "onADClick", "onADClose"), splashTappedAndSkipped("FOXADX_AD_ID", "FoxADX splash 330001"));
        // No onADShow here: onADExpose is the second event awaited.
        assertEquals(List.of("onADLoaded", "onADExpose", "onADReward", "onADClose"), rewardPlayedAndClosed("FOXADX_AD_ID", false, 2));
        assertEquals(List.of("onADCached", "onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("FOXADX_AD_ID", "FoxADX interstitial 330001"));
    }

    @Test
    public void iflytekFormats() throws Exception {
        assertEquals(List.of("onADExposure", "onADLoaded", "onADClick", "onADClose"), splashTappedAndSkipped("IFLYTEK_AD_ID", "iFLYTEK splash iflytek-demo-unit"));
        assertEquals(List.of("onADExposure", "onADClick", "onADClose"), interstitialTappedAndClosed("IFLYTEK_AD_ID", "iFLYTEK interstitial iflytek-demo-unit"));

        new FeedAd().loadAd(activity, "IFLYTEK_AD_ID", 1, listener(FeedAd.AdListener.class));
        // This feed reports its exposure before its load, so both are awaited before its views are
        // attached.
        awaitEvents(2);
        assertEquals(List.of("onADExposure", "onADLoaded"), heard());
        container.addView((View) ((FeedData<?>) ((List<?>) args.get("onADLoaded")).get(0)).getViews());
        // Unlike tap, find matches a TextView's text on shown views only, so this checks the item
        // renders. There is no tap, so no click is expected.
        assertNotNull(find(container, "iFLYTEK feed iflytek-demo-unit"));
        // Emptied before bannerTapped, which asserts exactly one child in the container.
        container.removeAllViews();

        assertEquals(List.of("loaded", "exposure", "click"), bannerTapped(new com.ads.sdk.channel.s9.Budget(), banner("iflytek", 9, "iflytek-demo-banner"), "iFLYTEK banner iflytek-demo-banner"));
    }
}

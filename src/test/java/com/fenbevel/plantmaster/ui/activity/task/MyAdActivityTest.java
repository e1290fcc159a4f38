/*
 * Tests the watch-ad task. WebActivity is opened on the task page after a login, and its app
 * bridge object is called with watchAd. The Intent that watchAd starts for a result is used to
 * build MyAdActivity, which must reach the playing state. Skipping the ad waits for the screen to
 * close and hands its result back to WebActivity through receiveResult. The fields web and started
 * link these steps, so watch must run before skip. The tests check the member's points on the
 * server, the page reload, which dialog is on top of the window, and the Intents the buttons
 * start.
 */
package com.fenbevel.plantmaster.ui.activity.task;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.Screens;
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.ui.dialog.AdDialog;
import com.fenbevel.plantmaster.ui.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;
import server.BackendServer;

// the watch-ad task: the H5 page's "app" bridge in WebActivity fetches an ad, MyAdActivity plays it
// (AdControlView), opens its target and reports the task (putWatchTask); AdDialog's buttons after a recorded task
@RunWith(RobolectricTestRunner.class)
public class MyAdActivityTest {
    private WebActivity web;
    /**
     * The Intent of the latest ad launch. skip passes it back in receiveResult, and the second
     * test copies it to make a changed launch.
     */
    private Intent started;

    @Before
    public void open() throws Exception {
        BackendServer.start();
        Screens.login("13800000150");
        // Every media source is reported with a 30000 ms duration and no preparation delay, so the
        // VideoView can prepare and reach the playing state under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://h5.example/trees/#/task");
        web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
    }

    /** The page asks for an ad of taskType; the ad screen it opens, playing. */
    private MyAdActivity watch(String taskType) throws InterruptedException {
        while (shadowOf(web).getNextStartedActivityForResult() != null) ;
        // The empty loop before this drains launches left by earlier calls, so the launch awaited
        // below belongs to this watchAd call.
        WebView page = web.findViewById(R.id.web_view);
        ((WebActivity) shadowOf(page).getJavascriptInterface("app")).watchAd(taskType, 1);
        waitFor(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
        started = shadowOf(web).getNextStartedActivityForResult().intent;
        // Plain starts recorded so far are cleared too, so later checks such as the tv_look Intent
        // see only starts made after this point.
        shadowOf(web).clearNextStartedActivities();
        return play(started);
    }

    private MyAdActivity play(Intent intent) throws InterruptedException {
        MyAdActivity ad = Robolectric.buildActivity(MyAdActivity.class, intent).setup().get();
        VideoView video = ad.findViewById(R.id.video_view);
        // Playing depends on the media info set in @Before; without it the wait would run out.
        waitFor(video::isPlaying);
        assertTrue(video.isPlaying());
        return ad;
    }

    /** Skips the ad (after its report comes back the screen closes) and hands its result to the page. */
    private void skip(MyAdActivity ad) throws InterruptedException {
        tap(ad.findViewById(R.id.ad_time));
        waitFor(ad::isFinishing);
        assertTrue(ad.isFinishing());
        // The ad's result code and result Intent are delivered to WebActivity as if the launched
        // screen had returned, paired with the Intent that launched it.
        shadowOf(web).receiveResult(started, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
    }

    /**
     * Dialogs are added to the decor view as its last child, so the last child is the one most
     * recently shown.
     */
    private View top() {
        ViewGroup decor = (ViewGroup) web.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void watchedAdIsRecordedAndItsCardOpensTargets() throws Exception {
        // Green points are read from the server before the ad, so the check below can compare
        // against them.
        double green = Screens.me().get("green").getAsDouble();
        MyAdActivity ad = watch("1");
        // For taskType 1 the ad's detail card opens GoodsDetailActivity with id 1001.
        tap(ad.findViewById(R.id.ad_detail));
        Intent goods = shadowOf(ad).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("id"));
        skip(ad);
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        assertNull(shadowOf(ad).getResultIntent());
        // A recorded watch adds 0.5 green points; for example, 10.0 before means 10.5 after,
        // within 0.001.
        assertEquals(green + 0.5, Screens.me().get("green").getAsDouble(), 0.001);
        // The page is reloaded exactly once after the result is handed back.
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.web_view)).getReloadInvocations());

        assertTrue(top() instanceof AdDialog);
        // The share button on AdDialog adds ShareDialog on top of it.
        tap(top().findViewById(R.id.tv_share));
        assertTrue(top() instanceof ShareDialog);

        // For taskType 2 the dialog's tv_look button opens WebActivity on the class page instead
        // of a goods screen.
        skip(watch("2"));
        tap(top().findViewById(R.id.tv_look));
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/class", page.getStringExtra("url"));
    }

    @Test
    public void refusedTaskReturnsFailureAndShowsNoCard() throws Exception {
        double welfare = Screens.me().get("welfare").getAsDouble();
        // The first ad screen is finished without skipping, so it sends no report; started still
        // holds its launch Intent for the copy below.
        watch("2").finish();
        // the page's ad screen reports an order the stand-in never issued
        MyAdActivity ad = play(new Intent(started).putExtra("orderNo", "AD0"));
        tap(ad.findViewById(R.id.ad_detail));
        // The taskType 2 ad card opens the class page URL, as it did in the first test.
        assertEquals("http://h5.example/class", shadowOf(ad).getNextStartedActivity().getStringExtra("url"));
        skip(ad);
        assertEquals("任务不存在或已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        // A refused report still returns RESULT_OK, but with status -1 in the result Intent. No
        // AdDialog appears, and welfare on the server stays the same.
        assertEquals(-1, shadowOf(ad).getResultIntent().getIntExtra("status", 0));
        assertFalse(top() instanceof AdDialog);
        assertEquals(welfare, Screens.me().get("welfare").getAsDouble(), 0.001);
    }
}

/*
 * Exercises the goods detail screen, which loads a goods by the id extra; detail() waits until its
 * title is filled in. The tests cover the carousel's video cell and the SKU dialog that feeds a
 * PushOrderBean to the confirm screen. They also cover the video pausing with the screen, a tap on
 * the spec row before any detail exists, and the Taobao and WeChat actions. Those actions are
 * checked through a started intent or a toast.
 */
package com.fenbevel.plantmaster.ui.activity.goods;

import static com.fenbevel.plantmaster.ui.Screens.login;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.build;
import static com.fenbevel.plantmaster.ui.Screens.started;
import static com.fenbevel.plantmaster.ui.Screens.text;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.bean.PushOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.BackendServer;
import xyz.doikki.videoplayer.player.VideoView;

// goods detail (GoodsDetailActivity, GoodsViewModel, SetMealDialog, ShareDialog): the carousel with its video,
// a SKU chosen and ordered into ConfirmOrderActivity; a Taobao item bought through the browser, customer service and
// share needing WeChat
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private static GoodsDetailActivity detail(String id) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        GoodsDetailActivity a = build(GoodsDetailActivity.class, i).get();
        await("detail " + id, () -> !text(a, R.id.tv_goods_title).isEmpty());
        return a;
    }

    @Test
    public void carouselPlaysVideoAndChosenSkuIsOrdered() throws Exception {
        login("13800001102");
        GoodsDetailActivity a = detail("1001");
        assertEquals("桃美人多肉盆栽", text(a, R.id.tv_goods_title));
        // The counter starts on the first of three carousel items.
        assertEquals("1/3", text(a, R.id.tv_count));
        RecyclerView photos = a.findViewById(R.id.rv_top_photo);
        photos.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the RecyclerView bind position 2, the third item, whose player is
        // visible because that item is the video.
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.player).getVisibility());

        // The buy button opens the SKU dialog.
        tap(a.findViewById(R.id.btn_by));
        tap(a, "三株组合");
        // Tapping a SKU by its name shows it as the chosen one on the detail screen.
        assertEquals("已选：三株组合", text(a, R.id.tv_goods_type));
        tap(a.findViewById(R.id.rl_pay));
        PushOrderBean order = started(a, ConfirmOrderActivity.class).getParcelableExtra("pushBean");
        assertEquals("10012", order.getOrderItems().get(0).getSkuId());
        // The order carries the picked SKU 10012 and its price, 79.9, as the amount to pay.
        assertEquals(79.9, order.getPayAmount(), 0.001);
    }

    @Test
    public void leavingPausesTheVideoPlayedBeforeTheImagesAfterIt() throws Exception {
        // goods 1005's carousel opens on its video, with an image after it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/1005.mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Robolectric's media player shadow needs media info for a source before that source can
        // be prepared; the info gives 60,000 ms and is registered before the screen is built.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "1005");
        // The controller is kept so the screen can be paused after the video plays.
        ActivityController<GoodsDetailActivity> screen = build(GoodsDetailActivity.class, i);
        await("detail 1005", () -> !text(screen.get(), R.id.tv_goods_title).isEmpty());
        RecyclerView photos = screen.get().findViewById(R.id.rv_top_photo);
        VideoView video = photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player);
        video.start();
        // Playback starts asynchronously, so the test waits until the player reports playing.
        waitFor(video::isPlaying);
        photos.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause();
        // Pausing the screen after the carousel has moved on must pause the video cell, not leave
        // it playing.
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
    }

    @Test
    public void specRowWithoutADetailDoesNothing() throws Exception {
        BackendServer.start();
        // goods 1010 is off sale: its detail is refused, so no spec dialog exists yet
        Intent off = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "1010");
        GoodsDetailActivity gone = build(GoodsDetailActivity.class, off).get();
        // The goods is refused, so no detail or spec dialog exists; tapping the spec row must do
        // nothing and not fail.
        tap(gone.findViewById(R.id.tv_goods_type));
        // The empty title shows the refused detail left the screen unfilled.
        assertEquals("", text(gone, R.id.tv_goods_title));
    }

    @Test
    public void taobaoItemOpensBrowserAndWeChatActionsNeedWeChat() throws Exception {
        GoodsDetailActivity a = detail("1004");
        // A Taobao item hides the in-app buy button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_by).getVisibility());
        tap(a.findViewById(R.id.btn_by_taobao));
        // The Taobao button asks for confirmation first; only 确认 starts the browser intent.
        tap(a, "确认");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The view intent opens the item's taobao: link taken from the detail.
        assertEquals(Uri.parse("taobao://item.example/1004"), browser.getData());

        tap(a.findViewById(R.id.ll_service));
        // Customer service goes through WeChat, which is not installed on the test device.
        assertEquals("您未安装微信,请安装后重试", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts keeps the share assertion below from passing on the customer service
        // toast.
        ShadowToast.reset();
        GoodsDetailActivity green = detail("1001");
        tap(green.findViewById(R.id.ll_share));
        // The share button opens the share dialog, whose WeChat entry needs the same app.
        tap(green.findViewById(R.id.ll_share_wechat));
        assertEquals("您未安装微信,请安装后重试", ShadowToast.getTextOfLatestToast());
    }
}

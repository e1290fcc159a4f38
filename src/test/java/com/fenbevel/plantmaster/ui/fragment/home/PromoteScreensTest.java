/*
 * Exercises the promote tab's video and live-room lists, the video player, the share dialog and
 * the poster page under Robolectric against BackendServer. Before every test, signIn logs a fixed
 * member in and keeps its id, which the poster test expects as the invite code. openVideos and
 * openRooms bring MainActivity to a loaded list, and row, data, video and popup read rows, adapter
 * data and the topmost popup. Likes and shares are checked by reloading through the first label
 * and reading the server's counts back.
 */
package com.fenbevel.plantmaster.ui.fragment.home;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevel.plantmaster.R;
import com.google.android.material.tabs.TabLayout;
import com.fenbevel.plantmaster.bean.VideoListBean;
import com.fenbevel.plantmaster.constant.ConstantsValue;
import com.fenbevel.plantmaster.ui.Screens;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.activity.home.PlayVideoActivity;
import com.fenbevel.plantmaster.ui.activity.home.PromoteActivity;
import com.fenbevel.plantmaster.ui.dialog.MemberDialog;
import com.fenbevel.plantmaster.ui.dialog.ShareDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import server.BackendServer;
import xyz.doikki.videoplayer.player.VideoView;

// the promote tab (ToPromoteFragment: videos and live rooms), PlayVideoActivity, PromoteActivity's poster
// page and ShareDialog, against the backend stand-in; WeChat answers as on a device without it
@RunWith(RobolectricTestRunner.class)
public class PromoteScreensTest {
    /**
     * Toast text the app shows when a share or an external app cannot be opened; several tests end
     * on it.
     */
    private static final String NO_WECHAT = "您未安装微信,请安装后重试";
    private MainActivity main;
    private String memberId;

    @Before
    public void signIn() throws Exception {
        // The backend must be running before login, because Screens.login goes through it.
        BackendServer.start();
        Screens.login("13900001313");
        // The member id comes from the server's own profile answer rather than a fixed value, and
        // is stored in MMKV under userId.
        memberId = Screens.me().getAsJsonObject("umsMember").get("id").getAsString();
        MMKV.defaultMMKV().encode("userId", memberId);
        ConstantsValue.INSTANCE.setFirstOpenAnnouncementDialog(false); // the home tab's announcement stays out of the way
    }

    /** MainActivity on the promote tab, its video page loaded. */
    private RecyclerView openVideos() throws InterruptedException {
        // setup() runs create through resume, so MainActivity starts on its default tab until the
        // tap switches it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_four));
        // rv_video only exists once the promote page is inflated, hence the null check before its
        // adapter data is read.
        waitFor(() -> main.findViewById(R.id.rv_video) != null && !data(main.findViewById(R.id.rv_video)).isEmpty());
        Thread.sleep(300); // the page loads twice (both resumes): let the second answer land too
        // Idling the main looper delivers the second answer's callbacks, so later assertions do
        // not see the list replaced under them.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.rv_video);
    }

    private static List<?> data(RecyclerView list) {
        // Every list here uses a BaseQuickAdapter, and its data list is what the rows render.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A row of a list, scrolled into view. */
    private static View row(RecyclerView list, int i, int id) {
        // A holder exists only for laid-out rows. Scrolling, then idling 100 ms, lets the
        // RecyclerView bind the row, so findViewHolderForAdapterPosition finds it.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        // An id of 0 returns the whole row, which tests use to tap the item itself.
        return id == 0 ? item : item.findViewById(id);
    }

    /** The popup shown last (XPopup puts popups on the decor view). */
    private View popup() {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Only the last child of the decor view is checked. When it is not a BasePopupView the
        // method returns null, so an instanceof check against it yields false.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof BasePopupView ? top : null;
    }

    private VideoListBean video(RecyclerView list, int i) {
        return (VideoListBean) data(list).get(i);
    }

    @Test
    public void videosListedAndFilteredByLabel() throws InterruptedException {
        RecyclerView videos = openVideos();
        // With the All label selected, the server returns three videos for this member.
        assertEquals(3, data(videos).size());
        ViewGroup tags = main.findViewById(R.id.flow_type);
        assertEquals("全部", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        // The third label filters the list to a single video, and the wait covers the reload.
        tap(tags.getChildAt(2));
        waitFor(() -> data(videos).size() == 1);
        assertEquals("龟背竹开箱", video(videos, 0).getTitle());
        // Selection moves: the tapped label is selected and All is cleared.
        assertTrue(tags.getChildAt(2).findViewById(R.id.tv_tag).isSelected());
        assertFalse(tags.getChildAt(0).findViewById(R.id.tv_tag).isSelected());
    }

    @Test
    public void likeIsCountedByTheStore() throws InterruptedException {
        RecyclerView videos = openVideos();
        // The like tap updates the row's count to 13 at once, before any reload.
        tap(row(videos, 0, R.id.ll_give_like));
        assertEquals("13", ((TextView) row(videos, 0, R.id.tv_give_num)).getText().toString());
        // Tapping All reloads from the server, so the count read afterwards comes from the store
        // rather than the local change.
        tap(((ViewGroup) main.findViewById(R.id.flow_type)).getChildAt(0));
        waitFor(() -> video(videos, 0).getType() == 1);
        assertEquals(13, (int) video(videos, 0).getTopNum());
    }

    @Test
    public void videoOpensInPlayer() throws InterruptedException {
        RecyclerView videos = openVideos();
        tap(row(videos, 0, 0));
        // The row tap starts PlayVideoActivity; the recorded intent is reused to build the player.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // the host's media player knows this one video (a device would fetch it)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/v1.mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        waitFor(view::isPlaying);
        assertEquals(VideoView.STATE_PLAYING, view.getCurrentPlayState());
    }

    @Test
    public void shareDialogSendsItsRequest() throws InterruptedException {
        RecyclerView videos = openVideos();
        // The play icon on the row opens the share dialog, not the player.
        tap(row(videos, 0, R.id.iv_play));
        assertTrue(popup() instanceof ShareDialog);
        tap(popup().findViewById(R.id.ll_share_wechat));
        // The share ends in the no-app toast and the dialog closes; the reload below shows the
        // server counted the share, with the count at 4.
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertFalse(popup() instanceof ShareDialog);
        tap(((ViewGroup) main.findViewById(R.id.flow_type)).getChildAt(0));
        waitFor(() -> video(videos, 0).getShareNum() == 4);
        assertEquals(4, (int) video(videos, 0).getShareNum());
    }

    private RecyclerView openRooms() throws InterruptedException {
        openVideos();
        // Clicking the tab's own view goes through the same path as a user tap, and the ViewPager
        // moves to page 1.
        main.<TabLayout>findViewById(R.id.tab_layout).getTabAt(1).view.performClick();
        RecyclerView rooms = main.findViewById(R.id.rv_live);
        // Three rooms: rows 0, 1 and 2 are used below as the external-app room, the closed room
        // and the meeting room.
        waitFor(() -> data(rooms).size() == 3);
        assertEquals(1, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
        return rooms;
    }

    @Test
    public void liveRoomsListedAndOpenedByType() throws InterruptedException {
        RecyclerView rooms = openRooms();
        // The third room first shows a confirmation popup; agreeing starts an ACTION_VIEW intent
        // on its meeting link.
        tap(row(rooms, 2, 0));
        tap(popup().findViewById(R.id.btn_agree));
        Intent meeting = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("https://meeting.example/dm/plant-3", meeting.getDataString());
        tap(row(rooms, 0, 0));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedRoomRefusesEntry() throws InterruptedException {
        RecyclerView rooms = openRooms();
        tap(row(rooms, 1, 0));
        // A room that has not started only toasts: no MemberDialog appears and no activity starts.
        assertEquals("未开播", ShadowToast.getTextOfLatestToast());
        assertFalse(popup() instanceof MemberDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterShowsQrCodeOfTheLink() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                new Intent().putExtra("mId", memberId)).setup().get();
        waitFor(() -> promote.findViewById(R.id.img_promote_code) != null);
        assertEquals(memberId, ((TextView) promote.findViewById(R.id.tv_invite_code)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) promote.findViewById(R.id.img_promote_code)).getDrawable()).getBitmap();
        // The pixels are copied as ARGB ints, the layout RGBLuminanceSource takes, then binarised
        // and decoded back into text.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The QR code holds the registration link with the member id as invite code.
        assertEquals("http://h5.example/reg/?invite_code=" + memberId, link);
        tap(promote.findViewById(R.id.ll_share_friends));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // Saving the poster needs storage permission; once it is granted, the save toasts success
        // and finishes the activity.
        shadowOf(promote.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(promote.findViewById(R.id.btn_save_code));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(promote.isFinishing());
    }
}

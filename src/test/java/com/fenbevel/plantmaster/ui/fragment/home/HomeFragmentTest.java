/*
 * Checks the home tab of MainActivity against BackendServer. open resets the once-per-process
 * popup flags, builds MainActivity, finds HomeFragment's view and waits for the notice marquee to
 * fill. The tests then read adapters, child views, started intents and posted notifications.
 * BackendServer's empty-shelves and empty-notices switches are reset in finally blocks, so a
 * failing open cannot leave them on for later tests. popup searches the decor view's overlays from
 * the top down to reach XPopup dialogs.
 */
package com.fenbevel.plantmaster.ui.fragment.home;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.bean.GoodsInfoBean;
import com.fenbevel.plantmaster.bean.NoticeInfoBean;
import com.fenbevel.plantmaster.constant.ConstantsValue;
import com.fenbevel.plantmaster.ui.activity.goods.GoodsDetailActivity;
import com.fenbevel.plantmaster.ui.activity.goods.GoodsListActivity;
import com.fenbevel.plantmaster.ui.activity.goods.GoodsSearchListActivity;
import com.fenbevel.plantmaster.ui.activity.goods.PromotionListActivity;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.activity.home.NoticeInfoActivity;
import com.fenbevel.plantmaster.ui.activity.home.NoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

// the home tab (HomeFragment in MainActivity: banner, notice marquee and notification, promotion groups,
// green and CPS goods, centre image, search, "more" buttons), its announcement popup, and the empty page of a
// shop with nothing on sale, against the backend stand-in
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private View home;

    @Before
    public void start() {
        // Each open() builds a new MainActivity, so several opens within one test share this
        // running server.
        BackendServer.start();
    }

    /** A new start of the app (popups are offered once per process): MainActivity with the home tab loaded from the store. */
    private void open() throws InterruptedException {
        // Without resetting these flags, only the first open in the process would offer the
        // announcement and notice-image popups.
        ConstantsValue.INSTANCE.setFirstOpenAnnouncementDialog(true);
        ConstantsValue.INSTANCE.setFirstOpenNoticeImgDialog(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().requireView();
        // Children in the marquee mark the home data as loaded. With no notices this wait runs out
        // instead, as noted at that call.
        waitFor(() -> home.<ViewGroup>findViewById(R.id.viewFlipper).getChildCount() > 0);
    }

    private BaseQuickAdapter<?, ?> adapter(int id) {
        return (BaseQuickAdapter<?, ?>) home.<RecyclerView>findViewById(id).getAdapter();
    }

    /** The banner's pages: BannerViewPager holds a ViewPager2, whose child is a RecyclerView. */
    private RecyclerView banner() {
        // Reaches into the banner's own view tree by child index, two levels down.
        return (RecyclerView) ((ViewPager2) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0);
    }

    private List<String> names(int id) {
        List<String> names = new ArrayList<>();
        for (Object g : adapter(id).getData()) names.add(((GoodsInfoBean) g).getName());
        return names;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A view of the topmost popup holding it (XPopup adds its popups to the decor view, over the screen). */
    private View popup(int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks from the topmost child downwards and stops before index 0, the screen content, so
        // only popups are searched; returns null when none holds the id.
        for (int i = decor.getChildCount() - 1; i > 0; i--) {
            View v = decor.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void showsTheStoresBannersNoticesAndGoods() throws InterruptedException {
        open();
        assertEquals(2, banner().getAdapter().getItemCount());
        ViewGroup marquee = home.findViewById(R.id.viewFlipper);
        assertEquals(2, marquee.getChildCount());
        assertEquals("五一绿植节开幕", ((TextView) marquee.getChildAt(0)).getText().toString());
        List<String> green = names(R.id.rv_green_goods), cps = names(R.id.rv_cps_goods);
        assertTrue(green.containsAll(List.of("桃美人多肉盆栽", "龟背竹大盆", "营养土10L")));
        assertTrue(cps.containsAll(List.of("玉露多肉", "绿萝吊篮", "智能浇花器")));
        // Each goods item must appear only in its own section, and the off-shelf item must appear
        // nowhere.
        assertFalse(green.contains("玉露多肉") || cps.contains("桃美人多肉盆栽") || green.contains("下架的文竹"));
        assertEquals(2, adapter(R.id.rv_moving_goods).getData().size());
        assertEquals(View.GONE, home.findViewById(R.id.img_center).getVisibility());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notice is also posted as a system notification, with its title in the extras.
        assertEquals("五一绿植节开幕", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void emptyShelvesLeaveTheGoodsSectionsEmpty() throws InterruptedException {
        BackendServer.setShelvesEmpty(true);
        try {
            open();
        } finally {
            BackendServer.setShelvesEmpty(false);
        }
        // Both the rendered rows and the adapter data are checked; the banner still shows two
        // pages, so empty shelves affect only the goods sections.
        assertEquals(0, home.<RecyclerView>findViewById(R.id.rv_green_goods).getChildCount());
        assertEquals(0, home.<RecyclerView>findViewById(R.id.rv_cps_goods).getChildCount());
        assertTrue(adapter(R.id.rv_green_goods).getData().isEmpty() && adapter(R.id.rv_cps_goods).getData().isEmpty());
        assertEquals(2, banner().getAdapter().getItemCount());
    }

    @Test
    public void noCurrentNoticesStillShowTheGoods() throws InterruptedException {
        BackendServer.setNoticesEmpty(true);
        try {
            open();  // the marquee stays empty, so this waits out its 5 s
        } finally {
            BackendServer.setNoticesEmpty(false);
        }
        assertTrue(names(R.id.rv_green_goods).contains("桃美人多肉盆栽") && names(R.id.rv_cps_goods).contains("玉露多肉"));
        assertEquals(0, home.<ViewGroup>findViewById(R.id.viewFlipper).getChildCount());
    }

    @Test
    public void entriesOpenTheirScreens() throws InterruptedException {
        open();
        RecyclerView green = home.findViewById(R.id.rv_green_goods);
        // The green item at position 1 opens detail for id 1002, and the first banner page opens
        // id 1001.
        tap(green.findViewHolderForAdapterPosition(1).itemView);
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1002", goods.getStringExtra("id"));
        tap(banner().getChildAt(0));
        assertEquals("1001", next().getStringExtra("id"));
        tap(home.<RecyclerView>findViewById(R.id.rv_moving_goods).findViewHolderForAdapterPosition(0).itemView);
        Intent promotion = next();
        assertEquals(PromotionListActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("spring", promotion.getStringExtra("promotionGroupType"));
        tap(home.findViewById(R.id.btn_green_more));
        Intent list = next();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("activityType", 0));
        tap(home.findViewById(R.id.ll_search));
        assertEquals(GoodsSearchListActivity.class.getName(), next().getComponent().getClassName());
        tap(home.findViewById(R.id.tv_notice));
        assertEquals(NoticeListActivity.class.getName(), next().getComponent().getClassName());
        tap(home.findViewById(R.id.btn_cps_more));
        // The CPS more button switches MainActivity's pager to page 1 instead of starting an
        // activity.
        assertEquals(1, activity.<ViewPager2>findViewById(R.id.viewpager2).getCurrentItem());
    }

    @Test
    public void announcementShowsUntilAgreed() throws InterruptedException {
        open();
        assertEquals("五一绿植节开幕", ((TextView) popup(R.id.tv_title)).getText().toString());
        // Cancel opens the notice detail for notice 1 and closes the popup.
        tap(popup(R.id.btn_cancel));
        Intent detail = next();
        assertEquals(NoticeInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.<NoticeInfoBean>getParcelableExtra("noticeInfoBean").getId());
        assertNull(popup(R.id.btn_agree));

        // A second open shows the popup again, because it was cancelled rather than agreed. After
        // agreeing, a third open shows nothing, even though open resets the per-process flags.
        open();
        tap(popup(R.id.btn_agree));
        assertNull(popup(R.id.btn_agree));

        open();
        assertNull(popup(R.id.btn_agree));
    }
}

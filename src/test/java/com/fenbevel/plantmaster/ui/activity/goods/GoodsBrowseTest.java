/*
 * Checks the goods lists against the test backend, which is started before every test: the 好物
 * fragment hosted in a bare activity, the points zone and a promotion list. Pages arrive
 * asynchronously, so each test reads a list's adapter data through list() and awaits a count
 * before asserting. Taps on an item are checked through the intent they start.
 */
package com.fenbevel.plantmaster.ui.activity.goods;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.build;
import static com.fenbevel.plantmaster.ui.Screens.started;
import static com.fenbevel.plantmaster.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.fragment.home.GoodThingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

// browsing goods: the 好物 tab (GoodThingFragment: pages, category filter, reset), the points zone
// (GoodsListActivity) and a promotion group (PromotionListActivity), each opening a goods detail
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {
    @Before
    public void backend() {
        BackendServer.start();
    }

    /**
     * Assumes the RecyclerView's adapter is a BaseQuickAdapter; the cast throws for any other
     * adapter.
     */
    private static BaseQuickAdapter<?, ?> list(View screen, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    @Test
    public void goodThingTabLoadsMoreFiltersByCategoryAndResets() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up right after
        // this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoodThingFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> goods = list(root, R.id.rv_cps_goods);
        await("first page", () -> goods.getData().size() >= 10);
        Thread.sleep(300);  // initView and the first onResume both ask for page 1: let the second answer land first
        // Idling the main looper delivers the pending answer before the scroll, so the load-more
        // below starts from a settled first page.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) host.findViewById(R.id.rv_cps_goods)).scrollToPosition(goods.getItemCount() - 1);
        // Scrolling to the last item triggers loading the next page; the total of exactly 11 shows
        // that page was appended.
        await("second page appended", () -> goods.getData().size() == 11);

        tap(host.findViewById(R.id.ll_classify_type));
        assertEquals(View.VISIBLE, host.findViewById(R.id.rv_choose_type).getVisibility());
        tap(host, "园艺工具");
        // The filter replaces the list rather than appending, which is why the count drops from 11
        // to 9.
        await("category 园艺工具", () -> goods.getData().size() == 9);
        // Picking a category also closes the category list.
        assertEquals(View.GONE, host.findViewById(R.id.rv_choose_type).getVisibility());

        // The recommend button drops the category filter and reloads the unfiltered first page.
        tap(host.findViewById(R.id.btn_recommend));
        await("unfiltered first page", () -> goods.getData().size() >= 10);
        ((RecyclerView) host.findViewById(R.id.rv_cps_goods)).scrollToPosition(0);
        tap(host, "玉露多肉");
        assertEquals("1004", started(host, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void pointsZoneShowsTypeOneGoodsUnderItsPicture() throws Exception {
        // activityType 1 selects the points zone list.
        Intent zone = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("activityType", 1);
        GoodsListActivity a = build(GoodsListActivity.class, zone).get();
        BaseQuickAdapter<?, ?> goods = list(a.getWindow().getDecorView(), R.id.rv_cps_goods);
        // The zone shows five goods under a header picture; both are awaited together because the
        // header is added asynchronously too.
        await("zone goods and picture", () -> goods.getData().size() == 5 && goods.hasHeaderLayout());
        assertEquals("积分自营专区", text(a, R.id.tv_actionbar_title));
        // The category bar is hidden in the zone list.
        assertEquals(View.GONE, a.findViewById(R.id.ll_classify).getVisibility());
    }

    @Test
    public void promotionGroupHandsItsTypeToTheDetail() throws Exception {
        Intent group = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class)
                .putExtra("promotionGroupType", "spring").putExtra("titlePicUrl", "https://img.example/promo/spring-title.png");
        PromotionListActivity a = build(PromotionListActivity.class, group).get();
        // The group's goods load asynchronously; three are expected for the spring group.
        await("group goods", () -> list(a.getWindow().getDecorView(), R.id.rv_promotion).getData().size() == 3);
        tap(a, "琴叶榕");
        Intent detail = started(a, GoodsDetailActivity.class);
        assertEquals("1007", detail.getStringExtra("id"));
        // The tapped goods' detail receives both its own id and the group type it was listed
        // under.
        assertEquals("spring", detail.getStringExtra("promotionGroupType"));
    }
}

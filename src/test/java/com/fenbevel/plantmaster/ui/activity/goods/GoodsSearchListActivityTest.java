/*
 * Walks one search session on a single screen built with no intent. The start panel lists
 * discovery tags and hot goods, an empty query is refused, a tag runs a search and a result opens
 * its detail. Clearing the query brings back the start panel, now holding the recorded search,
 * which the clear button then empties.
 */
package com.fenbevel.plantmaster.ui.activity.goods;

import static com.fenbevel.plantmaster.ui.Screens.login;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.build;
import static com.fenbevel.plantmaster.ui.Screens.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbevel.plantmaster.R;
import com.nex3z.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// search (GoodsSearchListActivity, GoodsSearchViewModel): discovery and hot lists, an empty search refused,
// a tag searched, a result opening its detail, the search recorded in the history, the history cleared
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchListActivityTest {
    @Test
    public void searchIsRecordedInHistoryThenCleared() throws Exception {
        login("13800001101");
        GoodsSearchListActivity a = build(GoodsSearchListActivity.class, null).get();
        // find holds the discovery tags and history the past searches, each tag being one child
        // view.
        FlowLayout find = a.findViewById(R.id.flow_find), history = a.findViewById(R.id.flow_history);
        BaseQuickAdapter<?, ?> hot = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_search_hot)).getAdapter();
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_cps_goods)).getAdapter();
        // Both lists load asynchronously: four discovery tags and six hot goods.
        await("discovery and hot goods", () -> find.getChildCount() == 4 && hot.getData().size() == 6);
        assertEquals(0, history.getChildCount());

        tap(a.findViewById(R.id.btn_search));
        // Searching with an empty box is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Tapping a tag searches for it; three goods match 多肉.
        tap(a, "多肉");
        await("results", () -> found.getData().size() == 3);
        // The start panel is hidden while results are shown.
        assertEquals(View.GONE, a.findViewById(R.id.sv_init_search).getVisibility());
        tap(a, "玉露多肉");
        assertEquals("1004", started(a, GoodsDetailActivity.class).getStringExtra("id"));

        ((EditText) a.findViewById(R.id.et_search)).setText("");
        // Emptying the query returns to the start panel, whose history now holds the one search
        // made above.
        await("history recorded", () -> history.getChildCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_init_search).getVisibility());
        tap(a.findViewById(R.id.ll_clear_history));
        await("history cleared", () -> history.getChildCount() == 0);
        // The history empties and a toast confirms it.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}

// the zxd screens against the backend stand-in: order list by status, cancel + delete, confirm receipt, order detail, logistics, Alipay binding and its empty-field prompt
package com.fenbevel.plantmaster.ui.activity.my;

import static com.fenbevel.plantmaster.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.Screens;
import com.fenbevel.plantmaster.zxd.http.HttpManager;
import com.fenbevel.plantmaster.zxd.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /** Member 100021 of seed.json: orders 9201 (101), 9202 (401, tracked), 9203 (201, pickup); no Alipay account. */
    private static final String PHONE = "13800000021", ID = "100021";

    /**
     * Requests an SMS code, reads it back from BackendServer.smsCode, and trades it for a token
     * with grant_type sms_code. The code must be requested first, or there is nothing to read
     * back. The access token is stored under token in SPUtils preferences, and the member id under
     * userId in MMKV, before any screen is built.
     */
    @Before
    public void login() throws Exception {
        String base = BackendServer.start() + "api/earth-auth/oauth/";
        OkHttpClient client = new OkHttpClient();
        // Only the server's side effect of issuing a code matters, so the response is closed
        // unread.
        client.newCall(new Request.Builder().url(base + "login-sms-code").post(new FormBody.Builder().add("phoneNumber", PHONE).build()).build()).execute().close();
        FormBody form = new FormBody.Builder().add("grant_type", "sms_code").add("mobile", PHONE).add("code", BackendServer.smsCode(PHONE)).build();
        // The reply is read as data.access_token. If the login fails and data is missing,
        // getAsJsonObject returns null and the chained get throws, which fails setup.
        String body = client.newCall(new Request.Builder().url(base + "token").post(form).build()).execute().body().string();
        SPUtils.getPreference(RuntimeEnvironment.getApplication()).save("token", JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString());
        MMKV.defaultMMKV().encode("userId", ID);
    }

    /**
     * Unlike the bare Screens.waitFor calls below, whose result is ignored on purpose, this
     * version fails the test when the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) {
        assertTrue(Screens.waitFor(done));
    }

    /**
     * Builds a screen whose only input is one string extra, such as positionType or orderId.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    /**
     * Lays rv1 out at a fixed 1080 by 5000 px so the RecyclerView attaches its rows; without
     * layout it has no children under Robolectric. The list counts attached row views, not adapter
     * items, so rows that do not fit in 5000 px would not be counted. The logistics screen also
     * uses the id rv1, so this helper works there too.
     */
    private static List<View> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** Taps the confirm button of the XPopup confirm dialog on screen. */
    private static void confirm(Activity a) {
        // Walks the view tree breadth first, starting at the decor view, using the list itself as
        // the queue, and clicks the first Button whose text matches.
        List<View> views = new ArrayList<>();
        views.add(a.getWindow().getDecorView());
        // views.size() is read again on every pass because children are appended while the loop
        // runs.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) { v.performClick(); return; }
            if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) views.add(((ViewGroup) v).getChildAt(k));
        }
        // Reached when the whole tree has been searched with no matching button, for example when
        // the tap did not open a dialog.
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Reads the order's status from the server with a blocking call, so the check does not depend
     * on what the screen shows.
     */
    private static String status(String orderId) {
        return HttpManager.getInstence().getApiService("").sendOrderDetailRequest(orderId).blockingFirst().getData().getStatus();
    }

    @Test
    public void listShowsTheStoresOrdersByStatus() throws InterruptedException {
        // positionType 2 opens the tab that lists only order 9203, the one with status 201, so
        // exactly one row is expected.
        OrderListActivity a = open(OrderListActivity.class, "positionType", "2");
        waitFor(() -> rows(a).size() == 1);
        assertEquals("待发货", text(rows(a).get(0), R.id.tv2));
        assertEquals("龟背竹大盆", text(rows(a).get(0), R.id.tv1_1));
        // the tab selected in initData and onResume each load this tab; let the second answer land before switching
        Screens.waitFor(() -> false, 1500);
        ((TabLayout) a.findViewById(R.id.tl1)).getTabAt(0).select();
        // The expected size of the all tab comes from the server: the first page of 10 with an
        // empty status filter. For this member that is the three orders.
        int all = HttpManager.getInstence().getApiService("").sendMessageListRequest(10, 1, "").blockingFirst().getData().getList().size();
        waitFor(() -> rows(a).size() == all);
    }

    @Test
    public void returningAfterLoadMoreListsEachOrderOnce() throws Exception {
        String phone = "13800000022";  // a new member with 11 unpaid orders: a page of 10 and one more
        Screens.login(phone);
        // Each call creates one unpaid pickup order of product 10031, so the first page holds 10
        // and load-more adds the 11th.
        for (int k = 0; k < 11; k++) Screens.pickupOrder(10031, phone);
        // Screens.login stored the new member's token in MMKV. It is copied into SPUtils
        // preferences so the screen sends this member's token instead of the one from @Before.
        SPUtils.getPreference(RuntimeEnvironment.getApplication()).save("token", MMKV.defaultMMKV().getString("token", ""));
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("positionType", "0")).setup();
        OrderListActivity a = c.get();
        waitFor(() -> rows(a).size() == 10);
        View list = a.findViewById(R.id.refresh_layout);  // pull up at the end of the list: load more
        // Sends a synthetic upward drag at x 100: down at y 400, move to y 100, up at y 100, a 300
        // px pull that triggers load-more at the end of the list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        waitFor(() -> rows(a).size() == 11);
        // Pausing and resuming makes the screen load the tab again. The test waits until the count
        // leaves 11 and expects 10, the first page alone, not 11 rows or the first page added to
        // the old rows. If the count never changes, the wait gives up and the assertion fails with
        // 11.
        c.pause().resume();
        Screens.waitFor(() -> rows(a).size() != 11);
        assertEquals(10, rows(a).size());
    }

    @Test
    public void cancellingThenDeletingChangesTheStoreAndTheList() throws InterruptedException {
        // positionType 1 lists the unpaid order 9201 (status 101), which shows a countdown in
        // tv_time and a cancel button.
        OrderListActivity a = open(OrderListActivity.class, "positionType", "1");
        waitFor(() -> rows(a).size() == 1);
        Screens.waitFor(() -> false, 1500);  // the second load of this tab (see above)
        View row = rows(a).get(0);
        assertEquals("待支付", text(row, R.id.tv2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time).getVisibility());
        // Cancel opens a confirm dialog. After confirming, the row leaves the unpaid tab and the
        // server reports status 102 for the order.
        row.findViewById(R.id.tv_cancel).performClick();
        confirm(a);
        waitFor(() -> rows(a).isEmpty());
        assertEquals("102", status("9201"));

        ((TabLayout) a.findViewById(R.id.tl1)).getTabAt(0).select();
        // The all tab reloads asynchronously, so the test waits for a cancelled row before taking
        // the row count it compares against.
        waitFor(() -> rows(a).stream().anyMatch(r -> text(r, R.id.tv2).equals("订单取消")));
        int before = rows(a).size();
        rows(a).stream().filter(r -> text(r, R.id.tv2).equals("订单取消")).findFirst().get().findViewById(R.id.tv_del).performClick();
        confirm(a);
        waitFor(() -> rows(a).size() == before - 1);
        // After the delete, the detail request for 9201 answers with code 400 instead of order
        // data.
        assertEquals("400", HttpManager.getInstence().getApiService("").sendOrderDetailRequest("9201").blockingFirst().getCode());
    }

    @Test
    public void confirmingReceiptMovesTheOrderOn() throws InterruptedException {
        // Order 9202 has status 401. ok_btn4 becomes visible only once the detail has loaded, and
        // confirming receipt finishes the screen, shows the toast and moves the order to 501.
        OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", "9202");
        waitFor(() -> a.findViewById(R.id.ok_btn4).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.ok_btn4).performClick();
        confirm(a);
        waitFor(a::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("501", status("9202"));
    }

    @Test
    public void detailShowsThePickupOrdersFields() throws InterruptedException {
        // 9203 is a pickup order, so the detail shows the pickup point, the pickup address and the
        // pickup person's block.
        OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", "9203");
        waitFor(() -> text(a, R.id.tv1).equals("待发货"));
        assertEquals("天河体育中心自提点", text(a, R.id.tv_name));
        assertEquals("自提地址：天河路100号", text(a, R.id.tv_address));
        assertEquals("刘花友", text(a, R.id.tv_name2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_my_take_info).getVisibility());
        assertEquals("￥128.0", text(a, R.id.tv_07));
        assertEquals(View.GONE, a.findViewById(R.id.ll01).getVisibility());  // paid without green points
        assertEquals("支付宝", text(a, R.id.tv_01));
        assertEquals("自提", text(a, R.id.tv_deliver_style));
        // A pickup order shows ok_btn5 and hides the courier row ll008, which the tracked order
        // 9202 shows below.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ok_btn5).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll008).getVisibility());
    }

    @Test
    public void logisticsScreenFromTheCourierRowShowsTheTrackingRows() throws InterruptedException {
        OrderDetailActivity detail = open(OrderDetailActivity.class, "orderId", "9202");
        waitFor(() -> detail.findViewById(R.id.ll008).getVisibility() == View.VISIBLE);
        // Tapping the courier row starts LogisticsDetailActivity; it is built from the recorded
        // Intent so it gets the order's extras.
        detail.findViewById(R.id.ll008).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        LogisticsDetailActivity a = Robolectric.buildActivity(LogisticsDetailActivity.class, next).setup().get();
        // Three tracking rows come back for 9202. The first row's status and time are checked
        // along with the tracking number and the name.
        waitFor(() -> rows(a).size() == 3);
        assertEquals("单号：SF2000000021", text(a, R.id.tv2));
        assertEquals("刘花友", text(a, R.id.tvName));
        assertEquals("派送中", text(rows(a).get(0), R.id.tvName));
        assertEquals("2023-04-21 09:00:00", text(rows(a).get(0), R.id.timer));
    }

    @Test
    public void bindingAlipayStoresTheAccountAndLocksTheForm() throws InterruptedException {
        // The member starts with no bound account. The test fills in name and phone and confirms,
        // and the screen finishes with the success toast.
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etName)).setText("刘花友");
        ((EditText) a.findViewById(R.id.etPhone)).setText(PHONE);
        a.findViewById(R.id.ok_btn).performClick();
        confirm(a);
        waitFor(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        BindZFBActivity again = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        // A second visit loads the bound account asynchronously. Waiting for etName to be disabled
        // shows that the load has finished before the fields are read.
        waitFor(() -> !again.findViewById(R.id.etName).isEnabled());
        assertEquals("刘花友", text(again, R.id.etName));
        assertEquals(PHONE, text(again, R.id.etPhone));
        assertFalse(again.findViewById(R.id.etPhone).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.ok_btn).getVisibility());
    }

    @Test
    public void emptyNameIsRefusedWithThePrompt() {
        // The token is blanked so the outcome rests only on the screen's own empty-name check: the
        // prompt toast appears and the screen stays open.
        SPUtils.getPreference(RuntimeEnvironment.getApplication()).save("token", "");
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etPhone)).setText(PHONE);
        a.findViewById(R.id.ok_btn).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}

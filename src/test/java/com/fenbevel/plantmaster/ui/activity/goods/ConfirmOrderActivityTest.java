/*
 * Drives the order confirmation end to end through Robolectric screens. Each test signs in with
 * its own phone number and reaches the confirm screen through confirm(), which buys goods 1003
 * from its detail. Every child screen is built from the intent its parent started and driven. It
 * is then handed back with back(), and only after that is the parent asserted on. The courier test
 * chains the address book, the address editor and the region tree before submitting. The pickup
 * test opens the region tree from the confirm screen itself, and the last test submits at once.
 */
package com.fenbevel.plantmaster.ui.activity.goods;

import static com.fenbevel.plantmaster.ui.Screens.login;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.back;
import static com.fenbevel.plantmaster.ui.Screens.find;
import static com.fenbevel.plantmaster.ui.Screens.build;
import static com.fenbevel.plantmaster.ui.Screens.started;
import static com.fenbevel.plantmaster.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.home.ChooseAreaActivity;
import com.fenbevel.plantmaster.ui.activity.user.EditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// confirm order (ConfirmOrderActivity, ShopAddressActivity, EditAddressActivity, ChooseAreaActivity,
// OrderRemarkDialog): courier to an address added with a region from the tree, freight and remark, submitted to the
// pay screen; pickup at a point of the chosen district; submitting without an address is refused
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    /** Signs in, opens the one-SKU tools set (35.00) and buys it: the confirm screen. */
    private static ConfirmOrderActivity confirm(String phone) throws Exception {
        login(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "1003");
        GoodsDetailActivity detail = build(GoodsDetailActivity.class, i).get();
        // The detail loads asynchronously, so the buy button is tapped only once the title has
        // been filled in.
        await("detail", () -> !text(detail, R.id.tv_goods_title).isEmpty());
        tap(detail.findViewById(R.id.btn_by));
        // started() yields the intent the buy tap launched, so the confirm screen is built with
        // whatever order the detail screen put into it.
        return build(ConfirmOrderActivity.class, started(detail, ConfirmOrderActivity.class)).get();
    }

    /** Picks 广东省 / 广州市 / 天河区 in the region tree. */
    private static void pickTianhe(Activity area) throws InterruptedException {
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            // Each level of the tree is listed only after the level above it is tapped, so every
            // name is awaited before it is tapped.
            await(name, () -> find(area.getWindow().getDecorView(), name) != null);
            tap(area, name);
        }
    }

    @Test
    public void courierOrderToNewAddressReachesPayScreen() throws Exception {
        ConfirmOrderActivity c = confirm("13800001103");
        tap(c.findViewById(R.id.ll_address));
        Intent toBook = started(c, ShopAddressActivity.class);
        // The controller is kept, not just the activity, so the book can be paused and resumed
        // later to make it show saved addresses.
        ActivityController<ShopAddressActivity> bookScreen = build(ShopAddressActivity.class, toBook);
        ShopAddressActivity book = bookScreen.get();
        tap(book.findViewById(R.id.btn_add_address));
        EditAddressActivity edit = build(EditAddressActivity.class, started(book, EditAddressActivity.class)).get();
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.tv_phone)).setText("13800001103");
        ((EditText) edit.findViewById(R.id.tv_address)).setText("天河路2号");
        tap(edit.findViewById(R.id.ll_choose_area));
        Intent toArea = started(edit, ChooseAreaActivity.class);
        ChooseAreaActivity area = build(ChooseAreaActivity.class, toArea).get();
        pickTianhe(area);
        // The action bar's right button confirms the region picked in the tree.
        tap(area.findViewById(R.id.tv_actionbar_right));
        back(edit, toArea, area);
        // The region comes back as the three names joined with no separator: 广东省 + 广州市 + 天河区.
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_city));
        tap(edit.findViewById(R.id.btn_save));
        // Saving finishes the editor only after the save is answered, so finishing is awaited
        // rather than asserted.
        await("address saved", edit::isFinishing);

        // The test relies on the book reloading its list when resumed; without this cycle the new
        // address would not be listed.
        bookScreen.pause().resume();
        await("address listed", () -> find(book.getWindow().getDecorView(), "张三") != null);
        // edit only the name: the screen sends no region, the stored one stays (the freight below is 广东省's)
        View row = find(book.getWindow().getDecorView(), "张三");
        while (row.findViewById(R.id.ll_edit) == null) row = (View) row.getParent();
        // row is the nearest ancestor of the name's text that holds an edit button, so the address
        // line read here belongs to that same entry.
        View line = row.findViewById(R.id.tv_address);
        // A width above zero shows the line was laid out, not only bound with text.
        assertTrue(((TextView) line).getText().toString().endsWith("天河路2号") && line.getWidth() > 0);
        tap(row.findViewById(R.id.ll_edit));
        EditAddressActivity rename = build(EditAddressActivity.class, started(book, EditAddressActivity.class)).get();
        // The editor loads the stored address asynchronously; waiting for the old name keeps that
        // load from overwriting the new name set next.
        await("address loaded", () -> "张三".equals(text(rename, R.id.tv_name)));
        ((EditText) rename.findViewById(R.id.tv_name)).setText("张三丰");
        tap(rename.findViewById(R.id.btn_save));
        await("address edited", rename::isFinishing);
        bookScreen.pause().resume();
        await("renamed address listed", () -> find(book.getWindow().getDecorView(), "张三丰") != null);
        // Tapping an entry in the book picks it for the order, and back() then hands the pick to
        // the confirm screen.
        tap(book, "张三丰");
        back(c, toBook, book);
        // The freight arrives after the address, so it is awaited; the total is then 35.00 for the
        // goods plus 6.00 freight, 41.00.
        await("freight to 广东省", () -> "6.00".equals(text(c, R.id.tv_freight_num)));
        assertEquals("41.00", text(c, R.id.tv_pay_money));

        // Tapping the remark line opens the remark dialog, whose commit button copies the typed
        // text back onto that line.
        tap(c.findViewById(R.id.tv_remark));
        ((EditText) c.findViewById(R.id.et_remark)).setText("工作日送达");
        tap(c.findViewById(R.id.btn_commit));
        assertEquals("工作日送达", text(c, R.id.tv_remark));
        tap(c.findViewById(R.id.btn_push_order));
        OrderPayActivity pay = build(OrderPayActivity.class, started(c, OrderPayActivity.class)).get();
        // The pay screen fetches its amount itself, so it is awaited; 41.00 shows the freight was
        // carried into the order.
        await("pay screen amount", () -> "41.00".equals(text(pay, R.id.tv_oder_price)));
        assertEquals("运费：￥6.00", text(pay, R.id.tv_postage));
    }

    @Test
    public void pickupOrderTakesPointOfChosenDistrict() throws Exception {
        ConfirmOrderActivity c = confirm("13800001104");
        // Switches delivery to pickup, which shows the pickup address row and the name and phone
        // fields.
        tap(c.findViewById(R.id.tv_since_take));
        tap(c.findViewById(R.id.ll_edit_since_address));
        Intent toArea = started(c, ChooseAreaActivity.class);
        ChooseAreaActivity area = build(ChooseAreaActivity.class, toArea).get();
        pickTianhe(area);
        // Once the district is picked, the tree lists that district's pickup points; the point is
        // found by the manager's name shown on it.
        await("pickup points", () -> find(area.getWindow().getDecorView(), "王店长") != null);
        tap(area, "王店长");
        back(c, toArea, area);
        // The chosen point's street address is copied onto the confirm screen.
        assertEquals("花城大道8号", text(c, R.id.tv_since_address_detail));
        // back to courier delivery, the pickup point is no courier address
        tap(c.findViewById(R.id.tv_courier));
        // With courier selected the pickup point does not count as an address, so submitting is
        // refused with a toast and nothing is started.
        tap(c.findViewById(R.id.btn_push_order));
        assertEquals("地址为空，请添加后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).peekNextStartedActivity());
        tap(c.findViewById(R.id.tv_since_take));

        ((EditText) c.findViewById(R.id.et_since_name)).setText("李四");
        ((EditText) c.findViewById(R.id.et_since_phone)).setText("1390000");
        tap(c.findViewById(R.id.btn_push_order));
        // A seven-digit phone is rejected before anything is started; only an eleven-digit one
        // lets the order through.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_since_phone)).setText("13900001104");
        tap(c.findViewById(R.id.btn_push_order));
        OrderPayActivity pay = build(OrderPayActivity.class, started(c, OrderPayActivity.class)).get();
        await("pay screen amount", () -> "35.00".equals(text(pay, R.id.tv_oder_price)));
        // Pickup adds no freight, so the pay screen shows the bare 35.00 with postage 0.00.
        assertEquals("运费：￥0.00", text(pay, R.id.tv_postage));
    }

    @Test
    public void submittingWithoutAddressIsRefused() throws Exception {
        ConfirmOrderActivity c = confirm("13800001105");
        // A fresh account has no address on file, so the very first submit is refused.
        tap(c.findViewById(R.id.btn_push_order));
        assertEquals("地址为空，请添加后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).peekNextStartedActivity());
        // The confirm screen stays open after the refusal, keeping the order for another try.
        assertFalse(c.isFinishing());
    }
}

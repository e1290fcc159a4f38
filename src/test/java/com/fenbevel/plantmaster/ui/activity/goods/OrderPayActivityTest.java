/*
 * Drives the pay screen for an order that pickupOrder() creates for the signed-in phone. pay()
 * waits until the amount and all three balance lines are shown. The Alipay test applies green
 * points and the reward, then has the pay call answer cancelled before a paid status. The WeChat
 * test first meets the missing app, then feeds pay responses to WXPayEntryActivity. Its paid
 * result makes the still-open pay screen open the order detail.
 */
package com.fenbevel.plantmaster.ui.activity.goods;

import static com.fenbevel.plantmaster.ui.Screens.login;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.await;
import static com.fenbevel.plantmaster.ui.Screens.build;
import static com.fenbevel.plantmaster.ui.Screens.pickupOrder;
import static com.fenbevel.plantmaster.ui.Screens.started;
import static com.fenbevel.plantmaster.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.my.OrderDetailActivity;
import com.fenbevel.plantmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// paying an order (OrderPayActivity, OrderPayViewModel, PayManagerUtil, WXPayEntryActivity): amount, countdown,
// green points and a deduction, charged as shown; Alipay answering cancelled, then paid into OrderDetailActivity;
// WeChat missing on the device, and WeChat's pay result (failed, then paid) handed back to the pay screen
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
    private static OrderPayActivity pay(String phone, int skuId, String price) throws Exception {
        login(phone);
        // The order is created for this phone and SKU, and its id is handed to the pay screen as
        // the orderId extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderId", pickupOrder(skuId, phone));
        OrderPayActivity a = build(OrderPayActivity.class, i).get();
        // The amount and the balances come from separate answers, so all of them are awaited
        // before any test asserts.
        await("amount and balances", () -> price.equals(text(a, R.id.tv_oder_price)) && !text(a, R.id.tv_green_num).isEmpty()
                && !text(a, R.id.tv_reward_num).isEmpty() && !text(a, R.id.tv_welfare_num).isEmpty());
        return a;
    }

    @Test
    public void alipayCancelledIsHandledThenPaidOpensOrderDetail() throws Exception {
        OrderPayActivity a = pay("13800000011", 10011, "29.90");
        // The countdown may have ticked by the time it is read: 30:00 or anything from 29:00 to
        // 29:59 passes.
        assertTrue(text(a, R.id.tv_date).matches("30:00|29:[0-5]\\d"));
        assertEquals("5.00可用", text(a, R.id.tv_reward_num));
        assertEquals("抵扣￥15.00  |-1.50", text(a, R.id.tv_deduction_green) + text(a, R.id.tv_user_green));
        tap(a.findViewById(R.id.ll_green));
        tap(a.findViewById(R.id.ll_reward));
        // Applying both takes the 15.00 green deduction and the 5.00 reward off 29.90, leaving
        // 9.90, shown as 9.9.
        assertEquals("9.9", text(a, R.id.tv_pay_money));

        // Selects Alipay as the pay channel.
        tap(a.findViewById(R.id.ll_pay_zhi));
        tap(a.findViewById(R.id.btn_pay_order));
        await("Alipay's answer", () -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        // The charged amount in the pay parameters matches the 9.9 shown.
        assertEquals(9.9, a.mViewModel.getPayParam().getValue().getCashAmount(), 0.001);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertFalse(a.isFinishing());

        // The next pay answer carries status 9000, which the screen treats as paid, as the next
        // assertions show.
        PayTask.setNextResultStatus("9000");
        tap(a.findViewById(R.id.btn_pay_order));
        Intent detail = started(a, OrderDetailActivity.class);
        assertEquals(a.getIntent().getStringExtra("orderId"), detail.getStringExtra("orderId"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The paid order opens its detail under the same id, and the pay screen closes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wechatMissingThenItsPayResultReachesThePayScreen() throws Exception {
        OrderPayActivity a = pay("13800001106", 10031, "35.00");
        tap(a.findViewById(R.id.btn_pay_order));
        // The default channel is WeChat, which is not installed, so paying stops at a toast.
        await("WeChat check", () -> "您未安装微信,请安装后重试".equals(ShadowToast.getTextOfLatestToast()));

        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(failed);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A cancelled WeChat response shows 支付失败 and closes the entry screen without moving the
        // pay screen on.
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(a).peekNextStartedActivity());

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The paid result reaches the pay screen through the main looper, so it is idled before
        // checking what the pay screen started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getIntent().getStringExtra("orderId"), started(a, OrderDetailActivity.class).getStringExtra("orderId"));
    }
}

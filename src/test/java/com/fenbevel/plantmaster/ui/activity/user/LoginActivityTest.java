/*
 * Tests LoginActivity against BackendServer; the activity is built fresh before each test and
 * destroyed after it. Phone login sends an SMS code, reads it back from BackendServer and logs in
 * with the agreement ticked. WeChat login replays the SDK's answer intent through WXEntryActivity.
 * Each test checks the toast, whether the activity finishes, and the token in MMKV. The link test
 * checks the WebActivity intents that the agreement and register entries start.
 */
package com.fenbevel.plantmaster.ui.activity.user;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.constant.Constants;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

// the login screen (LoginActivity, its layout, LonginViewModel, NetworkApi) against the backend stand-in
// WeChat login (WeChat's answer through WXEntryActivity, the OAuth stand-in, then the backend), agreement links
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000000";
    private LoginActivity activity;
    private ActivityController<LoginActivity> controller;

    @Before
    public void open() {
        // Started before the activity is built, so its first requests find the server running.
        BackendServer.start();
        activity = (controller = Robolectric.buildActivity(LoginActivity.class).setup()).get();
    }

    @After
    public void close() { controller.destroy(); }  // EventBus keeps live subscribers, and a WeChat code serves once

    private void type(int etInfoId, String text) {
        // Each form field is an included layout whose EditText carries the shared id et_info, so
        // the outer id chooses the field.
        activity.findViewById(etInfoId).<EditText>findViewById(R.id.et_info).setText(text);
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    @Test
    public void smsCodeThenLoginStoresTokenAndCloses() throws InterruptedException {
        TextView smsButton = activity.findViewById(R.id.tv_sms_code);
        assertEquals("获取验证码", smsButton.getText().toString());
        type(R.id.et_phone, PHONE);
        click(R.id.tv_sms_code);
        // The button is disabled once the send has succeeded; waiting on that keeps the toast
        // check from running before the request returns.
        waitFor(() -> !smsButton.isEnabled());
        assertEquals("发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        assertTrue(smsButton.getText().toString().startsWith("重新获取("));

        type(R.id.et_msm_code, BackendServer.smsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.btn_login);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().getString("token", "").startsWith("bearer "));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws InterruptedException {
        type(R.id.et_phone, PHONE);
        // No code was requested for this phone, so the server rejects the typed code; its message
        // is shown, and nothing is stored.
        type(R.id.et_msm_code, "123456");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.btn_login);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(MMKV.defaultMMKV().getString("token", null));
    }

    /** WeChat hands the login code back the way its SDK does: an intent to WXEntryActivity, which posts it on. */
    private void weChatAnswers(String code) {
        // Builds the auth response the way the WeChat SDK does and sends it to this package
        // through MMessageActV2, which starts an activity captured on the next line.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        // The wx_token_key extra is added to the captured intent before WXEntryActivity is built
        // from it.
        Intent fromWx = shadowOf(activity).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, fromWx).setup();
        // WXEntryActivity finishes as soon as it has handled the answer.
        assertTrue(wx.get().isFinishing());
        wx.destroy();
    }

    @Test
    public void weChatLoginNeedsAgreementThenLogsInTheBoundAccount() throws InterruptedException {
        click(R.id.img_wechat_login);
        // Without the agreement, the WeChat button stops at this toast.
        assertEquals("请阅读并同意平台协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.img_wechat_login);
        // With the agreement ticked, the button still stops at a toast here, so the test injects
        // WeChat's answer directly below.
        assertEquals("您未安装微信,请安装后重试", ShadowToast.getTextOfLatestToast());

        // A code issued for a union id with no bound phone is refused; one for a bound account
        // signs in.
        weChatAnswers(BackendServer.weChatCode("wx-union-nobody"));
        waitFor(() -> "该微信未绑定手机号，请使用手机号登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该微信未绑定手机号，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BackendServer.weChatCode("wx-union-100042"));
        waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().getString("token", "").startsWith("bearer "));
    }

    @Test
    public void registerAndAgreementLinksOpenTheirPages() throws InterruptedException {
        // The two arrays are paired by index: each link must start WebActivity with the url at the
        // same position.
        int[] links = {R.id.tv_agreement, R.id.tv_user_agreement, R.id.ll_register};
        String[] urls = {"https://app.company.example/license.html", "https://company.example/user_agreement.html",
                Constants.INSTANCE.getWEB_REGISTER()};
        for (int k = 0; k < 3; k++) {
            click(links[k]);
            Intent i = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(urls[k], i.getStringExtra("url"));
        }
    }
}

package com.fenbevel.plantmaster.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevel.plantmaster.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;

// issue 2: the login screen (LoginActivity, its layout, LonginViewModel, NetworkApi) against the backend stand-in
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000000";
    private LoginActivity activity;

    @Before
    public void open() {
        BackendServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Runs the main looper until done (answers arrive on OkHttp threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void type(int etInfoId, String text) {
        activity.findViewById(etInfoId).<EditText>findViewById(R.id.et_info).setText(text);
    }

    /** Clicks are debounced for 500 ms across the app, so each one waits that out first. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(id).performClick();
    }

    @Test
    public void smsCodeThenLoginStoresTokenAndCloses() throws InterruptedException {
        TextView smsButton = activity.findViewById(R.id.tv_sms_code);
        assertEquals("获取验证码", smsButton.getText().toString());
        type(R.id.et_phone, PHONE);
        click(R.id.tv_sms_code);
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
        type(R.id.et_msm_code, "123456");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        click(R.id.btn_login);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(MMKV.defaultMMKV().getString("token", null));
    }
}

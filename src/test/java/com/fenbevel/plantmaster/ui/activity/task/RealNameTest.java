/*
 * Drives the real-name and fee flows end to end under Robolectric. Each test signs a member in,
 * opens the screen that starts the flow, taps through dialogs and activities, and checks toasts,
 * started intents and result codes. Each branch is chosen by BackendServer's verified and paid
 * switches and by the next result queued on OpenAuthTask, PayTask or ZIMFacade. Each of these is
 * set just before the tap it must affect. The After method clears both switches so every test
 * starts with the member unverified and unpaid.
 */
package com.fenbevel.plantmaster.ui.activity.task;

import static com.fenbevel.plantmaster.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.ui.dialog.BottomPayDialog;
import com.fenbevel.plantmaster.ui.dialog.BottomRealDialog;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

// the real-name path: from the My tab through the identity form to ChooseRealTypeActivity (face not verified,
// Alipay cancelled, then Alipay verified); the speed edition (fee in BottomPayDialog: Alipay cancelled, then paid;
// ChooseSpeedTypeActivity by face); RealTurnPayActivity from the web page (not real-named; fee; face)
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * Runs before every test, so each activity started here finds phone, camera and storage
     * already granted in the shadow application.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        closeAll();
        // The switches are set through static calls on BackendServer, so they outlive a test
        // unless cleared here; without this a later test would start already verified or already
        // paid.
        BackendServer.setRealNameVerified(false);
        BackendServer.setFeesPaid(false);
    }

    /** Fills the identity form and commits it (its button has a 3-s debounce); returns what it opened. */
    private static Intent identity(Activity a, String name, String idNo) {
        // The form must already be on screen, so callers wait for it first. The returned intent
        // can be null when the commit starts nothing, which is why one caller guards it before
        // reading its target.
        BottomRealDialog form = shown(a, BottomRealDialog.class);
        type(form.findViewById(R.id.et_name), name);
        type(form.findViewById(R.id.et_id_code), idNo);
        return opens(a, form.findViewById(R.id.btn_commit), 3000);
    }

    @Test
    public void realNameFromTheMyTab() {
        signIn("13914000006");
        ActivityController<MainActivity> c = main();
        MainActivity a = c.get();
        View my = my(a).requireView();
        // The not-certified row is shown only once the member has loaded, so the tap waits for
        // that row to become visible.
        waitFor(() -> my.findViewById(R.id.ll_certification_no).getVisibility() == View.VISIBLE);
        tap(my.findViewById(R.id.ll_certification_no));  // no fee in the store: straight to the form
        waitFor(() -> shown(a, BottomRealDialog.class) != null);
        BottomRealDialog form = shown(a, BottomRealDialog.class);
        // Cleared so the assertion below reads the toast from this empty commit, not one left over
        // from loading the tab.
        ShadowToast.reset();
        tap(form.findViewById(R.id.btn_commit), 3000);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        Intent next = identity(a, "陈实", "440106199505054321");
        assertEquals(ChooseRealTypeActivity.class.getName(), target(next));

        // Started from the form's own intent, so the activity receives whatever extras the form
        // put into it.
        ActivityController<ChooseRealTypeActivity> rc = start(ChooseRealTypeActivity.class, next);
        ChooseRealTypeActivity t = rc.get();
        assertTrue(toasts(t.findViewById(R.id.ll_real_face), "实名认证未通过", 1000));  // the face stand-in checks nothing
        rc.pause().resume();  // back from the face screen: the member is looked up again
        waitFor(() -> "认证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("认证失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(toasts(t.findViewById(R.id.ll_real_zhi), "支付宝授权失败", 1000));  // Alipay answers cancelled

        // Queues result code 9000 with an auth_code bundle for the next OpenAuthTask call; with
        // nothing queued, the Alipay tap above was answered as cancelled.
        Bundle granted = new Bundle();
        granted.putString("auth_code", "auth-13914000006");
        OpenAuthTask.setNextResult(9000, granted);
        // Set before the tap so that whichever member lookup follows the authorisation already
        // sees the member verified.
        BackendServer.setRealNameVerified(true);
        tap(t.findViewById(R.id.ll_real_zhi), 1000);
        waitFor(t::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // Besides finishing, the activity hands RESULT_OK back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        // Resuming MainActivity makes the My tab fetch the member again, so the two certification
        // rows swap visibility.
        c.pause().resume();
        waitFor(() -> my.findViewById(R.id.ll_certification_ok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.ll_certification_no).getVisibility());
    }

    // a speed-edition tap refused for want of real name leaves the real-name entry submitting the real-name form
    @Test
    public void realNameAfterRefusedSpeedEdition() {
        signIn("13914000008");
        MainActivity a = main().get();
        View my = my(a).requireView();
        waitFor(() -> my.findViewById(R.id.img_speed_edition).getVisibility() == View.VISIBLE
                && my.findViewById(R.id.ll_certification_no).getVisibility() == View.VISIBLE);
        // The refusal comes before any fee dialog because this member has no real name yet.
        assertTrue(toasts(my.findViewById(R.id.img_speed_edition), "请先完成实名认证"));
        tap(my.findViewById(R.id.ll_certification_no));
        waitFor(() -> shown(a, BottomRealDialog.class) != null);
        Intent next = identity(a, "陈实", "440106199505054321");
        // The null guard turns a commit that starts nothing into a plain assertion failure rather
        // than a NullPointerException inside target.
        assertEquals(ChooseRealTypeActivity.class.getName(), next == null ? null : target(next));
    }

    @Test
    public void speedEditionFeeThenFaceCheck() {
        signIn("13800000043");
        MainActivity a = main().get();
        View my = my(a).requireView();
        waitFor(() -> my.findViewById(R.id.img_speed_edition).getVisibility() == View.VISIBLE);
        tap(my.findViewById(R.id.img_speed_edition));
        waitFor(() -> shown(a, BottomPayDialog.class) != null);
        BottomPayDialog pay = shown(a, BottomPayDialog.class);
        // The price is read from the dialog as loaded for this member, 19.9 here.
        assertEquals("19.9", ((TextView) pay.findViewById(R.id.tv_oder_price)).getText().toString());
        // Picks the Alipay row first; both payment attempts below use it as the chosen method.
        tap(pay.findViewById(R.id.ll_pay_zhi));
        ShadowToast.reset();
        tap(pay.findViewById(R.id.btn_pay), 3000);
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());

        // Status 9000 makes the next PayTask succeed, and the backend is told the fee is paid, so
        // the later lookup agrees and the dialog moves on to the identity form.
        PayTask.setNextResultStatus("9000");
        BackendServer.setFeesPaid(true);
        tap(pay.findViewById(R.id.btn_pay), 3000);
        waitFor(() -> shown(a, BottomRealDialog.class) != null);
        Intent next = identity(a, "赵红", "44010619930303345X");
        // With the fee paid, the same identity form leads to the speed edition's chooser instead
        // of ChooseRealTypeActivity.
        assertEquals(ChooseSpeedTypeActivity.class.getName(), target(next));

        ChooseSpeedTypeActivity s = open(ChooseSpeedTypeActivity.class, next);
        // Verified is set before the face tap, so the face step passes and the chooser opens the
        // speed page with the stored token appended to its url.
        BackendServer.setRealNameVerified(true);
        Intent page = opens(s, s.findViewById(R.id.ll_real_face), 1000);
        assertEquals(WebActivity.class.getName(), target(page));
        assertEquals("http://h5.example/speed/#/index/" + MMKV.defaultMMKV().getString("token", null), page.getStringExtra("url"));
        assertTrue(s.isFinishing());
    }

    /**
     * Each call opens a fresh WebActivity and follows whatever realTurn starts, so the test can
     * repeat the entry under different backend states.
     */
    private static RealTurnPayActivity realTurn() {
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", "http://h5.example/trees/#/points/2/"));
        web.realTurn();  // what the page's script calls through the "app" bridge
        return open(RealTurnPayActivity.class, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void realTurnFromTheWebPage() {
        signIn("13914000007");
        RealTurnPayActivity notNamed = realTurn();
        // A member without real name is turned away: the activity finishes by itself after the
        // toast.
        waitFor(notNamed::isFinishing);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        // A second member gets past the real-name check to the fee screen. Its price loads
        // asynchronously, so the test waits on the price text.
        signIn("13800000043");
        RealTurnPayActivity turn = realTurn();
        waitFor(() -> "9.9".equals(((TextView) turn.findViewById(R.id.tv_oder_price)).getText().toString()));
        tap(turn.findViewById(R.id.ll_pay_zhi));
        ShadowToast.reset();
        tap(turn.findViewById(R.id.btn_pay), 3000);
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        // As in the speed-edition test, the first pay attempt is cancelled, and the second
        // succeeds with status 9000 and the paid switch on.
        PayTask.setNextResultStatus("9000");
        BackendServer.setFeesPaid(true);
        tap(turn.findViewById(R.id.btn_pay), 3000);
        waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));  // the face stand-in answers not verified
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());

        // PASSED queued on ZIMFacade, together with the verified switch, makes the next face check
        // succeed.
        ZIMFacade.setNextResult(ZIMFacade.PASSED);
        BackendServer.setRealNameVerified(true);
        RealTurnPayActivity paid = realTurn();  // fee paid: straight to the face check
        waitFor(paid::isFinishing);
        assertEquals("转赠认证成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the My tab of MainActivity under Robolectric through the Screens helpers (main, my,
 * opens, target, toasts, tap, type, waitFor, signIn, popup, shown) against BackendServer. The
 * first test starts logged out, types the SMS code the server issued and logs in, then pauses and
 * resumes MainActivity and checks the refilled tab. The other two tests start from signIn with a
 * phone number, and that member's record decides which branches appear. Each entry is judged by
 * the Intent it starts, with url() unwrapping WebActivity targets, and close() runs
 * Screens.closeAll after each test.
 */
package com.fenbevel.plantmaster.ui.fragment.home;

import static com.fenbevel.plantmaster.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.constant.Constants;
import com.fenbevel.plantmaster.ui.activity.goods.ShopAddressActivity;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.activity.home.PromoteActivity;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.ui.activity.my.OrderListActivity;
import com.fenbevel.plantmaster.ui.activity.user.LoginActivity;
import com.fenbevel.plantmaster.ui.activity.user.UserInfoActivity;
import com.fenbevel.plantmaster.ui.dialog.MemberDialog;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Objects;

import server.BackendServer;

// the My tab (MyFragment in MainActivity): logged out, logging in by SMS code and the tab filled from the
// store, every entry opening its target, and the branches by member (popup, county apply, distribution, merchant)
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Prefix that every expected WebActivity url starts with; the first test waits until
     * Constants' WEB_H5_HEAD is filled before comparing against it.
     */
    private static final String H5 = "http://h5.example/";
    @After
    public void close() { closeAll(); }

    /**
     * Checks that the intent targets WebActivity before reading its url extra, so a wrong target
     * fails here rather than showing up as a null url mismatch.
     */
    private static String url(Intent i) {
        assertEquals(WebActivity.class.getName(), target(i));
        return i.getStringExtra("url");
    }

    @Test
    public void loggedOutThenSmsLoginFillsTheTabFromTheStore() {
        // Keeps the controller rather than only the activity, so the test can pause and resume
        // MainActivity after login.
        ActivityController<MainActivity> c = main();
        MainActivity a = c.get();
        View my = my(a).requireView();
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_go_login).getVisibility());
        // With no user loaded, the green balance shows the zero default formatted to two decimals.
        assertEquals("0.00", text(my, R.id.tv_green_num));
        // the first group works without login; the rest send to the login screen
        waitFor(() -> !Constants.INSTANCE.getWEB_H5_HEAD().isEmpty());
        assertEquals(H5 + "trees/#/guide/2", url(opens(a, my.findViewById(R.id.img_my_new))));
        assertTrue(toasts(my.findViewById(R.id.ll_customer_service), "您未安装微信,请安装后重试"));
        // Each protected entry, tapped while logged out, must start LoginActivity instead of its
        // own target.
        for (int id : new int[]{R.id.iv_setting, R.id.ll_reward, R.id.rl1, R.id.ll_address})
            assertEquals(LoginActivity.class.getName(), target(opens(a, my.findViewById(id))));

        // open() builds LoginActivity from the intent the user row started, so the login runs on
        // the real screen.
        LoginActivity login = open(LoginActivity.class, opens(a, my.findViewById(R.id.rl_user)));
        type(login.findViewById(R.id.et_phone), "13800000041");
        // The code on file before the request is kept so the wait below can tell when the server
        // has issued a new one; Objects.equals also copes with a null before any code exists.
        String before = BackendServer.smsCode("13800000041");
        tap(login.findViewById(R.id.tv_sms_code));
        waitFor(() -> !Objects.equals(before, BackendServer.smsCode("13800000041")));
        type(login.findViewById(R.id.et_msm_code), BackendServer.smsCode("13800000041"));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        // A successful login finishes the login screen, so waiting on isFinishing means the
        // session has been stored.
        waitFor(login::isFinishing);
        // Pausing and resuming MainActivity is what lets the tab refresh from the store after
        // login; the wait checks both the shown name and the menu LiveData.
        c.pause().resume();
        waitFor(() -> "青松".equals(text(my, R.id.tv_user_name)) && my(a).mViewModel.getMyMenu().getValue() != null);
        assertEquals(View.GONE, my.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals("100041", text(my, R.id.tv_user_id));
        // The four balances are joined with bars in one assertion so a failure shows them all, in
        // order reward, welfare, green and dedication.
        assertEquals("6.50|2.00|30.00|1.25", text(my, R.id.tv_reward_num) + "|" + text(my, R.id.tv_welfare_num) + "|"
                + text(my, R.id.tv_green_num) + "|" + text(my, R.id.tv_dedication_num));
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_certification_ok).getVisibility());
        assertEquals("加盟中心|经销商|阳光码", text(my, R.id.tv_join_center) + "|" + text(my, R.id.tv_distribution) + "|" + text(my, R.id.tv_sun_code));
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_sun_code).getVisibility());
        waitFor(() -> my.findViewById(R.id.img_speed_edition).getVisibility() == View.VISIBLE);  // speed status answers last
        assertEquals(View.VISIBLE, my.findViewById(R.id.img_speed_edition).getVisibility());
        // Login also stores the member id in MMKV under userId.
        assertEquals("100041", MMKV.defaultMMKV().getString("userId", null));
    }

    @Test
    public void loggedInEntriesOpenTheirTargets() {
        // signIn logs this number in without the login screen; it is the same member as in the
        // first test.
        signIn("13800000041");
        // Granting these permissions up front lets entries that ask for them go on instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = main().get();
        View my = my(a).requireView();
        waitFor(() -> "100041".equals(text(my, R.id.tv_user_id)));
        // The token saved by sign-in is the last path segment of most H5 urls checked below.
        String token = MMKV.defaultMMKV().getString("token", null);
        assertEquals(UserInfoActivity.class.getName(), target(opens(a, my.findViewById(R.id.rl_user))));
        assertEquals(ShopAddressActivity.class.getName(), target(opens(a, my.findViewById(R.id.ll_address))));
        Intent promote = opens(a, my.findViewById(R.id.ll_to_promote_code));
        // Target and extra are concatenated so one assertion checks both; the promote page
        // receives the member id as mId.
        assertEquals(PromoteActivity.class.getName() + "100041", target(promote) + promote.getStringExtra("mId"));
        int[] orders = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4};
        // The four order rows map in order to positionType 1 to 4: with k + 1, rl1 gives 1 and rl4
        // gives 4.
        for (int k = 0; k < 4; k++) {
            Intent i = opens(a, my.findViewById(orders[k]));
            assertEquals(OrderListActivity.class.getName() + (k + 1), target(i) + i.getStringExtra("positionType"));
        }
        assertEquals(H5 + "trees/#/reward/" + token, url(opens(a, my.findViewById(R.id.ll_reward))));
        assertEquals(H5 + "trees/#/welfare/" + token, url(opens(a, my.findViewById(R.id.ll_welfare))));
        assertEquals(H5 + "trees/#/points/2/" + token, url(opens(a, my.findViewById(R.id.ll_green))));
        assertEquals(H5 + "trees/#/contribution/2/" + token, url(opens(a, my.findViewById(R.id.ll_contribute))));
        assertEquals(H5 + "trees/#/" + token, url(opens(a, my.findViewById(R.id.img_welfare))));
        // Operation urls put the member id and the name between the route and the token; the third
        // test shows the unnamed member's form, with an empty name segment.
        assertEquals(H5 + "operation/#/core/100041/林青松/" + token, url(opens(a, my.findViewById(R.id.ll_county_apply))));
        assertEquals(H5 + "operation/#/selected/100041/林青松/" + token, url(opens(a, my.findViewById(R.id.ll_join_center))));
        assertEquals(H5 + "operation/#/community/" + token, url(opens(a, my.findViewById(R.id.ll_community_store))));
        assertEquals(H5 + "operation/#/takes/100041/林青松/" + token, url(opens(a, my.findViewById(R.id.ll_distribution))));
        assertEquals(H5 + "speed/#/merchant/" + token, url(opens(a, my.findViewById(R.id.ll_merchant))));
        // Tapping the id row copies the id and toasts; the next lines read the primary clip back
        // to confirm what was copied.
        assertTrue(toasts(my.findViewById(R.id.ly_user_id), "复制成功"));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100041", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The sun-code entry shows a popup, found through its rlPromoteCode view, rather than
        // starting an activity.
        tap(my.findViewById(R.id.ll_sun_code));
        assertEquals(View.VISIBLE, popup(a, R.id.rlPromoteCode).getVisibility());
        assertTrue(toasts(my.findViewById(R.id.ll_small_program), "您未安装微信,请安装后重试"));
    }

    @Test
    public void memberPopupAndTheEntriesThatDependOnTheMember() {
        // This member has a pending message, no real-name certification and no shop, which drives
        // every branch below.
        signIn("13800000042");
        MainActivity a = main().get();
        View my = my(a).requireView();
        // the store holds a message for this member: shown in a dialog; not real-named: the real-name entry shows
        waitFor(() -> shown(a, MemberDialog.class) != null);
        assertEquals("请先完善会员资料", text(shown(a, MemberDialog.class), R.id.tv_content));
        tap(shown(a, MemberDialog.class).findViewById(R.id.btn_agree));
        // Agreeing dismisses the dialog, so shown returns null afterwards.
        assertNull(shown(a, MemberDialog.class));
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_certification_no).getVisibility());
        String token = MMKV.defaultMMKV().getString("token", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // For this member the county entry goes to the base operation route, with empty id-name
        // slots left as a double slash.
        assertEquals(H5 + "operation/#/100042//" + token, url(opens(a, my.findViewById(R.id.ll_county_apply))));
        // Without a shop the merchant entry only toasts instead of opening a page.
        assertTrue(toasts(my.findViewById(R.id.ll_merchant), "您还没有开通店铺"));
        // Distribution needs real-name certification, so for this member it shows a MemberDialog
        // asking for it instead of opening a url.
        tap(my.findViewById(R.id.ll_distribution));
        waitFor(() -> shown(a, MemberDialog.class) != null);
        assertEquals("请先完成实名认证", text(shown(a, MemberDialog.class), R.id.tv_content));
    }
}

/*
 * Tests the settings dialog opened from the My tab of MainActivity. open taps the settings icon
 * and waits for the dialog. Each entry is then tapped in turn, checking the intent it starts or
 * the toast it shows. The first test reuses one dialog for every entry, so log out comes last,
 * because it closes the dialog and clears the tokens. The second test uses a member without real
 * name, checking the gated entries and the one-time inviter binding.
 */
package com.fenbevel.plantmaster.ui.dialog;

import static com.fenbevel.plantmaster.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.home.MainActivity;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.ui.activity.my.BindZFBActivity;
import com.fenbevel.plantmaster.ui.activity.user.BindBankCardActivity;
import com.fenbevel.plantmaster.ui.activity.user.DeleteUserActivity;
import com.fenbevel.plantmaster.ui.activity.user.LoginActivity;
import com.fenbevel.plantmaster.ui.activity.user.UpdatePhoneActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

// the settings drawer (SettingDialog from the My tab): each entry opening its target, the update check
// (up to date; an older install gets UpdateAppDialog), log out; binding an inviter; the entries that need real-name
@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    @After
    public void close() { closeAll(); }

    private SettingDialog open(MainActivity a) {
        tap(my(a).requireView().findViewById(R.id.iv_setting));
        waitFor(() -> shown(a, SettingDialog.class) != null);
        return shown(a, SettingDialog.class);
    }

    private static String web(MainActivity a, View entry) {
        // Asserts that the entry opens WebActivity and returns its url extra for the caller to
        // compare.
        android.content.Intent i = opens(a, entry);
        assertEquals(WebActivity.class.getName(), target(i));
        return i.getStringExtra("url");
    }

    @Test
    public void entriesOpenTheirTargetsAndLogOutLast() throws IOException {
        signIn("13800000041");
        MainActivity a = main().get();
        SettingDialog d = open(a);
        String token = MMKV.defaultMMKV().getString("token", null);
        assertEquals("http://h5.example/trees/#/operator/2/13800000041/" + token, web(a, d.findViewById(R.id.ll_binding_county)));
        assertEquals("https://app.company.example/license.html", web(a, d.findViewById(R.id.ll_yin_si_xie_yi)));
        assertEquals("https://company.example/user_agreement.html", web(a, d.findViewById(R.id.ll_user_agreement)));
        assertEquals("https://cdn.company.example/default/privacy.html", web(a, d.findViewById(R.id.ll_agreement_standard)));
        assertEquals(BindZFBActivity.class.getName(), target(opens(a, d.findViewById(R.id.ll_binding_zfb))));
        assertEquals(BindBankCardActivity.class.getName(), target(opens(a, d.findViewById(R.id.ll_bind_bank))));
        // deleting the account and changing the phone ask first
        tap(d.findViewById(R.id.ll_delete_user));
        assertEquals(DeleteUserActivity.class.getName(), target(opens(a, shown(a, MemberDialog.class).findViewById(R.id.btn_agree))));
        tap(d.findViewById(R.id.ll_update_phone));
        assertEquals(UpdatePhoneActivity.class.getName(), target(opens(a, shown(a, MemberDialog.class).findViewById(R.id.btn_agree))));

        // A file placed in the cache directory lets the test prove that clean-cache really deletes
        // cache contents.
        File cached = new File(a.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        assertTrue(toasts(d.findViewById(R.id.ll_clean_cache), "清除成功"));
        assertFalse(cached.exists());

        assertTrue(toasts(d.findViewById(R.id.ll_check_update), "您已是最新版本"));
        // Lowering the installed versionCode in the shadow package manager makes the backend's
        // release count as newer, so the next check opens UpdateAppDialog.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 20230401;
        tap(d.findViewById(R.id.ll_check_update));
        waitFor(() -> shown(a, UpdateAppDialog.class) != null);
        UpdateAppDialog update = shown(a, UpdateAppDialog.class);
        assertEquals("1. 修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        tap(update.findViewById(R.id.btn_cancel));  // not a forced update: it can be closed
        assertNull(shown(a, UpdateAppDialog.class));

        // Log out starts LoginActivity, removes both tokens from MMKV and closes the dialog.
        assertEquals(LoginActivity.class.getName(), target(opens(a, d.findViewById(R.id.btn_logout))));
        assertNull(MMKV.defaultMMKV().getString("token", null));
        assertNull(MMKV.defaultMMKV().getString("refreshToken", null));
        assertNull(shown(a, SettingDialog.class));
    }

    private static boolean bind(MainActivity a, SettingDialog d, String inviter, String answer) {
        // Opens the inviter input, types the id, presses the button labelled with the confirm
        // text, and reports whether the expected toast appeared.
        tap(d.findViewById(R.id.ll_binding_member));
        ConfirmPopupView input = shown(a, ConfirmPopupView.class);
        type(input, inviter);
        return toasts(find(input, "确定"), answer);
    }

    @Test
    public void bindInviterOnceAndRealNameGates() {
        signIn("13914000001");
        MainActivity a = main().get();
        SettingDialog d = open(a);
        // Binding a card and changing the phone are refused by toast while the member has no real
        // name.
        assertTrue(toasts(d.findViewById(R.id.ll_bind_bank), "您尚未进行实名认证，暂无法绑定银行卡"));
        assertTrue(toasts(d.findViewById(R.id.ll_update_phone), "您尚未进行实名认证，暂无法变更手机号"));
        // The bind entry appears only after the member has loaded, hence the wait.
        waitFor(() -> d.findViewById(R.id.ll_binding_member).getVisibility() == View.VISIBLE);
        assertTrue(bind(a, d, "", "请输入邀请人id"));
        assertTrue(bind(a, d, "999999", "邀请人不存在"));
        // The third attempt binds; reopening the dialog then hides the entry, so an inviter can be
        // bound only once.
        assertTrue(bind(a, d, "100041", "绑定成功"));
        d.dismiss();
        SettingDialog again = open(a);
        waitFor(() -> again.findViewById(R.id.ll_binding_member).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_binding_member).getVisibility());
    }
}

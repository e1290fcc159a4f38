/*
 * Exercises the account screens against BackendServer. Each test signs a member in, opens the
 * activity directly, types into its fields, and checks validation toasts, the intents it starts
 * and what the store holds afterwards. Results are read back through fresh view models or MMKV
 * rather than the screens, so the checks show that the change reached the backend. SMS codes come
 * from BackendServer.smsCode, and wrong derives a code that cannot match the real one.
 */
package com.fenbevel.plantmaster.ui.activity.user;

import static com.fenbevel.plantmaster.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.dialog.EditHeadDialog;
import com.fenbevel.plantmaster.ui.dialog.MemberDialog;
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel;
import com.fenbevel.plantmaster.ui.viewmodel.user.BindBankViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import server.BackendServer;

// the account screens against the backend stand-in: profile (UserInfoActivity with EditHeadDialog), bank card
// (BindBankCardActivity with ChooseBankListActivity), change phone (UpdatePhoneActivity), delete account (DeleteUserActivity)
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @After
    public void close() { closeAll(); }

    /**
     * Returns 000000 unless the real code is 000000, in which case it returns 111111, so the
     * result never equals the code passed in.
     */
    private static String wrong(String code) { return code.equals("000000") ? "111111" : "000000"; }

    @Test
    public void editNicknameAndAvatar() {
        signIn("13914000002");
        UserInfoActivity u = open(UserInfoActivity.class, null);
        // The profile is filled asynchronously, so the test waits for the phone field before
        // checking the nickname.
        waitFor(() -> text(u, R.id.tv_phone).equals("13914000002"));
        assertEquals("用户0002", text(u, R.id.et_name));
        tap(u.findViewById(R.id.rl_edit_head));
        RecyclerView heads = shown(u, EditHeadDialog.class).findViewById(R.id.rv_head);
        // The avatar list fills from the store. Three choices are expected, and tapping the third
        // both picks it and closes the dialog.
        waitFor(() -> heads.getChildCount() == 3);
        tap(heads.getChildAt(2));
        assertNull(shown(u, EditHeadDialog.class));
        // An empty nickname must be refused before anything is saved.
        type(u.findViewById(R.id.et_name), "");
        assertTrue(toasts(u.findViewById(R.id.btn_save), "请输入您的昵称"));
        type(u.findViewById(R.id.et_name), "小园丁");
        assertTrue(toasts(u.findViewById(R.id.btn_save), "修改成功"));
        assertTrue(u.isFinishing());

        // A new view model fetches the member again, so the assertions see what the backend stored
        // rather than the screen's copy.
        MyFmViewModel me = new MyFmViewModel();
        me.getMyInfo();
        waitFor(() -> me.getUserInfo().getValue() != null);
        assertEquals("小园丁", me.getUserInfo().getValue().getUmsMember().getNickName());
        assertEquals("https://img.example/avatar/3.png", me.getUserInfo().getValue().getUmsMember().getAvatarUrl());
    }

    /** The signed-in member's bound cards as the store lists them (number|phone). */
    private static String bound() {
        BindBankViewModel cards = new BindBankViewModel();
        // getBankInfo_2 starts the fetch. The LiveData stays null until the answer arrives, hence
        // the wait.
        cards.getBankInfo_2();
        waitFor(() -> cards.getBankInfo().getValue() != null);
        // Joins each card as number|phone, separated by commas; an empty list gives an empty
        // string.
        return cards.getBankInfo().getValue().stream().map(c -> c.getBankNumber() + "|" + c.getPhone()).collect(Collectors.joining(","));
    }

    @Test
    public void addThenDeleteBankCard() {
        signIn("13800000041");
        BindBankCardActivity b = open(BindBankCardActivity.class, null);
        assertEquals("林青松", text(b, R.id.tv_name));
        // The bank is picked on another screen. Its result is fed back by hand below, because
        // Robolectric does not deliver activity results by itself.
        Intent pick = opens(b, b.findViewById(R.id.tv_bank_name));
        ChooseBankListActivity banks = open(ChooseBankListActivity.class, pick);
        RecyclerView list = banks.findViewById(R.id.rv_bank);
        // Four banks are listed, and confirming with none chosen is refused; the search then
        // narrows the list to one bank.
        waitFor(() -> list.getChildCount() == 4);
        assertTrue(toasts(banks.findViewById(R.id.tv_actionbar_right), "请选择银行"));
        type(banks.findViewById(R.id.et_search), "招商");
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        tap(banks.findViewById(R.id.tv_actionbar_right));
        assertTrue(banks.isFinishing());
        // Hands the chooser's result code and intent to the card screen as if it had returned.
        shadowOf(b).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(b, R.id.tv_bank_name));

        type(b.findViewById(R.id.tv_open_bank), "天河支行");
        type(b.findViewById(R.id.et_bankcard_num), "6225880012345678");
        // A ten-digit phone fails the eleven-digit check; the corrected number then saves.
        type(b.findViewById(R.id.et_phone), "1380000004");
        assertTrue(toasts(b.findViewById(R.id.btn_save), "请输入11位手机号"));
        type(b.findViewById(R.id.et_phone), "13800000041");
        assertTrue(toasts(b.findViewById(R.id.btn_save), "添加成功"));
        assertTrue(b.isFinishing());

        // replacing the card: a mistyped number is refused and the bound card stays; the same number with a new phone is saved
        BindBankCardActivity replace = open(BindBankCardActivity.class, null);
        waitFor(() -> text(replace, R.id.btn_save).equals("更换银行卡"));
        // A truncated card number is refused, and bound() confirms that the stored card is
        // unchanged.
        type(replace.findViewById(R.id.et_bankcard_num), "6225880012");
        assertTrue(toasts(replace.findViewById(R.id.btn_save), "请输入正确的银行卡号"));
        assertEquals("6225880012345678|13800000041", bound());
        type(replace.findViewById(R.id.et_bankcard_num), "6225880012345678");
        type(replace.findViewById(R.id.et_phone), "13800000042");
        assertTrue(toasts(replace.findViewById(R.id.btn_save), "添加成功"));
        // The same card number with a new phone replaces the stored phone rather than adding a
        // second card: bound() still lists a single entry.
        assertEquals("6225880012345678|13800000042", bound());

        // reopened: the card from the store, offered for replacing or deleting
        BindBankCardActivity again = open(BindBankCardActivity.class, null);
        waitFor(() -> text(again, R.id.btn_save).equals("更换银行卡"));
        assertEquals("招商银行|天河支行", text(again, R.id.tv_bank_name) + "|" + text(again, R.id.tv_open_bank));
        // Delete asks first in a MemberDialog; agreeing removes the card and closes the screen.
        tap(again.findViewById(R.id.ll_delete));
        assertTrue(toasts(shown(again, MemberDialog.class).findViewById(R.id.btn_agree), "删除成功"));
        assertTrue(again.isFinishing());
        BindBankViewModel cards = new BindBankViewModel();
        cards.getBankInfo_2();
        waitFor(() -> cards.getBankInfo().getValue() != null);
        // An empty list, not null, shows the store answered and holds no card for this member.
        assertTrue(cards.getBankInfo().getValue().isEmpty());
    }

    @Test
    public void changePhoneWithCode() {
        signIn("13914000003");
        // The member id is kept so that, after the change, the test can show the new phone signs
        // in to the same member.
        String id = MMKV.defaultMMKV().getString("userId", null);
        UpdatePhoneActivity u = open(UpdatePhoneActivity.class, null);
        assertEquals("13914000003", text(u, R.id.tv_phone));
        type(u.findViewById(R.id.et_phone), "13914000003");
        // The new phone must differ from the current one before any code is sent.
        assertTrue(toasts(u.findViewById(R.id.tv_sms_code), "新手机号不能与当前手机号相同"));
        type(u.findViewById(R.id.et_phone), "13914000004");
        assertTrue(toasts(u.findViewById(R.id.tv_sms_code), "发送成功，请注意查收"));
        // The code button stays disabled after a successful send.
        assertFalse(u.findViewById(R.id.tv_sms_code).isEnabled());
        String code = BackendServer.smsCode("13914000004");
        type(u.findViewById(R.id.et_msm_code), wrong(code));
        assertTrue(toasts(u.findViewById(R.id.btn_true), "验证码错误或已过期"));
        type(u.findViewById(R.id.et_msm_code), code);
        // The right code changes the phone, sends the member back to login and clears the stored
        // token.
        assertEquals(LoginActivity.class.getName(), target(opens(u, u.findViewById(R.id.btn_true))));
        assertNull(MMKV.defaultMMKV().getString("token", null));
        signIn("13914000004");  // the new phone signs in to the same member
        assertEquals(id, MMKV.defaultMMKV().getString("userId", null));
    }

    @Test
    public void deleteAccountWithCode() {
        signIn("13914000005");
        String id = MMKV.defaultMMKV().getString("userId", null);
        DeleteUserActivity d = open(DeleteUserActivity.class, null);
        assertEquals("13914000005", text(d, R.id.tv_phone));
        // Submitting before any code is entered is refused without reaching the code check.
        assertTrue(toasts(d.findViewById(R.id.btn_true), "请填写验证码"));
        assertTrue(toasts(d.findViewById(R.id.tv_sms_code), "发送成功，请注意查收"));
        type(d.findViewById(R.id.et_msm_code), wrong(BackendServer.smsCode("13914000005")));
        assertTrue(toasts(d.findViewById(R.id.btn_true), "验证码错误或已过期"));
        type(d.findViewById(R.id.et_msm_code), BackendServer.smsCode("13914000005"));
        assertEquals(LoginActivity.class.getName(), target(opens(d, d.findViewById(R.id.btn_true))));
        assertNull(MMKV.defaultMMKV().getString("token", null));
        signIn("13914000005");  // the store forgot the member: the phone signs up anew
        // A different id after signing in again shows the account itself was removed, not merely
        // signed out.
        assertNotEquals(id, MMKV.defaultMMKV().getString("userId", null));
    }
}

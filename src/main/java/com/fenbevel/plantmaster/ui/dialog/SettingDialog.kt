/*
 * Builds a side drawer of account settings and runs the action behind each row. onCreate wires one
 * shared click handler, fills the static texts, registers two LiveData observers and asks the view
 * model whether an inviter can still be bound. The view model's answers come back only through
 * those observers: one shows or hides the bind-inviter row, and the other compares a server
 * version code with the installed one. The user record and the stored token are read from MMKV.
 * Row actions open activities, open nested XPopup dialogs, clear caches or log out.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.tencent.smtt.sdk.WebStorage
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.getFromMMKV
import com.fenbevel.plantmaster.extends_.getStatusBarHeight
import com.fenbevel.plantmaster.extends_.removeFromMMKV
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import com.fenbevel.plantmaster.ui.activity.my.BindZFBActivity
import com.fenbevel.plantmaster.ui.activity.user.BindBankCardActivity
import com.fenbevel.plantmaster.ui.activity.user.DeleteUserActivity
import com.fenbevel.plantmaster.ui.activity.user.LoginActivity
import com.fenbevel.plantmaster.ui.activity.user.UpdatePhoneActivity
import com.fenbevel.plantmaster.ui.viewmodel.home.SettingViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import java.io.File
import me.hgj.jetpackmvvm.base.appContext

class SettingDialog(val mContext: Context) : DrawerPopupView(mContext) {

    /**
     * Lazy, so MMKV is read on first access only; later changes to the stored user stay unseen
     * while this dialog instance lives.
     */
    private val mUserInfo: UserMember? by lazy {
        getFromMMKV<UserMember>("userInfo")
    }

    /**
     * Created directly rather than through a ViewModel provider, so its state belongs to this
     * dialog instance alone.
     */
    private val mViewModel: SettingViewModel by lazy { SettingViewModel() }

    /**
     * Observers are registered inside initView before isBindParent runs, so they are already in
     * place when its answer is posted.
     */
    override fun onCreate() {
        super.onCreate()
        onViewClick()
        initView()
        mViewModel.isBindParent()
    }

    private fun initView() {
        // Adds 32 to the status bar height for the top spacer; a bar of 72 gives a spacer of 104.
        val statusBarHeight = getStatusBarHeight(appContext) + 32
        findViewById<View>(R.id.v_bar).layoutParams.height = statusBarHeight
        findViewById<TextView>(R.id.tv_id_text).text =
            ConstantsValue.BIND_ID_TEXT.valueScope ?: "绑定邀请人"
        val version = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        findViewById<TextView>(R.id.tv_version_name).text = "版本$version"
        createObserver()
    }

    private fun createObserver() {
        // Observing with the popup as lifecycle owner ties each observer to this dialog's
        // lifecycle.
        mViewModel.isNeedBind.observe(this) {
            // Only a value of 0 shows the bind-inviter row; any other value hides it.
            if (it == 0) {
                findViewById<LinearLayout>(R.id.ll_binding_member).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_binding_member).visibility = View.GONE
            }
        }
        mViewModel.versionInfo.observe(this) {
            val versionCode =
                mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
            // A null configVal becomes 0, which never beats the installed code, so the "already
            // latest" toast is shown.
            val versionCodeInfo = it.configVal?.toInt() ?: 0
            // The flag passed as forceUpdate is true for every valueScope except the exact string
            // "1", null included.
            val forceUpdate = it.valueScope != "1"
            // For example, a configVal of "25" against installed version code 24 opens the update
            // dialog.
            if (versionCodeInfo > versionCode) {
                DialogUtil.showUpDateDialog(
                    mContext,
                    it.descriptions ?: "",
                    it.titleScope ?: "",
                    forceUpdate
                )
            } else {
                mContext.showToast("您已是最新版本")
            }
        }
    }

    private fun onViewClick() {
        // All listed views share one handler; the when block picks a branch by matching the
        // clicked view against a fresh findViewById lookup.
        setOnClickNoRepeat(
            findViewById<LinearLayout>(R.id.ll_binding_county),
            findViewById<LinearLayout>(R.id.ll_binding_zfb),
            findViewById<ShapeButton>(R.id.btn_logout),
            findViewById<LinearLayout>(R.id.ll_delete_user),
            findViewById<LinearLayout>(R.id.ll_clean_cache),
            findViewById<LinearLayout>(R.id.ll_yin_si_xie_yi),
            findViewById<LinearLayout>(R.id.ll_binding_member),
            findViewById<LinearLayout>(R.id.ll_check_update),
            findViewById<LinearLayout>(R.id.ll_agreement_standard),
            findViewById<LinearLayout>(R.id.ll_user_agreement),
            findViewById<LinearLayout>(R.id.ll_bind_bank),
            findViewById<LinearLayout>(R.id.ll_update_phone),
        ) {
            when (it) {
                findViewById<LinearLayout>(R.id.ll_binding_county) -> {
                    val intent = Intent(mContext, WebActivity::class.java)
                    // The URL is WEB_BINDING, then the mobile number, a slash and the stored
                    // token; with no user record Kotlin's string template writes the text null for
                    // the mobile segment.
                    intent.putExtra("url", Constants.WEB_BINDING + "${mUserInfo?.mobile}/" + "${getFromMMKV<String>("token")}")
                    mContext.startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.ll_binding_zfb) -> {
                    mContext.startActivity(Intent(mContext, BindZFBActivity::class.java))
                }
                findViewById<LinearLayout>(R.id.ll_bind_bank) -> {
                    // A missing user record fails this check just as an isAuth other than 1 does,
                    // so only the toast is shown.
                    if (mUserInfo?.isAuth == 1) {
                        mContext.startActivity(Intent(mContext, BindBankCardActivity::class.java))
                    } else mContext.showToast("您尚未进行实名认证，暂无法绑定银行卡")
                }
                findViewById<LinearLayout>(R.id.ll_clean_cache) -> {
                    // The boolean from deleteDir is ignored, so the success toast appears even
                    // when some files could not be removed.
                    deleteDir(context.cacheDir)
                    WebStorage.getInstance().deleteAllData()
                    mContext.showToast("清除成功")
                }
                findViewById<LinearLayout>(R.id.ll_delete_user) -> {
                    // The trailing lambda starts DeleteUserActivity; when MemberDialog calls it is
                    // decided by MemberDialog.
                    XPopup.Builder(mContext).asCustom(
                        MemberDialog(
                            mContext,
                            ConstantsValue.DELETE_USER_TEXT.titleScope ?: "",
                            "是",
                            "否",
                            true
                        ) {
                            mContext.startActivity(Intent(mContext, DeleteUserActivity::class.java))
                        }
                    ).show()
                }
                findViewById<LinearLayout>(R.id.ll_agreement_standard) -> {
                    val intent = Intent(mContext, WebActivity::class.java)
                    intent.putExtra("url", "https://cdn.company.example/default/privacy.html")
                    mContext.startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.ll_user_agreement) -> {
                    val intent = Intent(mContext, WebActivity::class.java)
                    intent.putExtra("url", "https://company.example/user_agreement.html")
                    mContext.startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.ll_yin_si_xie_yi) -> {
                    val intent = Intent(mContext, WebActivity::class.java)
                    intent.putExtra("url", "https://app.company.example/license.html")
                    mContext.startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.ll_binding_member) -> {
                    // The title falls back to a fixed text when BIND_ID_TEXT has no valueScope;
                    // the input text goes to bindParent, whose result reaches the isNeedBind
                    // observer.
                    XPopup.Builder(context)
                        .asInputConfirm(
                            ConstantsValue.BIND_ID_TEXT.valueScope ?: "绑定邀请人",
                            ConstantsValue.BIND_ID_TEXT.configVal,
                            {
                                // Null or empty input only shows a toast, so bindParent is never
                                // called with blank text.
                                if (it.isNullOrEmpty()) mContext.showToast("请输入邀请人id")
                                else mViewModel.bindParent(it)
                             }).show()
                }
                findViewById<ShapeButton>(R.id.btn_logout) -> {
                    // Both tokens are removed before the login screen starts; the drawer is then
                    // dismissed.
                    removeFromMMKV("token")
                    removeFromMMKV("refreshToken")
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                    dismiss()
                }
                findViewById<LinearLayout>(R.id.ll_check_update) -> {
                    mViewModel.checkUpdate()
                }
                findViewById<LinearLayout>(R.id.ll_update_phone) -> {
                    // A null user counts as not verified here, because null != 1 is true.
                    if (mUserInfo?.isAuth != 1) {
                        mContext.showToast("您尚未进行实名认证，暂无法变更手机号")
                    } else {
                        XPopup.Builder(mContext).asCustom(
                            MemberDialog(
                                mContext,
                                ConstantsValue.UPDATE_PHONE.titleScope ?: "",
                                "是",
                                "否",
                                true
                            ) {
                                mContext.startActivity(Intent(mContext, UpdatePhoneActivity::class.java))
                            }
                        ).show()
                    }

                }
            }
        }
    }

    // Deletes the directory's contents recursively, then the directory itself.
    private fun deleteDir(dir: File): Boolean {
        // A plain file skips the loop and goes straight to delete.
        if (dir.isDirectory) {
            val children = dir.list()
            for (str in children) {
                // Recursion stops at the first child that fails to delete, so later siblings and
                // this directory are left in place and false propagates upward.
                if (!deleteDir(File(dir, str))) {
                    return false
                }
            }
        }
        // Called on the cache directory, this also removes that directory itself once it is empty.
        return dir.delete()
    }

    /**
     * Supplies the drawer content layout that XPopup inflates; every findViewById above relies on
     * the ids in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_setting
    }
}

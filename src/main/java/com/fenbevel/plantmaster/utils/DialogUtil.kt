/*
 * Shows XPopup dialogs: a permission prompt whose action opens the app's settings page, and an
 * update dialog that tapping outside or pressing back cannot close.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.fenbevel.plantmaster.ui.dialog.MemberDialog
import com.fenbevel.plantmaster.ui.dialog.UpdateAppDialog

object DialogUtil {

    /**
     * 显示权限提示对话框
     */
    fun showPerDialog(context: Context, content: String) {
        val dialog = MemberDialog(context,
            "您已禁用${content}权限，请授予允许访问",
            "去设置", null, true, {
                // The callback opens this app's own system details screen, found by its package
                // name, where the user can grant the permission.
                ActivityManagerUtil.intentToApplicationDetail(context, context.packageName)
            })
        XPopup.Builder(context).asCustom(dialog).show()
    }

    /**
     * 显示更新对话框
     */
    fun showUpDateDialog(context: Context, content: String, url: String, isForceUpdate: Boolean) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                UpdateAppDialog(context, content, url, isForceUpdate)
            ).show()
    }
}

/*
 * Opens external apps or web pages behind a confirmation dialog: each method passes its action as
 * a lambda to MemberDialog and shows the dialog through XPopup, so nothing is launched unless the
 * dialog invokes it. Two actions check for an installed package with isPkgInstalled, put text on
 * the clipboard and launch that package. When the package is missing, they fall back to
 * ActivityManagerUtil.intentToBrowser. The other two fire an ACTION_VIEW intent only if some
 * activity can handle it.
 */
package com.fenbevel.plantmaster.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.lxj.xpopup.XPopup
import com.fenbevel.plantmaster.ui.dialog.MemberDialog

object JumpThirdAppUtil {

    fun jumpTaoBao(context: Context, path: String, url: String){
        val dialog = MemberDialog(
            context,
            "即将进入淘宝购买，是否同意打开您的淘宝？",
            "确认",
            null,
            true,
            {if (isPkgInstalled(context, "com.taobao.taobao")){
                // 这里是把要复制的内容放入粘贴板中
                val tm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clipboard is set before the launch, so it already holds path when the other
                // app starts.
                val clip = ClipData.newPlainText("Label", path)
                tm.setPrimaryClip(clip)
                // getLaunchIntentForPackage looks up the package's launcher activity; the browser
                // fallback below uses url, not path.
                val intent=context.packageManager.getLaunchIntentForPackage("com.taobao.taobao")
                context.startActivity(intent)
            }else{
                ActivityManagerUtil.intentToBrowser(context,url)
            }}
        )
        XPopup.Builder(context).asCustom(dialog).show()
    }

    fun jumpTrill(context: Context, path: String){
        val dialog = MemberDialog(
            context,
            "即将进入抖音直播客服，是否同意进入三方观看？",
            "确认",
            null,
            true,
            {
                // resolveActivity returns null when no installed activity handles the URI, and
                // then the action does nothing instead of throwing ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        )
        XPopup.Builder(context).asCustom(dialog).show()
    }

    fun jumpBrowser(context: Context, path: String){
        val dialog = MemberDialog(
            context,
            "即将前往浏览器，是否同意进入三方观看？",
            "确认",
            null,
            true,
            {
                // Same guarded ACTION_VIEW launch as jumpTrill; only the prompt text differs.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        )
        XPopup.Builder(context).asCustom(dialog).show()
    }

    fun jumpTencentMeeting(context: Context, path: String){
        val dialog = MemberDialog(
            context,
            "即将前往腾讯会员，是否同意进入三方观看？",
            "确认",
            null,
            true,
            {if (isPkgInstalled(context, "com.tencent.wemeet.app")){
                // 这里是把要复制的内容放入粘贴板中
                val tm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Unlike jumpTaoBao, the clipboard gets a fixed link rather than the path
                // argument; path is used only for the browser fallback.
                val clip = ClipData.newPlainText("Label", "https://meeting.tencent.com/dm/pGbNooU0l0jn")
                tm.setPrimaryClip(clip)
                val intent=context.packageManager.getLaunchIntentForPackage("com.tencent.wemeet.app")
                context.startActivity(intent)
            }else{
                ActivityManagerUtil.intentToBrowser(context,path)
            }}
        )
        XPopup.Builder(context).asCustom(dialog).show()
    }

    /**
     * Queries PackageManager with flags 0: NameNotFoundException means the package is not
     * installed and returns false, and a non-null PackageInfo returns true.
     */
    private fun isPkgInstalled(context: Context, pkgName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager
                .getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            //未安装
            return false
        }
        //已安装
        return packageInfo != null
    }
}

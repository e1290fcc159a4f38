/*
 * Shows a promotion screen built from a user id and a detail object passed in the arguments. It
 * draws a QR code from the detail's link and lets the user save or share it. initView fills the
 * text fields, copies the link into mPromoteCodeUrl and draws the code; onViewClick then wires
 * four buttons, and the two share buttons reuse that stored link. Saving first asks for storage
 * permission through RxPermissions. It then draws the code's container onto a white bitmap, writes
 * it as a JPEG in the external cache and registers it with the media store. A successful save and
 * the cancel button both finish the host activity.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tbruyelle.rxpermissions3.RxPermissions
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.bean.PromoteBean
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.utils.ZXingUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import java.io.File
import java.io.FileOutputStream

class PromoteFragment : BaseFragment<MyFmViewModel>() {
    // userId
    private val mUserID by lazy {
        // Null when no arguments were set; getInstance is what stores the "mId" key read here.
        arguments?.getString("mId")
    }

    // 推广码链接
    private var mPromoteCodeUrl = ""

    // 推广码详情
    private val mBean by lazy {
        arguments?.getParcelable<PromoteBean>("bean")
    }

    companion object {
        /**
         * Stores both values under the same keys the lazy properties read back; a fragment created
         * without this factory gets null for mUserID and mBean.
         */
        fun getInstance(mId: String, bean: PromoteBean): PromoteFragment {
            val fragment = PromoteFragment()
            val bundle = Bundle()
            bundle.putString("mId", mId)
            bundle.putParcelable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_promote
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).text = mBean?.title
        requireView().findViewById<TextView>(R.id.tv_invite_code).text = mUserID
        // The time text is set only when timeType equals "1"; for any other value, including a
        // null bean, the layout's own text stays.
        if (mBean?.timeType == "1") requireView().findViewById<TextView>(R.id.tv_invite_time).text = mBean?.time

        // Falls back to an empty string, so the share calls never receive null.
        mPromoteCodeUrl = mBean?.qrcodeLink ?: ""
        createPromoteCode()
    }

    @SuppressLint("CheckResult")
    override fun onViewClick() {
        super.onViewClick()
        // Picks a branch by comparing the clicked view with each looked-up button; a view matching
        // none of them does nothing.
        val onClick: (View) -> Unit = {
            when (it) {
                requireView().findViewById<LinearLayout>(R.id.btn_save_code) -> {
                    // The save runs only when permission is granted; on denial, checkPermissions
                    // itself shows the explanation dialog.
                    checkPermissions {
                        if (it) {
                            val qrCodeView: View = view?.findViewById<View>(R.id.ll_qr_code) as View
                            viewSaveToImage(qrCodeView)
                        }
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.ll_share_wechat) -> {
                    ThirdUseUtil.wxShareWebPage(mActivity,"植当家","让安全常在\n让爱没有距离",mPromoteCodeUrl,false)
                }

                requireView().findViewById<LinearLayout>(R.id.ll_share_friends) -> {
                    ThirdUseUtil.wxShareWebPage(mActivity,"植当家","让安全常在\n让爱没有距离",mPromoteCodeUrl,true)
                }

                requireView().findViewById<ShapeButton>(R.id.btn_cancel_promote_code) -> {
                    closeCode()
                }
            }
        }
        // Registers the same four views that onClick compares against, so every branch is
        // reachable.
        setOnClickNoRepeat(
            requireView().findViewById<LinearLayout>(R.id.btn_save_code),
            requireView().findViewById<LinearLayout>(R.id.ll_share_wechat),
            requireView().findViewById<LinearLayout>(R.id.ll_share_friends),
            requireView().findViewById<ShapeButton>(R.id.btn_cancel_promote_code),
            clickListener = onClick
        )
    }

    private fun closeCode() {
        mActivity.finish()

    }

    /**
     * 创建推广码
     */
    private fun createPromoteCode() {
        // Renders a 500 by 500 bitmap from the bean's link; it reads qrcodeLink directly rather
        // than mPromoteCodeUrl, so a missing link is passed as null.
        val bitmap =
            ZXingUtil.createQRCodeBitmap(activity, mBean?.qrcodeLink, 500, 500)
        requireView().findViewById<ImageView>(R.id.img_promote_code).setImageBitmap(bitmap)
    }

    /**
     * 保存图长截屏
     */
    fun viewSaveToImage(view: View) {
        // The capture happens before the try block, so any failure while drawing is not caught
        // there.
        val b: Bitmap = loadBitmapFromView(view)
        try {
            // 首先保存图片
            val file = File(mActivity.externalCacheDir, "image")
            // Creates the cache subfolder on the first save; later saves reuse it.
            if (!file.exists()) {
                file.mkdir()
            }
            // Each save gets a name based on the current millisecond, so successive saves don't
            // overwrite each other.
            val filename: String = "${System.currentTimeMillis()}.jpg"
            val file1 = File(file, filename)
            val fos = FileOutputStream(file1)
            // Quality 90 on the 0 to 100 JPEG scale.
            b.compress(Bitmap.CompressFormat.JPEG, 90, fos)

            fos.flush()
            fos.close()

            // 最后通知图库更新
            MediaStore.Images.Media.insertImage(
                mActivity.contentResolver,
                file1.absolutePath, filename, null
            )
            // Reached only when writing and inserting did not throw; on any exception the trace is
            // printed, the screen stays open and no toast appears.
            closeCode()
            mActivity.showToast("保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadBitmapFromView(v: View): Bitmap {
        // Uses the view's current laid-out size; a view that has not been laid out has width or
        // height 0, which Bitmap.createBitmap rejects.
        val R_w = v.width
        val R_h = v.height
        val b = Bitmap.createBitmap(R_w, R_h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Fills with white first, so transparent parts of the view come out white in the JPEG
        // instead of black.
        c.drawColor(Color.WHITE)
        v.draw(c)
        return b
    }


    @SuppressLint("CheckResult")
    private fun checkPermissions(callback: (Boolean) -> Unit) {
        // The result arrives asynchronously, and the callback gets true or false for each emitted
        // result.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { it ->
                if (it) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                    DialogUtil.showPerDialog(mActivity, "电话与相册")
                }
            }
    }
}

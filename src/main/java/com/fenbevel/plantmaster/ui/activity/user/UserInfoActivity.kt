/*
 * Shows the signed-in user's profile and lets them change the avatar and nickname before saving
 * both. initView asks UserViewModel for the profile. The editUserInfo observer fills the views,
 * stores the server avatar in mHeadUrl and passes the avatar choices to the shared EditHeadDialog.
 * Tapping the avatar row opens that dialog, and its callback replaces mHeadUrl and reloads the
 * image. Save checks the nickname and submits it with mHeadUrl. The editUserStatus observer then
 * shows a toast and closes the page.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.dialog.EditHeadDialog
import com.fenbevel.plantmaster.ui.viewmodel.user.UserViewModel
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class UserInfoActivity : BaseActivity<UserViewModel>() {

    //上传的头像
    private var mHeadUrl: String = ""

    /** 修改头像的弹窗**/
    private val mEditHead: EditHeadDialog by lazy { EditHeadDialog(this) }

    override fun layoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * 创建和初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The fetch result arrives asynchronously through editUserInfo, so the views are filled in
        // that observer rather than here.
        super.initView(savedInstanceState)
        //获取个人信息
        mViewModel.getEditUserInfo_2()
    }

    /**
     * 创建LiveData数据观察者 在此方法中监听数据变化
     */
    override fun createObserver() {
        super.createObserver()
        // Each emission overwrites mHeadUrl with the server avatar, and a null avatarUrl becomes
        // "". A new dialog choice is therefore lost if the profile is emitted again afterwards.
        mViewModel.editUserInfo.observe(this) {

            //头像地址
            mHeadUrl = it.avatarUrl ?: ""

            //头像回显数据
            mEditHead.setHeadData(it.avatarList)

            //回显数据
            Glide.with(this).load(mHeadUrl).into(findViewById<ShapeImageView>(R.id.img_head))
            // This only seeds the editable field; pushRequest reads back whatever text is in it
            // when save is tapped.
            findViewById<EditText>(R.id.et_name).setText(it.nickName)
            findViewById<TextView>(R.id.tv_phone).text = it.mobile
            findViewById<TextView>(R.id.tv_id).text = it.id
            findViewById<TextView>(R.id.tv_superior_id).text = it.referrerId
            findViewById<TextView>(R.id.tv_id_card).text = it.idCard

        }

        // Every emission counts as success; the emitted value is not inspected, and the page shows
        // a toast and closes.
        mViewModel.editUserStatus.observe(this) {

            showToast("修改成功")
            finish()

        }

    }


    /**
     * 一个页面的所有点击事件集合
     */
    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }
        // Both views share one listener. The when block below finds the tapped view by comparing
        // it with a fresh findViewById for each id.
        setOnClickNoRepeat(findViewById<RelativeLayout>(R.id.rl_edit_head),
            findViewById<ShapeButton>(R.id.btn_save)) {

            when (it) {
                findViewById<RelativeLayout>(R.id.rl_edit_head) -> {//修改头像

                    // The same lazily created dialog is reused on each tap, so the avatar list
                    // from the observer and the listener set below stay attached.
                    XPopup.Builder(this).asCustom(mEditHead).show()

                }
                findViewById<ShapeButton>(R.id.btn_save) -> {//保存

                    pushRequest()

                }

            }

        }

        // 修改头像回调
        mEditHead.setPayClickListener {

            // The choice only changes local state; nothing is sent until save, so leaving the page
            // discards it.
            mHeadUrl = it

            Glide.with(this).load(mHeadUrl).into(findViewById<ShapeImageView>(R.id.img_head))

        }

    }

    /**
     * 提交数据
     */
    private fun pushRequest() {
        //用户昵称
        val name = findViewById<EditText>(R.id.et_name).text.toString()

        //如果昵称为空
        if (name.isEmpty()) {
            // Only a zero-length nickname blocks the submit, so a name of spaces alone is still
            // sent.
            showToast("请输入您的昵称")
            return
        }
        //提交头像和昵称
        mViewModel.putEditUserInfo(mHeadUrl, name)

    }

}

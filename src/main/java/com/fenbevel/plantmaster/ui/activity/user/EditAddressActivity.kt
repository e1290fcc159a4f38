/*
 * Builds a screen that creates a new shipping address or edits an existing one, chosen by whether
 * an address id came in the launching intent. In edit mode the view model loads the stored address
 * and an observer copies it into the form. A separate area-picker activity returns the province,
 * city, area and region id through a result launcher. On save, the form is checked field by field,
 * copied into one shared ShopAddressBean and sent to the view model's add or edit call. Any
 * isUpdate emission then closes the screen.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText

import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.ShopAddressBean
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.home.ChooseAreaActivity
import com.fenbevel.plantmaster.ui.viewmodel.user.AreaInfoViewModel
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.shape.ShapeButton

class EditAddressActivity : BaseActivity<AreaInfoViewModel>() {
    /**
     * A null or empty value means add mode; it decides the title, whether the delete row shows,
     * and whether save adds or edits.
     */
    private val mId: String? by lazy { intent.getStringExtra("addressId") }
    private lateinit var mChooseResult: ActivityResultLauncher<Intent>
    /**
     * The same instance collects the region fields from the picker and the typed fields at save
     * time, and it is reused if save is pressed again.
     */
    private val mShopAddressBean = ShopAddressBean()
    override fun layoutId(): Int {
        return R.layout.activity_edit_goods_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (mId.isNullOrEmpty()) {
            findViewById<ActionBar>(R.id.ac_bar).setTitle("添加地址")
            findViewById<LinearLayout>(R.id.ll_delete).visibility = View.GONE
            findViewById<View>(R.id.v_hold).visibility = View.VISIBLE
        } else {
            findViewById<ActionBar>(R.id.ac_bar).setTitle("编辑地址")
            findViewById<LinearLayout>(R.id.ll_delete).visibility = View.VISIBLE
            findViewById<View>(R.id.v_hold).visibility = View.GONE
            // The loaded address arrives later through the shopAddressInfo observer, not as a
            // return value.
            mViewModel.getShopAddressInfo(mId ?: "")
        }
        onIntentResult()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.shopAddressInfo.observe(this) {
            findViewById<AppCompatEditText>(R.id.tv_name).setText(it.consigneeName)
            findViewById<AppCompatEditText>(R.id.tv_phone).setText(it.consigneeMobile)
            // The three parts are joined with no separator, so "A", "B" and "C" show as "ABC".
            findViewById<TextView>(R.id.tv_city).setText("" + it.province + it.city + it.area)
            findViewById<EditText>(R.id.tv_address).setText(it.detailAddress)
            // Only a value of 1 touches the box; any other value leaves it as the layout set it.
            if (it.defaulted == 1) {
                findViewById<AppCompatCheckBox>(R.id.rb_pay_type_wx).isChecked = true
            }
        }
        // The emitted value is ignored; any emission ends the screen.
        mViewModel.isUpdate.observe(this) {
            finish()
        }
    }

    private fun onIntentResult() {
        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this has to run during setup rather than at click time.
        mChooseResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only this callback writes the region fields into mShopAddressBean; the load
                // observer fills tv_city's text alone.
                mShopAddressBean.province = it.data?.getStringExtra("provinceName")
                mShopAddressBean.city = it.data?.getStringExtra("cityName")
                mShopAddressBean.area = it.data?.getStringExtra("areaName")
                mShopAddressBean.regionId = it.data?.getStringExtra("regionId")
                findViewById<TextView>(R.id.tv_city).setText("" + mShopAddressBean.province + mShopAddressBean.city + mShopAddressBean.area)
            }
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }

        setOnClickNoRepeat(
            findViewById<LinearLayout>(R.id.ll_choose_area),
            findViewById<LinearLayout>(R.id.ll_delete),
            findViewById<ShapeButton>(R.id.btn_save)
        ) {
            // One handler serves all three views and tells them apart by comparing the clicked
            // view with a fresh lookup of each id.
            when (it) {
                findViewById<LinearLayout>(R.id.ll_choose_area) -> {
                    val i = Intent(this, ChooseAreaActivity::class.java)
                    mChooseResult.launch(i)
                }

                findViewById<LinearLayout>(R.id.ll_delete) -> {
                    // The delete row is visible only in edit mode, where mId is non-empty.
                    mViewModel.deleteAddress(mId ?: "0")
                }

                findViewById<ShapeButton>(R.id.btn_save) -> {
                    val phone = findViewById<AppCompatEditText>(R.id.tv_phone).text.toString()
                    // Each check shows its own message and returns at the first failure, in this
                    // order: name, phone present, phone length, city, detail address.
                    if(findViewById<AppCompatEditText>(R.id.tv_name).text.isNullOrEmpty()){
                        showToast("请填写收货人")
                        return@setOnClickNoRepeat
                    }
                    if (phone.isEmpty()) {
                        showToast("请填写手机号")
                        return@setOnClickNoRepeat
                    }
                    // Only short input is caught here, so a 10-digit entry is rejected.
                    if(phone.length < 11){
                        showToast("请输入11位手机号")
                        return@setOnClickNoRepeat
                    }
                    // This text can come from the picker or from the loaded address.
                    if (findViewById<TextView>(R.id.tv_city).text.isNullOrEmpty()) {
                        showToast("请填写所在城市")
                        return@setOnClickNoRepeat
                    }
                    if (findViewById<EditText>(R.id.tv_address).text.isNullOrEmpty()) {
                        showToast("请填写详细地址")
                        return@setOnClickNoRepeat
                    }

                    mShopAddressBean.consigneeName =
                        findViewById<AppCompatEditText>(R.id.tv_name).text.toString()
                    mShopAddressBean.consigneeMobile = phone
                    mShopAddressBean.defaulted =
                        if (findViewById<AppCompatCheckBox>(R.id.rb_pay_type_wx).isChecked) 1 else 0
                    mShopAddressBean.detailAddress =
                        findViewById<EditText>(R.id.tv_address).text.toString()
                    // In the else branch mId is already known to be non-empty, and it is copied
                    // into the bean as well as passed separately.
                    if (mId.isNullOrEmpty()) {
                        mViewModel.addAddress(mShopAddressBean)
                    } else {
                        mShopAddressBean.id = mId
                        mViewModel.editAddress(mId!!, mShopAddressBean)
                    }
                }

            }
        }
    }
}

/*
 * Shows a list of shop addresses loaded through the view model and lets the user pick one or edit
 * it. The list reloads in onResume, so returning from the edit screen refreshes it, and the
 * shopList observer puts each result into the adapter. The isCourier extra decides what a row tap
 * does: it either returns the tapped bean to the caller or opens the edit screen for that address.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.ShopAddressBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.ui.activity.user.EditAddressActivity
import com.fenbevel.plantmaster.ui.adapter.order.ShopAreaAdapter
import com.fenbevel.plantmaster.ui.viewmodel.user.AreaInfoViewModel
import kotlinx.android.synthetic.main.activity_order_address.*

class ShopAddressActivity : BaseActivity<AreaInfoViewModel>() {

    // Read once, on first use. It is false when the caller sends no extra, so row taps then open
    // the editor.
    private val mIsCourier: Boolean by lazy {
        intent.getBooleanExtra("isCourier", false)
    }
    private val mShopAreaAdapter: ShopAreaAdapter by lazy {
        ShopAreaAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        rv_shop_address.adapter = mShopAreaAdapter
        // The adapter shows this layout when it is given an empty list.
        mShopAreaAdapter.setEmptyView(R.layout.view_no_data)
    }

    override fun onResume() {
        super.onResume()
        // Only load the list when a login token is stored
        val token = MMKV.defaultMMKV()?.getString("token", null)
        if (!token.isNullOrEmpty()){
            mViewModel.getShopAddressList()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.shopList.observe(this) {
            mShopAreaAdapter.setList(it)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        ac_bar.setOnBackClickListener { finish() }
        setOnClickNoRepeat(btn_add_address) {
            if (it == btn_add_address){
                val intent = Intent(this,EditAddressActivity::class.java)
                startActivity(intent)
            }
        }
        mShopAreaAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            if (mIsCourier){
                // The caller gets the selected row back under the "shopBean" key.
                setResult(Activity.RESULT_OK, Intent().putExtra("shopBean",mShopAreaAdapter.data[position]))
                finish()
            }else{
                startIntent(position)
            }
        }

        // The edit view must be registered here, or the child click listener below never fires for
        // it.
        mShopAreaAdapter.addChildClickViewIds(R.id.ll_edit)

        mShopAreaAdapter.setOnItemChildClickListener{ adapter, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener
            startIntent(position)
        }
    }

    // Passes the row's id as "addressId". The add button opens the same screen without that extra.
    private fun startIntent(position:Int){
        val intent = Intent(this,EditAddressActivity::class.java)
        intent.putExtra("addressId",mShopAreaAdapter.data[position].id)
        startActivity(intent)
    }
}

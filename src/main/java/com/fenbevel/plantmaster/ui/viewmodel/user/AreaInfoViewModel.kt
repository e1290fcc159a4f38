/*
 * Sends shop-address create, list, detail, update and delete calls to the API through the
 * framework's request helper and exposes the results as LiveData. A successful list or detail call
 * posts its data, and a successful write posts 1 to isUpdate and shows a toast. On failure each
 * call shows the error message and leaves all LiveData unchanged.
 */
package com.fenbevel.plantmaster.ui.viewmodel.user

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.ShopAddressBean
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AreaInfoViewModel : BaseViewModel() {
    /**
     * Shared by add, edit and delete, so observers learn only that some write succeeded; LiveData
     * still notifies for each repeated 1.
     */
    var isUpdate : MutableLiveData<Int> = MutableLiveData() // 1成功
    var shopList : MutableLiveData<List<ShopAddressBean>> = MutableLiveData()
    var shopAddressInfo : MutableLiveData<ShopAddressBean> = MutableLiveData()
    /**
     * 添加地址
     */
    fun addAddress(addressBean : ShopAddressBean){
        request({NetworkApi.apiService.addAddress(addressBean)},{
            isUpdate.postValue(1)
            appContext.showToast("添加成功")
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }

    /**
     * 获取地址列表
     */
    fun getShopAddressList(){
        request({NetworkApi.apiService.getShopAddressList()},{
            shopList.postValue(it)
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }

    /**
     * 获取地址详情
     */
    fun getShopAddressInfo(id : String){
        // If several ids are requested, whichever response posts last is what shopAddressInfo
        // holds.
        request({NetworkApi.apiService.getShopAddressInfo(id)},{
            shopAddressInfo.postValue(it)
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }

    /**
     * 更新地址
     */
    fun editAddress(id: String,addressBean: ShopAddressBean){
        request({NetworkApi.apiService.editAddress(id,addressBean)},{
            isUpdate.postValue(1)
            appContext.showToast("修改成功")
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }

    /**
     * 删除地址
     */
    fun deleteAddress(id: String){
        request({NetworkApi.apiService.deleteAddress(id)},{
            isUpdate.postValue(1)
            appContext.showToast("删除成功")
        },{
            appContext.showToast(it.errorMsg)
        },true,"加载中...")
    }
}

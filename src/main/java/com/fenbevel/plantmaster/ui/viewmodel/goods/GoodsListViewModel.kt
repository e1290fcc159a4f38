/*
 * Fetches goods categories, paged goods lists, promotion goods and a photo path through
 * NetworkApi.apiService, each via request with a loading message. Each success posts its result
 * into one of the LiveData fields that observers read. Each failure shows the error message as a
 * toast.
 */
package com.fenbevel.plantmaster.ui.viewmodel.goods

import androidx.lifecycle.MutableLiveData

import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.extends_.showToast

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class GoodsListViewModel : BaseViewModel() {

    /**
     * Holds only the latest fetched page, since each getGoodsList call replaces it rather than
     * appending.
     */
    var goodsList = MutableLiveData<List<GoodsInfoBean>>()

    var typeList = MutableLiveData<List<OrderInfoBean>?>()

    /**
     * Records the type of the latest promotion request, so observers can pair it with
     * promotionGoods.
     */
    var promotionGroupType = MutableLiveData<String>()
    var promotionGoods = MutableLiveData<List<GoodsInfoBean>?>()

    var photoStr = MutableLiveData<String?>()

    /**
     * 获取商品种类列表
     * */
    fun getGoodsTypeList() {
        request(
            { NetworkApi.apiService.getGoodsTypeList() },
            { typeList.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    /**
     * 获取商品列表
     * @param type 商品类型
     * @param page 页码
     * @param pageSize 每页数量默认10
     * @param categoryId 商品种类ID
     * @param searchStr 搜索字符串
     * */
    fun getGoodsList(
        type: Int,
        page: Int,
        pageSize: Int? = 10,
        categoryId: String? = "",
        searchStr: String? = ""
    ) {
        // Null pageSize, categoryId or searchStr fall back to 10 and empty strings; for example
        // getGoodsList(1, 2, null) asks for page 2 with 10 items.
        request(
            { NetworkApi.apiService.getGoodsList(type, page, pageSize ?: 10, categoryId ?: "", searchStr ?: "") },
            { goodsList.postValue(it.list) },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    /**
     * 获取促销商品
     * */
    fun getPromotionGoods(type: String) {
        // Set synchronously with value before the request starts, so this call must run on the
        // main thread.
        promotionGroupType.value = type
        request(
            { NetworkApi.apiService.getPromotionGoods(type) },
            { promotionGoods.postValue(it) },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }

    /**
     * 获取图片，取第一张的路径
     * */
    fun getPhotos() {
        // Posts only the first returned item's picPath.
        request(
            { NetworkApi.apiService.getPhotos(4, 0) },
            { photoStr.postValue(it[0].picPath) },
            { appContext.showToast(it.errorMsg) },
            true,
            "加载中..."
        )
    }
}

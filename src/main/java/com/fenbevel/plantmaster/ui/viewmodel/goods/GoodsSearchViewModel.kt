/*
 * Fetches a goods list, hot products, search history and suggestion strings from NetworkApi,
 * posting each result to its own LiveData for observers. Each call runs through request with a
 * loading indicator, and any failure shows its error message as a toast.
 */
package com.fenbevel.plantmaster.ui.viewmodel.goods

import androidx.lifecycle.MutableLiveData
import com.fenbevel.plantmaster.base.api.NetworkApi
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.SearchProduct
import com.fenbevel.plantmaster.extends_.showToast
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class GoodsSearchViewModel : BaseViewModel() {

    var goodsList: MutableLiveData<List<GoodsInfoBean>> =
        MutableLiveData<List<GoodsInfoBean>>()


    var searchHotList: MutableLiveData<List<SearchProduct>> =
        MutableLiveData<List<SearchProduct>>()

    var searchHistoryList: MutableLiveData<List<String>> =
        MutableLiveData<List<String>>()

    var searchFindList: MutableLiveData<List<String>> =
        MutableLiveData<List<String>>()

    /**
     * Null arguments fall back to defaults, so getGoodsList(1, 2, null) requests page 2 with size
     * 10 and empty category and search text.
     */
    fun getGoodsList(type: Int, page: Int, pageSize: Int? = 10, categoryId: String? = "", searchStr: String? = ""){
        request({ NetworkApi.apiService.getGoodsList(type, page, pageSize ?: 10, categoryId ?: "", searchStr ?: "") }, {
            // Each page replaces the previous value instead of appending, so an observer paging
            // through results must merge them itself.
            goodsList.postValue(it.list)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun getSearchFind(){
        request({ NetworkApi.apiService.getSearchFind() }, {
            searchFindList.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun getSearchProduct(){
        request({ NetworkApi.apiService.getSearchProduct() }, {
            searchHotList.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun getSearchHistory(){
        request({ NetworkApi.apiService.getSearchHistory() }, {
            searchHistoryList.postValue(it)
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }

    fun clearSearchHistory(){
        request({ NetworkApi.apiService.clearSearchHistory() }, {
            appContext.showToast("清除成功")
            // Refetching after a successful clear keeps searchHistoryList in step with the server;
            // on failure the old list stays.
            getSearchHistory()
        }, {
            appContext.showToast(it.errorMsg)
        }, true, "加载中...")
    }
}

/*
 * Runs a three-level province, city and district picker and returns the choice to the calling
 * screen as an activity result. Taps on each list mark one item and ask the view model for the
 * next level. The view model's LiveData observers then fill the matching adapter. In pickup mode,
 * choosing a district instead loads pickup points into a popup, and picking one finishes the
 * screen. Otherwise the action bar's right button finishes it with the region names and the
 * district id.
 */
package com.fenbevel.plantmaster.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.adapter.home.ChooseAreaAdapter
import com.fenbevel.plantmaster.ui.viewmodel.home.ChooseAddressViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

class ChooseAreaActivity : BaseActivity<ChooseAddressViewModel>() {
    // 是否是自提，默认为否
    private val mIsSinceTake: Boolean by lazy { intent.getBooleanExtra("isSinceTake", false) }
    /**
     * Each level has its own adapter, and the selection lives in the isCheck flag of the beans it
     * holds; commitData later reads these flags.
     */
    private val mProvinceAdapter:ChooseAreaAdapter by lazy { ChooseAreaAdapter() }
    private val mCityAdapter:ChooseAreaAdapter by lazy { ChooseAreaAdapter() }
    private val mAreaAdapter:ChooseAreaAdapter by lazy { ChooseAreaAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_choose_area
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<RecyclerView>(R.id.rv_province).adapter=mProvinceAdapter
        findViewById<RecyclerView>(R.id.rv_city).adapter=mCityAdapter
        findViewById<RecyclerView>(R.id.rv_area).adapter=mAreaAdapter
        // Level 1 with an empty parent id loads the top list; the click handlers pass the parent's
        // areaId for levels 2 and 3.
        mViewModel.getAreaInfo(1,"")
    }

    override fun createObserver() {
        super.createObserver()
        //省份返回
        mViewModel.provinceList.observe(this) {
            mProvinceAdapter.setList(it)
        }

        //城市返回
        mViewModel.cityList.observe(this) {
            mCityAdapter.setList(it)
        }

        //地区返回
        mViewModel.areaList.observe(this) {
            mAreaAdapter.setList(it)
        }

        //自提点列表返回
        mViewModel.liftList.observe(this) {
            showLiftList(it)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }

        // Called with no argument, commitData gets a null pickup bean, so in pickup mode this
        // button only shows a toast and the result comes from the popup instead.
        findViewById<ActionBar>(R.id.ac_bar).setOnRightClickListener {
            commitData()
        }
        adapterClick()
    }

    /**
     * 展示自提点popupView
     */
    private fun showLiftList(beans:List<AreaInfoBean>){
        val list=arrayListOf<String?>()
        // An empty result still opens the popup with one placeholder row, and its click is ignored
        // because beans is empty.
        if (beans.isEmpty()){
            list.add("该区域暂无自提点")
        }else{
            beans.forEach {
                list.add(it.agentName)
            }
        }

        XPopup.Builder(this).asCenterList("请选择自提点", list.toTypedArray()){ position, text ->
            if (beans.isNotEmpty()) {
                // Rows were added in the same order as beans, so the popup position indexes beans
                // directly.
                commitData(beans[position])
            }
        }.show()
    }

    /**
     * 确定按钮,返回选择结果
     */
    private fun commitData(liftBean: AreaInfoBean?=null){
        // Only the district is required, so the province and city names in the result may be null
        // extras.
        val province=mProvinceAdapter.data.firstOrNull { it.isCheck }
        val city=mCityAdapter.data.firstOrNull { it.isCheck }
        val area=mAreaAdapter.data.firstOrNull { it.isCheck }

        if (area==null){
            showToast("请选择区县")
            return
        }
        if (mIsSinceTake&&liftBean==null){
            showToast("请选择自提点")
            return
        }

        val intent=Intent()
        if (mIsSinceTake){
            intent.putExtra("liftBean",liftBean)
        }else{
            intent.putExtra("provinceName",province?.areaName)
            intent.putExtra("cityName",city?.areaName)
            intent.putExtra("areaName",area.areaName)
            intent.putExtra("regionId",area.id)
        }
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    private fun adapterClick(){
        mProvinceAdapter.setOnItemClickListener { adapter, view, position ->

            if (isFastClick()) return@setOnItemClickListener

            val data=mProvinceAdapter.data
            if (!data[position].isCheck){
                updateItem(data,adapter,position)
                // Clearing the lower levels keeps a city or district checked under the previous
                // province from being committed.
                mCityAdapter.setList(null)
                mAreaAdapter.setList(null)
                // A missing areaId is sent as "0".
                mViewModel.getAreaInfo(2,mProvinceAdapter.getItem(position).areaId?:"0")
            }
        }

        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            val data=mCityAdapter.data
            if (!data[position].isCheck){
                updateItem(data,adapter,position)
                mViewModel.getAreaInfo(3,mCityAdapter.getItem(position).areaId?:"0")
                mAreaAdapter.setList(null)
            }
        }

        mAreaAdapter.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            val data=mAreaAdapter.data
            // Tapping the already checked district does nothing, so the pickup list is not
            // requested again.
            if (!data[position].isCheck){
                updateItem(data,adapter,position)
                //如果是自提点就要去拿自提点列表
                if (mIsSinceTake){
                    // This request uses the bean's id, while the other levels pass areaId.
                    mViewModel.getLiftAddress(data[position].id?:"0")
                }
            }
        }
    }

    /**
     * Keeps one checked item per list: every flag is cleared, the tapped one is set, and the whole
     * list is redrawn.
     */
    private fun updateItem(data:List<AreaInfoBean>, adapter:BaseQuickAdapter<*, *>, position: Int){
        data.forEach {
            it.isCheck=false
        }
        data[position].isCheck=true
        adapter.notifyDataSetChanged()
    }
}

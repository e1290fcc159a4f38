/*
 * Lets the user pick one bank from a list and hands its name back to the caller as the activity
 * result. The full list comes from the view model's bankList and is kept in bankListAll, while the
 * adapter shows either that list or a subset filtered by the search box. The filtered subsets hold
 * the same bean objects as bankListAll, so the isCheck flag set on a tapped item stays with it
 * across filtering. Submitting through the action bar's right button returns the checked item's
 * name under "bankName".
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.extends_.hideSoftInput
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.adapter.home.ChooseBankAdapter
import com.fenbevel.plantmaster.ui.viewmodel.user.BindBankViewModel
import com.fenbevel.plantmaster.weiget.ActionBar

/**
 * 类说明：选择银行页
 */
class ChooseBankListActivity : BaseActivity<BindBankViewModel>() {
    //原始数据
    private var bankListAll = listOf<AreaInfoBean>()
    /**
     * Shows either the full bank list or the current search subset, so its data is not always
     * bankListAll.
     */
    private val mBankAdapter:ChooseBankAdapter by lazy { ChooseBankAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<RecyclerView>(R.id.rv_bank).adapter = mBankAdapter
        // The list comes back asynchronously through bankList, observed in createObserver.
        mViewModel.getBankList_2()
    }

    /**
     * 创建数据观察者
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.bankList.observe(this) {
            // Kept so that clearing the search box can restore the full list.
            bankListAll = it
            mBankAdapter.setList(it)
        }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()){
                    // Matches any bank whose name contains the typed text as a substring, and case
                    // must match; for example "建设" keeps a name with "建设" anywhere in it.
                    val list = bankListAll.filter { it.name!!.contains(s.toString()) }
                    mBankAdapter.setList(list)
                }else{
                    mBankAdapter.setList(bankListAll)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Returning true for the search key consumes it after hiding the keyboard, and any other
        // editor action is left to default handling.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                findViewById<EditText>(R.id.et_search).hideSoftInput()
                true
            } else {
                false
            }
        }
    }

    /**
     * 视图点击事件
     */
    override fun onViewClick() {
        super.onViewClick()
        findViewById<ActionBar>(R.id.ac_bar).setOnBackClickListener {
            finish()
        }
        findViewById<ActionBar>(R.id.ac_bar).setOnRightClickListener {
            //完成
            commitData()
        }

        //选中的状态，当前项目处于不可重复点击的状态
        mBankAdapter.setOnItemClickListener { adapter, view, position ->
            if(isFastClick()){
                return@setOnItemClickListener
            }
            val data = mBankAdapter.data
            // Tapping the already checked item does nothing, so the list is not redrawn for it.
            if(!data[position].isCheck){
                updateItem(data,adapter,position)
            }
        }
    }

    /**
     * 提交数据
     */
    private fun commitData(){
        // Searches only the items currently shown, so a checked bank that the search has filtered
        // out is not found and the toast appears.
        val findBean = mBankAdapter.data.firstOrNull { it.isCheck }
        if(findBean == null){
            showToast("请选择银行")
        }else{
            //数据回调
            val intent = Intent()
            intent.putExtra("bankName", findBean.name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_choose_bank
    }

    /**
     * 修改数据
     */
    private fun updateItem(data: MutableList<AreaInfoBean>,adapter: BaseQuickAdapter<*, *>,position:Int){
        //结束输入状态
        findViewById<EditText>(R.id.et_search).hideSoftInput()
        //修改数据
        bankListAll.forEach {
            // The flag is cleared on the full list rather than on the shown subset, so a bank
            // checked earlier and now hidden by the filter is unchecked as well.
            it.isCheck = false
        }
        //将当前点击的item数据修改选中状态
        data[position].isCheck = true
        //整体刷新数据
        adapter.notifyDataSetChanged()
    }
}

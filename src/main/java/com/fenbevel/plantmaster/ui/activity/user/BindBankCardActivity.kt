/*
 * Binds the user's bank card, or replaces one already bound. On start it shows the cached user's
 * name and asks the view model for the stored card; the first record that is not deleted fills the
 * form and sets mBankCardId and mOldNumber. Saving checks the fields, fills mBankInfo, and then
 * either adds it at once or first deletes the old record when the number is unchanged. The
 * addBankStatus and deleteStatus observers read mBankCardId, mOldNumber and mReplacing to choose
 * the next request or to close the screen.
 */
package com.fenbevel.plantmaster.ui.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.BankInfoBean
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.dialog.MemberDialog
import com.fenbevel.plantmaster.ui.viewmodel.user.BindBankViewModel
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import kotlinx.android.synthetic.main.activity_bind_bankcard.*

class BindBankCardActivity : BaseActivity<BindBankViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_bind_bankcard
    }

    // One instance is reused, so the deleteStatus observer can submit the same values again after
    // removing a card with the same number.
    private val mBankInfo = BankInfoBean()
    private lateinit var mChooseBank: ActivityResultLauncher<Intent>
    // Empty means no card is bound, so saving adds a card. Otherwise saving replaces the card, and
    // the observers take their delete and replace branches.
    var mBankCardId = ""
    // Set only when addBankStatus starts removing the old card, so the delete that follows reports
    // "added" rather than "deleted".
    private var mReplacing = false
    private var mOldNumber = ""

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing key or JSON that fails to parse gives a null user, which leaves the name empty
        // until the bank info observer fills it.
        val user = MMKV.defaultMMKV()?.getString("userInfo", null)?.let {
            try {
                Gson().fromJson<UserMember>(it, object : TypeToken<UserMember>() {}.type)
            }catch (e: java.lang.Exception){
                null
            }
        }
        tv_name.text = user?.userName
        tv_instructions.text = ConstantsValue.BIND_BANK_TEXT
        // The launcher is registered during setup because registerForActivityResult must be called
        // before the activity is started.
        onIntentResult()
        mViewModel.getBankInfo_2()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.bankInfo.observe(this) {
            // Only the first record is used. An empty list or a deleted record leaves the form
            // blank and mBankCardId empty, so saving adds a new card.
            if (it.size<1){
                return@observe
            }
            val data = it[0]
            if (data.deleted == 1){
                return@observe
            }
            mBankCardId = data.id ?: ""
            mOldNumber = data.bankNumber ?: ""
            tv_bank_name.text = data.bank
            tv_name.text = data.name
            tv_open_bank.setText(data.bankOfDeposit)
            et_bankcard_num.setEtText(data.bankNumber)
            et_phone.setEtText(data.phone)
            if (mBankCardId.isNotEmpty()){
                v_hold.visibility = View.GONE
                ll_delete.visibility = View.VISIBLE
                btn_save.text = "更换银行卡"
            }
        }
        mViewModel.addBankStatus.observe(this) {
            // Replacing an existing card: the old one is removed only once the new one is added
            if (mBankCardId.isNotEmpty()){
                mReplacing = true
                mViewModel.deleteBank(mBankCardId)
                return@observe
            }
            showToast("添加成功")
            finish()
        }
        mViewModel.deleteStatus.observe(this) {
            // The same card number saved again is removed first and added again once it is gone.
            if (mBankCardId.isNotEmpty() && mBankInfo.bankNumber == mOldNumber){
                // Clearing the id before adding again makes addBankStatus finish with "added"
                // instead of deleting once more. For example, with saved number 6222 and old
                // number 6222, the save deletes the old record, this branch adds the card again,
                // and the add path then closes the screen.
                mBankCardId = ""
                mViewModel.addBankInfo(mBankInfo)
                return@observe
            }
            // A delete made while replacing a card closes the screen with the add message; a
            // delete started from the dialog finishes below.
            if (mReplacing){
                showToast("添加成功")
                finish()
                return@observe
            }
            if (mBankCardId.isNotEmpty()){
                showToast("删除成功")
                finish()
            }
        }
    }

    private fun onIntentResult() {
        mChooseBank =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only the bank name comes back. A cancelled pick keeps the previous name.
                    tv_bank_name.text = result.data?.getStringExtra("bankName")
                }
            }
    }

    override fun onViewClick() {
        super.onViewClick()
        ac_bar.setOnBackClickListener {
            finish()
        }
        // One handler serves all four views and branches on the clicked view.
        setOnClickNoRepeat(tv_bank_name, tv_service, ll_delete, btn_save) {
            when (it) {
                tv_bank_name -> {
                    val intent = Intent(this, ChooseBankListActivity::class.java)
                    mChooseBank.launch(intent)
                }
                tv_service -> {
                    ThirdUseUtil.jumpWechatService(this)
                }
                ll_delete -> {
                    XPopup.Builder(this)
                        .asCustom(MemberDialog(this, "是否删除绑定银行卡", "确认", showCancelBtn = true) {
                            mViewModel.deleteBank(mBankCardId)
                        })
                        .show()
                }
                btn_save -> {
                    pushRequest()
                }
            }
        }
    }

    private fun pushRequest() {
        val bankName = tv_bank_name.text.toString()
        if (bankName.isEmpty()) {
            showToast("请输入银行名称")
            return
        }
        val openBank = tv_open_bank.text
        if (openBank.isEmpty()) {
            showToast("请输入开户行")
            return
        }
        val number = et_bankcard_num.getEtText()
        if (number.isEmpty()) {
            showToast("请输入银行卡号")
            return
        }
        val phone = et_phone.getEtText()
        if (phone.isEmpty()) {
            showToast("请输入预留手机号")
            return
        }
        // Only a minimum length is checked, so an input longer than 11 digits passes.
        if (phone.length<11) {
            showToast("请输入11位手机号")
            return
        }
        mBankInfo.bank = bankName
        mBankInfo.bankNumber = et_bankcard_num.getEtText()
        mBankInfo.bankOfDeposit = tv_open_bank.text.toString()
        mBankInfo.memberId = MMKV.defaultMMKV()?.getString("userId", null)
        mBankInfo.name = tv_name.text.toString()
        mBankInfo.phone = et_phone.getEtText()
        // Replacing an existing card: the old one is removed after the add succeeds, in the
        // addBankStatus observer. A card bound under the same number cannot be added twice, so
        // that one is removed first, in the deleteStatus observer.
        if (mBankCardId.isNotEmpty() && mBankInfo.bankNumber == mOldNumber){
            mViewModel.deleteBank(mBankCardId)
            return
        }
        mViewModel.addBankInfo(mBankInfo)
    }
}

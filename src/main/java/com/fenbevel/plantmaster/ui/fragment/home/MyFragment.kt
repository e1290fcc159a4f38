/*
 * Drives the "my" home tab: on every resume it reads the stored login token and either resets the
 * views to a logged-out state or asks MyFmViewModel and SpeedViewModel for profile, order counts,
 * menu and speed-edition settings. Observers registered in createObserver copy those LiveData
 * results into views. They also run a paid verification flow: a positive fee opens
 * BottomPayDialog, the chosen pay type fetches order data, pay() starts Alipay or WeChat, and
 * success leads to postCertifyId, whose real-name form goes to one of the two view models
 * depending on mSpeedType. The fields mToken, mUserID, mPayType, mSpeedType and isDealWx carry
 * state between clicks, observers and the EventBus callback.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kc.openset.OSETSDK
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.SpeedBean
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.ui.activity.goods.ShopAddressActivity
import com.fenbevel.plantmaster.ui.activity.home.MainActivity
import com.fenbevel.plantmaster.ui.activity.home.PromoteActivity
import com.fenbevel.plantmaster.ui.activity.home.WebActivity
import com.fenbevel.plantmaster.ui.activity.my.OrderListActivity
import com.fenbevel.plantmaster.ui.activity.task.ChooseRealTypeActivity
import com.fenbevel.plantmaster.ui.activity.task.ChooseSpeedTypeActivity
import com.fenbevel.plantmaster.ui.activity.user.LoginActivity
import com.fenbevel.plantmaster.ui.activity.user.UserInfoActivity
import com.fenbevel.plantmaster.ui.dialog.BottomPayDialog
import com.fenbevel.plantmaster.ui.dialog.BottomRealDialog
import com.fenbevel.plantmaster.ui.dialog.MemberDialog
import com.fenbevel.plantmaster.ui.dialog.SettingDialog
import com.fenbevel.plantmaster.ui.dialog.SunCodeDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.MyFmViewModel
import com.fenbevel.plantmaster.ui.viewmodel.home.SpeedViewModel
import com.fenbevel.plantmaster.utils.DialogUtil
import com.fenbevel.plantmaster.utils.PayManagerUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import kotlinx.android.synthetic.main.fragment_my.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//首页-我的
class MyFragment : BaseFragment<MyFmViewModel>() {

    /**
     * Set to true only when a WeChat payment is started in pay(); onEvent reads it so that an
     * incoming event opens the real-name form only after a WeChat payment started here, and then
     * clears it.
     */
    private var isDealWx: Boolean = false //是否处理微信
    /**
     * Holds the most recently opened pay dialog so postCertifyId can close it; both the real-name
     * fee flow and the speed fee flow overwrite it.
     */
    private var mPayDialog: BottomPayDialog? = null
    /**
     * Chooses where postCertifyId sends the submitted name and card number: 1 goes to
     * SpeedViewModel, any other value goes to MyFmViewModel. It is set just before the matching
     * fee request starts.
     */
    var mSpeedType = 0//0:实名费   1:红人费
    override fun isOpenEventBus() = true

    override fun layoutId() = R.layout.fragment_my

    /**
     * Filled by the userInfo observer, so it stays empty until the profile arrives; clicks before
     * that use an empty id in URLs and the clipboard.
     */
    private var mUserID: String = ""

    /**
     * "noToken" is the logged-out sentinel. It is re-read on every onResume and appended to most
     * web page URLs opened here.
     */
    var mToken: String = "noToken"
    /**
     * Last pay type chosen in a pay dialog; pay() treats 2 as Alipay and every other value as
     * WeChat.
     */
    var mPayType = 1 //1:微信 2:支付宝

    /**
     * Speed-edition state lives in its own view model, scoped to this fragment.
     */
    private val mSpeedViewModel: SpeedViewModel by viewModels()

    /**
     * These two images are requested once per view creation and do not depend on login, unlike the
     * calls in requestData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //获取普通用户界面图片
        mViewModel.getMiddlePhoto()
        //获取未实名界面图片
        mViewModel.getBottomPhoto_2()
    }

    /**
     * Runs on every return to the tab, so a login or logout done on another screen shows up here.
     */
    override fun onResume() {
        super.onResume()
        //获取唯一Token值
        val defaultMMKV = MMKV.defaultMMKV()
        // A missing MMKV instance and a missing key both fall back to the sentinel.
        mToken = defaultMMKV?.getString("token", null) ?: "noToken"
        if (mToken == "noToken") {
            // Logged-out reset: hides the name, id and both certification rows, restores the
            // default avatar and shows "0.00" for all four balances, so nothing from a previous
            // session stays on screen.
            tv_go_login.visibility = View.VISIBLE
            tv_user_name.visibility = View.GONE
            ll_certification_no.visibility = View.GONE
            ll_certification_ok.visibility = View.GONE
            ly_user_id.visibility = View.GONE
            iv_head.setImageDrawable(mActivity.getDrawable(R.drawable.ic_my_head))
            tv_reward_num.text = "0.00"
            tv_welfare_num.text = "0.00"
            tv_green_num.text = "0.00"
            tv_dedication_num.text = "0.00"

        } else {
            // Data is refetched on every resume; the certification rows are left for the userInfo
            // observer to set.
            requestData()
            tv_go_login.visibility = View.GONE
            tv_user_name.visibility = View.VISIBLE
            ly_user_id.visibility = View.VISIBLE
        }
    }

    /**
     * The four requests are fired without any ordering between them; each result arrives
     * separately through the observers in createObserver.
     */
    private fun requestData() {
        //获取个人信息
        mViewModel.getMyInfo()

        //获取通知数量
        mViewModel.getMyOrderNum()

        //获取菜单信息
        mViewModel.getMyMenu_2()
        //获取极速版配置信息
        mSpeedViewModel.getSpeedStatus_2()

    }

    /**
     * Every observer uses this fragment as its lifecycle owner, so callbacks only run while the
     * fragment is started.
     */
    override fun createObserver() {
        super.createObserver()

        mViewModel.middlePhotoStr.observe(this, {
            //背景图
            Glide.with(this).load(it).into(img_welfare)
        })

        mViewModel.bottomPhoto.observe(this, {
            //中部公益广告位图片
            Glide.with(this).load(it.picPath).into(img_center)
        })

        // Fills the profile header and stores the user id that later URLs, the clipboard copy and
        // the share link depend on.
        mViewModel.userInfo.observe(this, {
            //个人信息
            Glide.with(mActivity).load(it.umsMember?.avatarUrl).placeholder(R.drawable.ic_my_head)
                .into(iv_head)
            tv_user_name.text = it.umsMember?.nickName
            mUserID = it.umsMember?.id ?: ""
            //设置SDK用户id
            OSETSDK.getInstance().userId = mUserID
            tv_user_id.text = mUserID
            //检测会员身份
            mViewModel.checkMember(it.umsMember?.id ?: "1")
            //是否实名认证
            ll_certification_no.visibility = View.GONE
            ll_certification_ok.visibility = View.GONE
            if (it.umsMember?.userBlock == 1) {
                if (it.umsMember?.isAuth == 1) {
                    ll_certification_ok.visibility = View.VISIBLE
                } else {
                    ll_certification_no.visibility = View.VISIBLE
                }
            }
            //4种金额
            tv_reward_num.text = subTwoDot(it.reward)
            tv_welfare_num.text = subTwoDot(it.welfare)
            tv_green_num.text = subTwoDot(it.green)
            tv_dedication_num.text = subTwoDot(it.dedication)
        })

        // Null counts become 0, which setAngleNum turns into a hidden badge.
        mViewModel.angleNum.observe(this, {
            //订单数量
            val num101 = it.status101 ?: 0
            val num301 = it.status301 ?: 0
            val num401 = it.status401 ?: 0

            setAngleNum(tv_pay_num, num101)
            setAngleNum(tv_deliver_num, num301)
            setAngleNum(tv_take_num, num401)

        })

        // The member dialog cannot be closed by an outside touch or the back key.
        mViewModel.memberPopup.observe(this, {
            //会员弹窗
            if (it.status) {
                XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(MemberDialog(mActivity, it.value))
                    .show()
            }
        })

        //跳转服务网点
        mViewModel.distribution.observe(this, {
            // A status other than 1 shows the reason text (empty when null) in a dialog. Status 1
            // opens the web page with user id, stored user name and token as path segments.
            if (it.status != 1) {
                XPopup.Builder(mActivity)
                    .asCustom(MemberDialog(mActivity, it.reason ?: ""))
                    .show()
            } else {
                val intent = Intent(activity, WebActivity::class.java)
                // The stored user JSON is parsed on the spot; a parse failure is swallowed and
                // leaves user null, so the page still opens.
                val userInfo = MMKV.defaultMMKV()?.getString("userInfo", null)
                var user: UserMember? = null
                if (userInfo != null) {
                    user = try {
                        Gson().fromJson<UserMember>(userInfo,
                            object : TypeToken<UserMember>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                }
                intent.putExtra("url",
                    Constants.WEB_H5_HEAD + "operation/#/takes/" + mUserID + "/" + user?.userName + "/" + mToken)
                startActivity(intent)

            }
        })

        //跳转社区商家
        mViewModel.storeInfo.observe(this, {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url",
                Constants.WEB_H5_HEAD + "speed/#/merchant/" + mToken)
            startActivity(intent)
        })


        // A positive fee opens the pay dialog. Zero or a negative amount skips payment and goes
        // straight to the real-name form; for example 0 calls postCertifyId directly.
        mViewModel.realPayMoney.observe(this, { money ->
            if (money > 0) {
                mPayDialog = BottomPayDialog(activity ?: mActivity, money)
                XPopup.Builder(context)
                    .asCustom(mPayDialog)
                    .show()
                // The chosen type is stored before the order request so pay() later knows which
                // SDK to use.
                mPayDialog?.setPayClickListener {
                    mPayType = it
                    mViewModel.getPayCount(it)
                }

            } else {
                postCertifyId()
            }

        })

        mViewModel.payCount.observe(this, {
            pay(it)
        })

        // Any emission is taken as a finished submission and moves on to the ID capture screen.
        mViewModel.pushRealInfoStatus.observe(this, {

            //点击拍摄身份证
            startActivity(Intent(activity, ChooseRealTypeActivity::class.java))

        })

        // The menu needs at least three entries, mapped by position: 0 to join center, 1 to
        // distribution and 2 to the share code. With fewer entries the earlier images and names
        // stay unchanged.
        mViewModel.myMenu.observe(this, {
            if (it.size < 3) {
                return@observe
            }

            //加盟中心图片
            Glide.with(this).load(it[0].picUrl).into(img_join_center)
            //经销商图片
            Glide.with(this).load(it[1].picUrl).into(img_distribution)
            //宣传命名二维码
            Glide.with(this).load(it[2].picUrl).into(img_sun_code)

            tv_join_center.text = it[0].name
            tv_distribution.text = it[1].name
            tv_sun_code.text = it[2].name

            // INVISIBLE keeps the layout space. This observer never sets the entry back to
            // visible.
            if (it[2].status == 1) {
                ll_sun_code.visibility = View.INVISIBLE
            }
        })

        //获取极速版状态
        mSpeedViewModel.speedStatus.observe(this, { bean: SpeedBean ->

            img_speed_edition.visibility = View.GONE
            img_welfare.visibility = View.GONE

            if ("1" == bean.isSwitch) {
                //开启福利
                img_welfare.visibility = View.VISIBLE
            }

            if ("0" == bean.memberIsShow) {
                return@observe
            }
            //开启红人
            img_speed_edition.visibility = View.VISIBLE
            // Stores the status and link that the img_speed_edition click reads; the link is
            // jumpLink with the token appended.
            mSpeedStatus = bean.userStatus
            mSpeedLink = bean.jumpLink + mToken
            Glide
                .with(this)
                .load(ConstantsValue.ENTRANCE_B)
                .placeholder(R.drawable.ic_speed_enter)
                .into(img_speed_edition)
        })

        //极速版缴费
        mSpeedViewModel.payMoney.observe(this, { money ->
            if (money > 0) {
                mPayDialog = BottomPayDialog(mActivity, money)
                XPopup.Builder(mActivity)
                    .asCustom(mPayDialog)
                    .show()
                mPayDialog?.setPayClickListener {
                    mPayType = it
                    mSpeedViewModel.getSpeedCount(it, mActivity as MainActivity)
                }

            } else {
                postCertifyId()
            }

        })

        //极速版获取支付信息
        mSpeedViewModel.payCount.observe(this, {

            pay(it)

        })

        //极速版点击拍摄身份证
        mSpeedViewModel.pushSpeedInfoStatus.observe(this, {
            startActivity(Intent(activity, ChooseSpeedTypeActivity::class.java))
        })

    }

    //设置通知角标数量tv
    private fun setAngleNum(v: ShapeTextView, num: Int) {

        // Badge rule: 5 shows "5", 100 shows "99+", and 0 or a negative count hides the badge
        // while keeping its space.
        if (num in 1..99) {
            v.visibility = View.VISIBLE
            v.text = num.toString()
        } else if (num > 99) {
            v.visibility = View.VISIBLE
            v.text = "99+"
        } else {
            v.visibility = View.INVISIBLE
        }

    }

    /**
     * Two click groups: the first (customer service, newbie guide, mini program) works without
     * login; the second checks the token before anything else.
     */
    override fun onViewClick() {
        setOnClickNoRepeat(img_service, ll_customer_service, img_my_new, ll_small_program) {
            when (it) {
                img_service, ll_customer_service -> {
                    //联系客服
                    ThirdUseUtil.jumpWechatService(mActivity)
                }
                img_my_new -> {
                    //新人指南
                    val intent = Intent(mActivity, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_Newbie_Guide)
                    startActivity(intent)
                }
                ll_small_program -> {
                    //小程序推荐有礼
                    ThirdUseUtil.jumpProgram(mActivity, "/pages/index/index")
                }
            }
        }
        setOnClickNoRepeat(ll_address,
            iv_setting,
            rl_user,
            rl1,
            rl2,
            rl3,
            rl4,
            ll_county_apply,
            img_welfare,
            ll_certification_no,
            ll_to_promote_code,
            ll_contribute,
            ll_green,
            ll_welfare,
            ll_reward,
            ly_user_id,
            ll_sun_code,
            ll_join_center,
            img_speed_edition,
            ll_distribution,
            ll_community_store,
            ll_merchant,
            interval = 500) {
            // Every view in the second group sends a logged-out user to login instead of its own
            // action.
            if (mToken == "noToken") {
                //跳转登录
                startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnClickNoRepeat
            }
            when (it) {
                iv_setting -> {
                    //设置
                    val dialog = SettingDialog(activity ?: mActivity)
                    XPopup.Builder(context).popupPosition(PopupPosition.Left)
                        .hasStatusBarShadow(true)
                        .asCustom(dialog).show()
                }
                rl_user -> {
                    //查看用户信息
                    if (mToken == "noToken") {
                        startActivity(Intent(activity, LoginActivity::class.java))
                    } else {
                        startActivity(Intent(activity, UserInfoActivity::class.java))
                    }
                }
                //认证处理
                ll_certification_no -> {
                    // Set before the permission request so that a later postCertifyId routes the
                    // form to MyFmViewModel.
                    mSpeedType = 0
                    // The fee request starts only when all permissions are granted; a denial only
                    // shows the dialog from checkPermissions.
                    checkPermissions {
                        if (it) {
                            mViewModel.getRealNameAmount()
                        }
                    }
                }
                // This and the next three ledger entries each append the token to their own base
                // URL and open it in WebActivity.
                ll_reward -> {
                    //奖励金
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_BONUS_LIST + mToken)
                    startActivity(intent)
                }

                ll_welfare -> {
                    //乐享积分
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_WELFARE_LIST + mToken)
                    startActivity(intent)
                }
                ll_green -> {
                    //绿色金库
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_GREEN_LIST + mToken)
                    startActivity(intent)
                }
                ll_contribute -> {
                    //贡献金
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", Constants.WEB_CONTRIBUTE_LIST + mToken)
                    startActivity(intent)
                }
                img_welfare -> {
                    //福利活动
                    checkPermissions {
                        if (it) {
                            val intent = Intent(activity, WebActivity::class.java)
                            intent.putExtra("url", Constants.WEB_WELFARE + mToken)
                            startActivity(intent)
                        }
                    }
                }
                ll_address -> {
                    //收货地址
                    startActivity(Intent(activity, ShopAddressActivity::class.java))
                }
                ll_to_promote_code -> {
                    //推广
                    val intent = Intent(activity, PromoteActivity::class.java)
                    intent.putExtra("mId", mUserID)
                    startActivity(intent)
                }
                // Copies whatever mUserID holds, which is empty before the profile has loaded.
                ly_user_id -> {
                    //复制id
                    val cm: ClipboardManager =
                        mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("Label", mUserID)
                    cm.setPrimaryClip(mClipData)
                    mActivity.showToast("复制成功")
                }
                ll_county_apply -> {
                    //县级申请
                    checkPermissions {
                        if (it) {
                            // Reads the stored user the same way as the distribution observer; a
                            // missing or unparsable value leaves user null.
                            val userInfo = MMKV.defaultMMKV()?.getString("userInfo", null)
                            var user: UserMember? = null
                            if (userInfo != null) {
                                user = try {
                                    Gson().fromJson<UserMember>(userInfo,
                                        object : TypeToken<UserMember>() {}.type)
                                } catch (e: Exception) {
                                    null
                                }
                            }

                            //跳转到县级申请
                            val intent = Intent(activity, WebActivity::class.java)
                            // isDcFirst 2 opens the application page, 3 opens the binding center,
                            // and any other value, including a null user, opens the
                            // choose-application page.
                            when (user?.isDcFirst) {
                                2 -> {
                                    intent.putExtra("url",
                                        Constants.WEB_APPLY + user.id + "/" + user.userName + "/" + mToken)
                                }
                                3 -> {
                                    //已申请成功，点击县级申请，跳转绑定中心
                                    intent.putExtra("url",
                                        Constants.WEB_BINDING_CENTER + user.id + "/" + user.userName + "/" + mToken)
                                }
                                else -> {
                                    intent.putExtra("url",
                                        Constants.WEB_CHOOSE_APPLY + user?.id + "/" + user?.userName + "/" + mToken)
                                }
                            }
                            startActivity(intent)
                        }
                    }
                }
                // The four order rows pass positionType "1" to "4" as strings to
                // OrderListActivity.
                rl1 -> {
                    //代付款
                    val intent = Intent(activity, OrderListActivity::class.java)
                    intent.putExtra("positionType", "1")
                    startActivity(intent)
                }
                rl2 -> {
                    //待发货
                    val intent = Intent(activity, OrderListActivity::class.java)
                    intent.putExtra("positionType", "2")
                    startActivity(intent)
                }
                rl3 -> {
                    //待收获
                    val intent = Intent(activity, OrderListActivity::class.java)
                    intent.putExtra("positionType", "3")
                    startActivity(intent)
                }
                rl4 -> {
                    //已完成
                    val intent = Intent(activity, OrderListActivity::class.java)
                    intent.putExtra("positionType", "4")
                    startActivity(intent)
                }
                ll_sun_code -> {
                    //宣传二维码

                    //生成链接
                    val url = "https://app.example/share?id=" + mUserID
                    // The share link is built from the user id and handed to SunCodeDialog.
                    XPopup.Builder(context)
                        .asCustom(SunCodeDialog(mActivity, url)).show()
                }
                ll_join_center -> {
                    //加盟中心

                    val userInfo = MMKV.defaultMMKV()?.getString("userInfo", null)
                    var user: UserMember? = null
                    if (userInfo != null) {
                        user = try {
                            Gson().fromJson<UserMember>(userInfo,
                                object : TypeToken<UserMember>() {}.type)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // The id segment comes from mUserID, while the name segment comes from the
                    // stored user.
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url",
                        Constants.WEB_JOIN_CENTER + mUserID + "/" + user?.userName + "/" + mToken)
                    startActivity(intent)
                }
                // The answer comes back through the distribution observer, which either opens the
                // page or shows the reason.
                ll_distribution -> {
                    //服务经销商
                    mViewModel.getDistribution(mUserID)
                }
                //极速版升级
                img_speed_edition -> {
                    checkPermissions {
                        if (it) {
                            // Status "0" or "1" starts the fee flow with mSpeedType 1, and "2"
                            // opens the stored link. Any other value, including the initial "" or
                            // null, does nothing.
                            when (mSpeedStatus) {
                                "0", "1" -> {
                                    mSpeedType = 1
                                    //获取升级红人状态
                                    mSpeedViewModel.getSpeedAmount()
                                }
                                "2" -> {
                                    //实名认证跳转
                                    val intent = Intent(mActivity, WebActivity::class.java)
                                    intent.putExtra("url", mSpeedLink)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
                //社区店铺
                ll_community_store -> {
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url",
                        Constants.WEB_H5_HEAD + "operation/#/community/" + mToken)
                    startActivity(intent)
                }
                //商家
                ll_merchant -> {
                    //社区经营搞店铺
                    mViewModel.storeInfo()
                }

            }

        }
    }

    //处理权限
    private fun checkPermissions(callback: (Boolean) -> Unit) {
        // The three permissions are requested together; RxPermissions emits true only when all are
        // granted. On denial the callback gets false first, and then the permission dialog is
        // shown.
        RxPermissions(this)
            .request(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                    DialogUtil.showPerDialog(mActivity, "电话与相册")
                }
            }
    }

    //获取订单信息 进而支付
    private fun pay(orderInfo: OrderPayBean) {

        // Alipay reports its result through the callback, so success goes straight to the
        // real-name form and failure shows a toast. WeChat gives no callback here; the flag lets
        // onEvent continue the flow.
        if (mPayType == 2) {
            PayManagerUtil.aliPay(activity as AppCompatActivity, orderInfo.orderData) {
                if (it)
                    postCertifyId()
                else
                    activity?.showToast("支付失败")

            }
        } else {
            isDealWx = true
            //微信支付
            PayManagerUtil.wxPay(activity as AppCompatActivity, orderInfo)
        }

    }

    /**
     * Closes the pay dialog if one exists, then shows a real-name form that an outside touch
     * cannot dismiss. The submitted name and card number go to the view model picked by
     * mSpeedType.
     */
    private fun postCertifyId() {

        //关闭付款弹窗
        mPayDialog?.setCancelDialog()
        //实名信息弹窗
        val dialog = BottomRealDialog(mActivity)
        XPopup.Builder(mActivity).dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()

        dialog.setPayClickListener { userName, cardNo ->
            if (mSpeedType != 1) {
                mViewModel.pushRealInfo(userName, cardNo)
            } else {
                mSpeedViewModel.pushSpeedInfo(userName, cardNo)
            }
        }
    }

    //获取刷新指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: String) {
        // Takes any String event and acts only after a WeChat payment started here. The flag is
        // always cleared, so a second event does not reopen the form.
        if (isDealWx) {

            postCertifyId()

        }
        isDealWx = false
    }

    /********************
     * 极速版相关
     ********************/
    var mSpeedStatus: String? = ""
    /**
     * Written by the speedStatus observer and read by the img_speed_edition click: the status
     * picks the branch and the link is opened for status "2".
     */
    var mSpeedLink: String? = ""
}

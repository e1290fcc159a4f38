/*
 * Shows one product's detail page: it asks GoodsViewModel for the item by the id from the
 * launching intent and fills the views when greenInfo emits. That emission also builds the
 * SetMealDialog, records the chosen SKU, the live-room data and the share fields, and switches
 * between the in-app buy button and the Taobao row. Tapping buy either opens the dialog, when
 * there are several SKUs, or asks for an order confirmation for the first SKU. The
 * orderConfirmInfo emission then opens ConfirmOrderActivity. Until greenInfo emits, the fields
 * keep their empty defaults.
 */
package com.fenbevel.plantmaster.ui.activity.goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseActivity
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.LiveInfo
import com.fenbevel.plantmaster.bean.SkuInfo
import com.fenbevel.plantmaster.constant.ConstantsValue
import com.fenbevel.plantmaster.extends_.setOnClickNoRepeat
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.extends_.setDeleteLine
import com.fenbevel.plantmaster.ui.adapter.order.GoodsDetailAdapter
import com.fenbevel.plantmaster.ui.dialog.SetMealDialog
import com.fenbevel.plantmaster.ui.dialog.ShareDialog
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsViewModel
import com.fenbevel.plantmaster.utils.JumpThirdAppUtil
import com.fenbevel.plantmaster.utils.NumberUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeButton
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeRelativeLayout

class GoodsDetailActivity : BaseActivity<GoodsViewModel>() {

    private val goodsDetailAdapter = GoodsDetailAdapter()
    private var mPagerSnapHelper = PagerSnapHelper()


    /**
     * Read once, on first use; a missing extra becomes an empty string, and that empty string is
     * still sent to getGreenInfo.
     */
    private val spuId by lazy {
        intent.getStringExtra("id")?:""
    }

    /**
     * Stays null when the extra is absent and is forwarded unchanged to ConfirmOrderActivity.
     */
    private val promotionGroupType by lazy {
        intent.getStringExtra("promotionGroupType")
    }

    private  var mGoodsInfo: GoodsInfoBean? = null

    private var mSetMealDialog: SetMealDialog? = null

    private var mShopName:String = ""

    private var mShopImg :String = ""

    /**
     * Replaced by the loaded skuList; its size decides whether buying goes through the dialog or
     * straight to an order.
     */
    private var mGoodsType :MutableList<SkuInfo> = mutableListOf()

    /**
     * The SKU the dialog will order: the first SKU after loading, then whichever tag the user
     * picks.
     */
    var mSkuInfo:SkuInfo? = null

    /**
     * A blank LiveInfo until loading finishes, so the live click reads its default status before
     * then.
     */
    private var mLiveInfo: LiveInfo = LiveInfo()

    override fun layoutId(): Int = R.layout.activity_green_goods_detail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Gives the WebView an empty page until initHtml loads the real detail.
        findViewById<WebView>(R.id.web_html).loadUrl("about:blank")
        mViewModel.getGreenInfo(spuId)
        initRecyclerView()
    }

    /**
     * Only ever makes the share entry visible and never hides it, so types outside 0 to 3, or an
     * unset flag, leave the layout's own visibility. Type 1 always shows it; types 0, 2 and 3 each
     * check a different field of SHOP_SHARE_STATE against "1".
     */
    private fun initShareState(type:Int){
        val shopShareState =ConstantsValue.SHOP_SHARE_STATE
        when(type){
            0 ->{
                if (shopShareState.configVal =="1"){
                    findViewById<LinearLayout>(R.id.ll_share).visibility =View.VISIBLE
                }
            }
            1->{
                findViewById<LinearLayout>(R.id.ll_share).visibility =View.VISIBLE
            }
            2->{
                if (shopShareState.valueScope =="1"){
                    findViewById<LinearLayout>(R.id.ll_share).visibility =View.VISIBLE
                }
            }
            3->{
                if (shopShareState.titleScope =="1"){
                    findViewById<LinearLayout>(R.id.ll_share).visibility =View.VISIBLE
                }
            }
        }
        // Type 0 also hides the jump to the live room.
        if (type==0){
            findViewById<LinearLayout>(R.id.ll_intent_live).visibility =View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.greenInfo.observe(this){ it ->
            if (it.goodsInfo.type != 1){
                findViewById<LinearLayout>(R.id.ll_green_hint).visibility =View.GONE
                findViewById<ShapeLinearLayout>(R.id.ll_green_num).visibility =View.GONE
                findViewById<ShapeLinearLayout>(R.id.ll_contribute_num).visibility =View.GONE
                findViewById<LinearLayout>(R.id.ll_cps_hint).visibility =View.VISIBLE
            }
            if (it.goodsInfo.type == 2){
                findViewById<TextView>(R.id.tv_shop_type).text ="活动专区"
            }
            initShareState(it.goodsInfo.type)
            mGoodsInfo =  it.goodsInfo
            mLiveInfo = it.broadcastingRoom

            mShopName = it.goodsInfo.name
            mGoodsType =  it.skuList
            // The first-SKU reads here and below assume skuList has at least one entry.
            mSkuInfo = mGoodsType[0]
            mSetMealDialog = SetMealDialog(this,it.skuList)
            // Picking a tag updates only the chosen SKU, the stock text and the "selected" label;
            // the prices keep showing the first SKU's values.
            mSetMealDialog!!.setTagClickListener {
                mSkuInfo = it
                findViewById<TextView>(R.id.tv_sales).text = it.skuStockNum
                findViewById<TextView>(R.id.tv_goods_type).text = "已选：" + it.name
            }

            mSetMealDialog?.setClickListener {
                // Orders the picked SKU, or id 0 if none is held, and only when the loaded SKU
                // list is non-empty.
                if (mViewModel.greenInfo.value?.skuList?.isNotEmpty() == true) {
                    mViewModel.orderConfirm(mSkuInfo?.id?:0)
                }
            }

            // The shown amount is the price minus ten times greenDeduction (NumberUtil.min
            // subtracts): price 25 and greenDeduction 1.5 give 25 - 15 = 10 before subTwoDot.
            findViewById<TextView>(R.id.tv_green_num).text = subTwoDot(NumberUtil.min(it.goodsInfo.price, (it.skuList[0].greenDeduction?:0.0) * 10))

            // The ratio is scaled to a percentage before formatting: a ratio of 0.05 gives 5.0,
            // then the "%" sign is appended.
            findViewById<TextView>(R.id.tv_contribute_num).text = subTwoDot((it.skuList[0].rebateDedicationRatio?:0.0) *100)+"%"
            findViewById<TextView>(R.id.tv_goods_title).text = mShopName
            if (!it.goodsInfo.album.isNullOrEmpty()) {
                // The adapter's thumbnail is the second album image when there is one, otherwise
                // the first. The first image is always the share picture.
                if (it.goodsInfo.album.size > 1) {
                    goodsDetailAdapter.setThumbUrl(it.goodsInfo.album[1])
                }else{
                    goodsDetailAdapter.setThumbUrl(it.goodsInfo.album[0])
                }
                findViewById<ShapeTextView>(R.id.tv_count).text = "1/" + it.goodsInfo.album.size
                mShopImg = it.goodsInfo.album[0]
                goodsDetailAdapter.setList(it.goodsInfo.album)
            }
            findViewById<TextView>(R.id.tv_price).text = subTwoDot(it.goodsInfo.price)

            //市场价
            if (it.goodsInfo.originPrice>0){
                findViewById<TextView>(R.id.tv_origin_price).text = "￥"+subTwoDot(it.goodsInfo.originPrice)
                findViewById<TextView>(R.id.tv_origin_price).setDeleteLine()
            }

            findViewById<TextView>(R.id.tv_sales).text = it.goodsInfo.stockNum
            findViewById<TextView>(R.id.tv_goods_type).text = "已选：" + it.skuList[0].name
            findViewById<TextView>(R.id.tv_service).text = "7天无理由退货,假一罚十"
            findViewById<TextView>(R.id.tv_stock_num).text = it.skuList[0].stockNum.toString()

            // Passes the detail text into HTML as it is; a null detail is joined into the page as
            // the text "null".
            initHtml(it.goodsInfo.detail)

            //spuType为1时改为淘宝购买
            if (mGoodsInfo?.spuType == 1){
                findViewById<ShapeButton>(R.id.btn_by).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_taobao).visibility = View.VISIBLE
            }else{
                findViewById<ShapeButton>(R.id.btn_by).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_taobao).visibility = View.GONE
            }
        }

        // Fills in the confirmation before passing it on: its id becomes the spu id, and both
        // amounts are taken from the first order item's price.
        mViewModel.orderConfirmInfo.observe(this){
            val intent = Intent(this, ConfirmOrderActivity::class.java)
            it.id = spuId
            it.payAmount = it.orderItems[0].price
            it.totalAmount = it.orderItems[0].price
            intent.putExtra("pushBean", it)
            intent.putExtra("promotionGroupType", promotionGroupType)
            startActivity(intent)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        // One no-repeat handler serves every clickable view; the when below tells them apart by
        // comparing the clicked view with each looked-up view.
        setOnClickNoRepeat(
            findViewById<ShapeButton>(R.id.btn_by),
            findViewById<ShapeButton>(R.id.btn_by_app),
            findViewById<ShapeButton>(R.id.btn_by_taobao),
            findViewById<LinearLayout>(R.id.ll_service),
            findViewById<ShapeRelativeLayout>(R.id.rl_back),
            findViewById<LinearLayout>(R.id.ll_share),
            findViewById<LinearLayout>(R.id.ll_intent_live),
            findViewById<TextView>(R.id.tv_goods_type)
        ) {
            when (it) {
                findViewById<ShapeRelativeLayout>(R.id.rl_back) -> {
                    finish()
                }
                findViewById<ShapeButton>(R.id.btn_by),
                findViewById<ShapeButton>(R.id.btn_by_app)-> {
                        // With several SKUs the user picks one in the dialog. Otherwise the first
                        // SKU is ordered directly. Before loading, the list is empty and the value
                        // is null, so nothing happens.
                        if (mGoodsType.size > 1) {
                            XPopup.Builder(this).asCustom(mSetMealDialog).show()
                        } else {
                            if (mViewModel.greenInfo.value?.skuList?.isNotEmpty() == true) {
                                mViewModel.orderConfirm(mViewModel.greenInfo.value?.skuList?.get(0)?.id?:0)
                            }
                        }
                }
                findViewById<ShapeButton>(R.id.btn_by_taobao)-> {
                    JumpThirdAppUtil.jumpTaoBao(
                        this,
                        mGoodsInfo?.spuUrl.orEmpty(),
                        mGoodsInfo?.spuTbUrl.orEmpty()
                    )
                }
                findViewById<LinearLayout>(R.id.ll_service) -> {
                        ThirdUseUtil.jumpWechatService(this)
                }
                findViewById<LinearLayout>(R.id.ll_share) -> {
                        XPopup.Builder(this).asCustom(
                            ShareDialog(
                                this,
                                mShopName,
                                "/pages/product/product?id=$spuId&userId=${MMKV.defaultMMKV()?.getString("userId", null)}",
                                mShopImg, true,
                                mGoodsInfo?.shareUrl
                            )
                        ).show()
                    }
                findViewById<LinearLayout>(R.id.ll_intent_live) -> {
                    // Status "0" opens the live page keyed by the room's videoId; any other status
                    // only shows the prompt message.
                    if (mLiveInfo.status == "0") {
                        ThirdUseUtil.jumpProgram(
                            this,
                            "/pages/live/live?key=" + mLiveInfo.videoId
                        )
                    } else {
                        showToast(mLiveInfo.promptMessage)
                    }
                }
                findViewById<TextView>(R.id.tv_goods_type) -> {
                        // Does nothing if the dialog has not been built yet, that is, before
                        // greenInfo has emitted.
                        mSetMealDialog?.let { dialog -> XPopup.Builder(this).asCustom(dialog).show() }
                    }
            }
        }
    }

    /**
     * 加载html
     */
    private fun initHtml(content: String?) {
        // Wraps the fragment in a page with a device-width viewport, and styles that stretch
        // images and videos to full width and remove default margins.
        findViewById<WebView>(R.id.web_html)
            .loadDataWithBaseURL(
                null,
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img,video{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>" + content + "</body></html>",
                "text/html",
                "UTF-8",
                null
            )
    }

    private fun initRecyclerView() {
        // Uses a PagerSnapHelper so the photo strip moves one item at a time, and turns off nested
        // scrolling.
        findViewById<RecyclerView>(R.id.rv_top_photo).isNestedScrollingEnabled = false
        mPagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_top_photo))
        findViewById<RecyclerView>(R.id.rv_top_photo).adapter = goodsDetailAdapter
        // Shows the adapter's count at setup time; the album observer later overwrites it with the
        // real album size.
        findViewById<ShapeTextView>(R.id.tv_count).text = "1/" + goodsDetailAdapter.itemCount
        findViewById<RecyclerView>(R.id.rv_top_photo).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change stops playback, so a video does not keep playing while
                // it slides off-screen.
                goodsDetailAdapter.stopVideo()
                // Once scrolling settles, the counter reads the snapped item's zero-based position
                // plus one: snapping to position 2 of 5 items shows "3/5".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = findViewById<RecyclerView>(R.id.rv_top_photo).layoutManager
                    val snapView = mPagerSnapHelper.findSnapView(layoutManager)
                    snapView?.let {
                        val pos = layoutManager?.getPosition(snapView)
                        findViewById<ShapeTextView>(R.id.tv_count).text =
                            ((pos ?: 0) + 1).toString() + '/' + goodsDetailAdapter.itemCount
                    }
                }
            }
        })
    }


    override fun onPause() {
        super.onPause()
        //暂停视频
        goodsDetailAdapter.stopVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is only stopped in onPause; the player is released here, when the page is
        // destroyed.
        goodsDetailAdapter.releaseVideo()
    }
}

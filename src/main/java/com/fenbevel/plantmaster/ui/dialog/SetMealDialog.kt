/*
 * Shows a bottom popup for choosing one SkuInfo from mGoodsType. Each item gets a tag in a
 * FlowLayout, and the chosen item's picture, price and stock appear above. onCreate wires close
 * and pay first, then initView shows item 0 and builds the tags with the first one selected.
 * Tapping a tag reselects it, reports the item through tagListener and redraws the details, while
 * the pay area calls listener and closes. Both callbacks are lateinit, so their setters must run
 * before the user taps.
 */
package com.fenbevel.plantmaster.ui.dialog

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView
import com.nex3z.flowlayout.FlowLayout
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.bean.SkuInfo
import com.fenbevel.plantmaster.extends_.clickNoRepeat
import com.fenbevel.plantmaster.extends_.color
import com.fenbevel.plantmaster.extends_.layout
import com.fenbevel.plantmaster.extends_.subTwoDot
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout

class SetMealDialog(
    val mContext: Context,
    private val mGoodsType: List<SkuInfo>
) : BottomPopupView(mContext) {
    /**
     * 购买
     */
    private lateinit var listener: () -> Unit

    override fun onCreate() {
        super.onCreate()
        onViewClick()
        initView()
    }

    /**
     * setPageView(0) reads the first item, so mGoodsType must not be empty when the popup is
     * created.
     */
    private fun initView() {
        setPageView(0)
        val flowType = findViewById<FlowLayout>(R.id.flow_type)
        addTags(flowType, mGoodsType)
    }

    /**
     * 事件处理
     */
    private fun onViewClick() {
        val rlClose = findViewById<RelativeLayout>(R.id.rl_close)
        rlClose.setOnClickListener { dismiss() }

        val pay = findViewById<RelativeLayout>(R.id.rl_pay)
        pay.clickNoRepeat(500) {
            listener()
            dismiss()
        }
    }

    /**
     * 设置事件
     */
    fun setClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * 选择员卡类型
     */
    private lateinit var tagListener: (SkuInfo) -> Unit

    /**
     * 设置事件
     */
    fun setTagClickListener(listener: (SkuInfo) -> Unit) {
        this.tagListener = listener
    }

    /**
     * 添加标签
     */
    private fun addTags(flowLayout: FlowLayout, tags: List<SkuInfo>) {
        // Clearing first means a repeated call rebuilds the tags instead of appending duplicates.
        flowLayout.removeAllViews()
        if (tags.isNotEmpty()) {
            for (i in tags.indices) {
                val view = flowLayout.context.layout(R.layout.include_search_tag)
                val llTag = view.findViewById<ShapeLinearLayout>(R.id.ll_tag)
                val tvTag = view.findViewById<TextView>(R.id.tv_tag)
                tvTag.text = tags[i].name
                // Only index 0 starts selected, which matches setPageView(0) in initView.
                if (i == 0) {
                    tvTag.setSelected(true)
                    setTagColor(flowLayout, llTag, tvTag)
                }

                view.setOnClickListener {
                    val goodsFlowType = flowLayout.findViewById<FlowLayout>(R.id.flow_type)
                    // Every tag is first deselected and recoloured, so only one stays selected.
                    // After the loop tvTag is false and the toggle turns it true, so tapping tag 2
                    // while tag 0 is selected leaves only tag 2 highlighted.
                    for (mcollect in goodsFlowType.children) {
                        val llCollectTag = mcollect.findViewById<ShapeLinearLayout>(R.id.ll_tag)
                        val tvCollectTag = mcollect.findViewById<TextView>(R.id.tv_tag)
                        tvCollectTag.isSelected = false
                        setTagColor(flowLayout, llCollectTag, tvCollectTag)
                    }
                    tvTag.setSelected(!tvTag.isSelected)
                    setTagColor(flowLayout, llTag, tvTag)

                    // Each click captures its own loop index i, so tag i always maps to
                    // mGoodsType[i].
                    tagListener(mGoodsType[i])
                    setPageView(i)
                }
                flowLayout.addView(view)
            }
        }

    }

    /**
     * 页面显示
     */
    private fun setPageView(i: Int) {
        // i indexes mGoodsType directly, and initView and the tag clicks only pass indices inside
        // the list.
        Glide.with(mContext).load(mGoodsType[i].picUrl).into(findViewById<ShapeImageView>(R.id.img_goods))
        findViewById<TextView>(R.id.tv_price).text = subTwoDot(mGoodsType[i].price)
        findViewById<TextView>(R.id.tv_sales).text = mGoodsType[i].skuStockNum
    }

    /**
     * 设置标签颜色
     */
    private fun setTagColor(flowLayout: FlowLayout, llTag: ShapeLinearLayout, tvTag: TextView) {
        // The selected state is read from the TextView, so callers set isSelected before calling
        // this.
        if (tvTag.isSelected) {
            tvTag.setTextColor(flowLayout.context.color(R.color.color_008910))
            llTag.setBackgroundResource(R.drawable.selected_bg_unit)
        } else {
            tvTag.setTextColor(flowLayout.context.color(R.color.color_333))
            llTag.setBackgroundResource(R.drawable.selected_bg_unit_no)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_set_meal
}

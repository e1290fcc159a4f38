/*
 * Shows a list of promotional videos with a row of type tags above it that filters the list. When
 * the fragment resumes, it asks the shared view model for the video types and an unfiltered first
 * page. The two LiveData observers then fill the adapter and rebuild the tag row. A tap on an item
 * opens a live mini-program page or a player activity, depending on the item's status. Child taps
 * on share and like send a request through the view model, then bump the item's counters locally
 * and redraw only that row.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.nex3z.flowlayout.FlowLayout
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.bean.VideoTypeBean
import com.fenbevel.plantmaster.constant.Constants
import com.fenbevel.plantmaster.extends_.color
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.layout
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.activity.home.PlayVideoActivity
import com.fenbevel.plantmaster.ui.adapter.home.VideoListAdapter
import com.fenbevel.plantmaster.ui.dialog.ShareDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.HomeFmViewModel
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout

class PromoteVideoFragment : BaseFragment<HomeFmViewModel>() {

    /**
     * Read once per fragment instance from the default MMKV store. It falls back to an empty
     * string when the key is missing or no default instance exists, so every request below gets a
     * non-null id.
     */
    private val mUserId by lazy {
        MMKV.defaultMMKV()?.getString("userId", null) ?: ""
    }
    private val  mVideoListAdapter by lazy {
        VideoListAdapter()
    }

    override fun layoutId() = R.layout.fragment_promote_video

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_video).adapter = mVideoListAdapter
        // The placeholder layout shows whenever the adapter's list is empty, for example after a
        // filter returns no videos.
        mVideoListAdapter.setEmptyView(R.layout.view_no_data)
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时重新请求视频类型和视频列表
        mViewModel.videoType()
        mViewModel.getVideoList(1, mUserId, "")
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the whole adapter list rather than appending to it, so every
        // request here reloads page 1 only.
        mViewModel.videoList.observe(this) {
            mVideoListAdapter.setList(it)
        }
        mViewModel.videoType.observe(this) {
            // Puts a tag with an empty id at index 0. Selecting it requests the list with "", the
            // same unfiltered query that onResume sends.
            it.add(0, VideoTypeBean("", "全部", ""))
            val flowType = requireView().findViewById<FlowLayout>(R.id.flow_type)
            addTags(flowType, it)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        mVideoListAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            // The position comes from the adapter, so the item is the one currently shown in that
            // row.
            val item = mVideoListAdapter.data[position]
            // Status 1 opens the mini-program path built from videoId. Every other status plays
            // the item's url in PlayVideoActivity.
            if (item.status == 1){
                ThirdUseUtil.jumpProgram(mActivity,"pages/live/video?feedId=${item.videoId}")
            }else{
                mActivity.startActivity(Intent(mActivity, PlayVideoActivity::class.java).apply {
                    putExtra("videoUrl", item.url)
                })
            }
        }
        // The child-click listener below only fires for views whose ids are registered here.
        mVideoListAdapter.addChildClickViewIds(R.id.iv_play, R.id.ll_give_like)
        mVideoListAdapter.setOnItemChildClickListener { _, view, position ->
            if (isFastClick())  return@setOnItemChildClickListener
            val item = mVideoListAdapter.data[position]
            when (view.id) {
                R.id.iv_play ->{
                    // A url with no "/" has no last segment to build the share link from, so only
                    // a toast is shown.
                    if (item.url?.lastIndexOf("/")==-1){
                        mActivity.showToast("暂未配置跳转")
                    }else{
                        // Type code 1 is sent for this share action, while the like button sends
                        // 0. The local shareNum update is only a display change and stays null if
                        // it was null.
                        mViewModel.videoGiveLike(item.id ?: "", 1, mUserId)
                        item.shareNum  = item.shareNum?.plus(1)
                        mVideoListAdapter.notifyItemChanged(position)
                        // The link is built from the url's last path segment, for example: url
                        // "a/b/clip.mp4", user "u1", spuId "s9" gives WEB_SHARE_AD +
                        // "u1/clip.mp4/s9".
                        val url = Constants.WEB_SHARE_AD +
                                mUserId + "/" +item.url?.substring(item.url!!.lastIndexOf("/") + 1) +"/"+item.spuId
                        if (item.status == 1){//直播
                            XPopup.Builder(context)
                                .asCustom(
                                    ShareDialog(
                                        mActivity,
                                        item.title ?: "视频",
                                        "pages/live/video?feedId=${item.videoId}",
                                        item.picUrl ?: "", true, url
                                    )
                                )
                                .show()
                        }else{
                            XPopup.Builder(context)
                                .asCustom(
                                    ShareDialog(
                                        mActivity,
                                        item.title ?: "视频",
                                        item.briefIntroduction ?: "内容",
                                        url
                                    )
                                )
                                .show()
                        }
                    }
                }
                // The like marks the item locally with type 1 and adds 1 to topNum (a null count
                // stays null), without waiting for the request result.
                R.id.ll_give_like -> {
                    mViewModel.videoGiveLike(item.id ?: "", 0, mUserId)
                    item.type = 1
                    item.topNum = item.topNum?.plus(1)
                    mVideoListAdapter.notifyItemChanged(position)
                }
            }
        }
    }


    /**
     * Clears the row first, so each videoType emission (one per resume) rebuilds the tags instead
     * of adding duplicates.
     */
    private fun addTags(flowLayout: FlowLayout,tags: MutableList<VideoTypeBean>) {
        flowLayout.removeAllViews()
        tags.apply {
            if (tags.isNotEmpty()) {
                indices.forEach { i ->
                    val childView = flowLayout.context.layout(R.layout.include_search_tag)
                    val llTag = childView.findViewById<ShapeLinearLayout>(R.id.ll_tag)
                    val tvTag = childView.findViewById<TextView>(R.id.tv_tag)
                    // Only the first tag starts selected, so a rebuild always shows the leading
                    // tag as the active filter.
                    if (i == 0) {
                        tvTag.isSelected = true
                        setTagColor(flowLayout, llTag, tvTag)
                    }
                    tvTag.text = tags[i].label
                    // The click handler first deselects and recolours every tag, then requests the
                    // list for this tag's id. Since its own tag was just reset to false, the
                    // toggle always leaves exactly this tag selected.
                    childView.setOnClickListener {
                        val flowType = requireView().findViewById<FlowLayout>(R.id.flow_type)
                        for (element in flowType.children) {
                            val llTag = element.findViewById<ShapeLinearLayout>(R.id.ll_tag)
                            val tvTag = element.findViewById<TextView>(R.id.tv_tag)
                            tvTag.isSelected = false
                            setTagColor(flowLayout, llTag, tvTag)
                        }
                        mViewModel.getVideoList(1, mUserId, tags[i].id)
                        tvTag.isSelected = !tvTag.isSelected
                        setTagColor(flowLayout, llTag, tvTag)
                    }
                    flowLayout.addView(childView)
                }
            }
        }
    }

    /**
     * Selected tags get the color_008910 text and the selected_bg_unit background. All others get
     * color_333 and selected_bg_unit_no.
     */
    private fun setTagColor(flowLayout: FlowLayout, llTag: ShapeLinearLayout, tvTag: TextView) {
        if (tvTag.isSelected) {
            tvTag.setTextColor(mActivity.color(R.color.color_008910))
            llTag.setBackgroundResource(R.drawable.selected_bg_unit)
        } else {
            tvTag.setTextColor(flowLayout.context.color(R.color.color_333))
            llTag.setBackgroundResource(R.drawable.selected_bg_unit_no)
        }
    }

}

/*
 * Lists live sessions in a RecyclerView and reloads them from the view model each time the
 * fragment resumes, with a fixed banner image above the list. createObserver pushes each emitted
 * list into the adapter, which shows an empty-state layout when there are no items. Tapping a row
 * either shows a toast or opens the session through a helper chosen by its type. Tapping the row's
 * tv_group1 child opens a share dialog built from the same item. Both click handlers ignore rapid
 * repeated taps through isFastClick.
 */
package com.fenbevel.plantmaster.ui.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.fenbevel.plantmaster.R
import com.fenbevel.plantmaster.base.BaseFragment
import com.fenbevel.plantmaster.extends_.isFastClick
import com.fenbevel.plantmaster.extends_.showToast
import com.fenbevel.plantmaster.ui.adapter.home.LiveListAdapter
import com.fenbevel.plantmaster.ui.dialog.ShareDialog
import com.fenbevel.plantmaster.ui.viewmodel.home.HomeFmViewModel
import com.fenbevel.plantmaster.utils.JumpThirdAppUtil
import com.fenbevel.plantmaster.utils.ThirdUseUtil
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView

class PromoteLiveFragment : BaseFragment<HomeFmViewModel>() {
    /**
     * Lazy, so initView, the observer and both click handlers all share one adapter instance.
     */
    private val mLiveListAdapter: LiveListAdapter by lazy { LiveListAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_promote_live
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_live).adapter = mLiveListAdapter
        mLiveListAdapter.setEmptyView(R.layout.view_no_data)

        // Skips both memory and disk caching, so the banner is fetched again each time the view is
        // built.
        Glide.with(mActivity)
            .load("https://static.example/default/xszbjx.jpg")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(requireView().findViewById<ShapeImageView>(R.id.img_live))
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in initView refreshes the list whenever the user comes back
        // to this screen.
        mViewModel.getLiveList_2()
    }

    override fun createObserver() {
        super.createObserver()
        // Observes with the fragment as lifecycle owner; setList replaces all of the adapter's
        // data.
        mViewModel.liveList.observe(this) {
            mLiveListAdapter.setList(it)
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        mLiveListAdapter.setOnItemClickListener { _, _, i ->
            if (isFastClick()) return@setOnItemClickListener
            val dataItem = mLiveListAdapter.data[i]
            // Status 1 stops here with a toast that uses promptMessage, or the built-in fallback
            // text when it is null.
            if (dataItem.status == 1){
                mActivity.showToast(dataItem.promptMessage ?: "暂未开播")
            } else {
                // Type 1 opens a program page keyed by videoId, types 2 and 4 go to their own
                // helpers, and every other value, including 3, goes to the browser helper. A null
                // videoId becomes an empty string for those last three.
                when (dataItem.type) {
                    1 -> {
                        ThirdUseUtil.jumpProgram(
                            mActivity,
                            "/pages/live/live?key=${dataItem.videoId}"
                        )
                    }

                    2 -> {
                        // 抖音
                        JumpThirdAppUtil.jumpTrill(mActivity, dataItem.videoId ?: "")
                    }

                    4 -> {
                        // 腾讯会议
                        JumpThirdAppUtil.jumpTencentMeeting(mActivity, dataItem.videoId ?: "")
                    }

                    else -> {
                        JumpThirdAppUtil.jumpBrowser(mActivity, dataItem.videoId ?: "")
                    }
                }
            }
        }
        // Registering tv_group1 here is what makes the child listener below fire for it.
        mLiveListAdapter.addChildClickViewIds(R.id.tv_group1)
        mLiveListAdapter.setOnItemChildClickListener { _, _, i ->
            if (isFastClick()) return@setOnItemChildClickListener
            val it = mLiveListAdapter.data[i]
            // For type 1 the dialog gets a program path with videoId and the "userId" stored in
            // the default MMKV; the id is interpolated as the text "null" when absent. Other types
            // use the shorter constructor, with videoId as the last argument.
            if (it.type == 1) {
                XPopup.Builder(context)
                    .asCustom(
                        ShareDialog(
                            mActivity,
                            "${it.name}正在直播：${it.title}",
                            "/pages/live/live?key=${it.videoId}&userId=${MMKV.defaultMMKV()?.getString("userId", null)}",
                            it.headUrl ?: "", true, it.shareUrl
                        )
                    )
                    .show()
            } else {
                XPopup.Builder(context)
                    .asCustom(
                        ShareDialog(
                            mActivity, "${it.name}正在直播", it.title ?: "直播",
                            it.videoId ?: ""
                        )
                    )
                    .show()
            }
        }
    }
}

/*
 * Shows the user's orders as a paged list, filtered by four tabs whose status strings go out with
 * every list request. Tab switches, pull-to-refresh, load-more, returning to the screen and
 * successful cancel, delete, refund or receipt calls all lead to sendRequest. These paths share
 * pageNum, status1 and hasData, which change only on the main thread. bindData sets each row's
 * label, buttons and click actions from its status string, and starts a countdown for unpaid
 * orders. Those timers are kept in countDownMap so that tab switches and onDestroy can cancel
 * them.
 */
package com.fenbevel.plantmaster.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.base.BaseActivity;
import com.fenbevel.plantmaster.ui.activity.goods.OrderPayActivity;
import com.fenbevel.plantmaster.ui.viewmodel.goods.GoodsViewModel;
import com.fenbevel.plantmaster.utils.DateTimeUtil;
import com.fenbevel.plantmaster.utils.ThirdUseUtil;
import com.fenbevel.plantmaster.utils.ToastUtil;
import com.fenbevel.plantmaster.weiget.ChoosePayType;
import com.fenbevel.plantmaster.zxd.base.BaseRecyclerAdapter;
import com.fenbevel.plantmaster.zxd.base.RecyclerViewHolder;
import com.fenbevel.plantmaster.zxd.beanzxd.BaseBeanZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.order.OrdreListBean;
import com.fenbevel.plantmaster.zxd.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class OrderListActivity extends BaseActivity<GoodsViewModel> {


    /**
     * Views are looked up in initView(), which must run before initData touches them.
     */
    private TabLayout tl1;
    private android.widget.ImageView baseTitleBarBack;
    private TextView baseTitleBarName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv1;
    /**
     * onTabSelected matches the selected tab's text against these literals, so any change here
     * must be made there as well.
     */
    final String[] titles = new String[]{"全部", "待付款", "待发货", "待收货"};
    /**
     * Rows behind the adapter: a page-1 response clears them and later pages append. Click
     * handlers index into this list by the position captured at bind time.
     */
    private ArrayList<OrdreListBean.DataBean.ListBean> dataBeans = new ArrayList<>();
    private BaseRecyclerAdapter<OrdreListBean.DataBean.ListBean> mAdapter1;
    /**
     * 1-based page index. Every reload path resets it to 1, and only load-more increments it.
     */
    int pageNum = 1;
    /**
     * Status filter sent with each list request: empty for the first tab, "101", "201" or "401"
     * for the others.
     */
    String status1 = "";
    /**
     * onNext detects the last page by comparing with the literal 10, not with this field, so the
     * two must change together.
     */
    int pageSize = 10;
    private boolean hasData = true;
    private float mMinScale = 0.85f;
    /**
     * Keyed by the hash code of a row's time TextView, so when a recycled view is bound again, the
     * timer it held before can be found and cancelled.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Ids of orders whose payment window had already run out when bound. Set.add returns false for
     * an id already present, so each such order triggers one reload for the life of this activity
     * and not a reload on every rebind.
     */
    private HashSet<String> expiredReloadIds = new HashSet<>();
    /**
     * These four fields are working values that each bind overwrites, so they only hold the row
     * bound most recently.
     */
    TextView tvTime;
    long currentTime;
    String startTime;
    CountDownTimer countDownTimer;
    /**
     * Intent extra that picks the first tab: "1", "2" or "3" select tabs 1 to 3, and anything else
     * selects tab 0.
     */
    String  positionType;

    @Override
    public int layoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).reset().statusBarColor(R.color.text_color_m).fitsSystemWindows(true).statusBarDarkFont(true).init();
        // View lookup must come first, and positionType must be read before initData, which
        // branches on it.
        initView();
        baseTitleBarName.setText("订单列表");
        // initData calls equals on this value, so callers must pass the extra.
        positionType = getIntent().getStringExtra("positionType");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads every time the screen returns, for example after OrderPayActivity. It uses
        // the current tab filter and starts over at page 1.
        pageNum = 1;
        hasData = true;
        sendRequest();
    }

    protected void initData() {
        initRecyclerView();
        // All tabs are added first and labelled in a second pass, so getTabAt(i) is non-null for
        // each title.
        for (int i = 0; i < titles.length; i++) {
            tl1.addTab(tl1.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tl1.getTabAt(i).setText(titles[i]);
        }
        tl1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab选中的时候回调
                hasData = true;
                // Each branch resets to page 1, sets the filter, cancels running timers and then
                // requests. Any tab other than the first three maps to "401".
                if(tab.getText().equals("全部")){
                    pageNum = 1;
                    status1 = "";
                    // Timers of rows from the old filter would otherwise keep ticking and, in
                    // onFinish, reload the list under the new filter.
                    cancelAllTimers();
                    sendRequest();
                }else if(tab.getText().equals("待付款")){
                    status1 = "101";
                    pageNum = 1;
                    cancelAllTimers();
                    sendRequest();
                }else if(tab.getText().equals("待发货")){
                    pageNum = 1;
                    status1 = "201";
                    cancelAllTimers();
                    sendRequest();
                }else{
                    pageNum = 1;
                    status1 = "401";
                    cancelAllTimers();
                    sendRequest();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //那么之前的 tab 会被调用 onTabUnselected
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //已经选中的 tab 被再次点击
            }
        });
        // TabLayout selects the first tab as it is added, before the listener exists. Selecting
        // tab 0 here therefore reaches onTabReselected and sends nothing, and the first load in
        // that case comes from onResume. Tabs 1 to 3 trigger onTabSelected, and onResume requests
        // again.
        if(positionType.equals("1")){
            tl1.getTabAt(1).select();
        }else if(positionType.equals("2")){
            tl1.getTabAt(2).select();
        }else if(positionType.equals("3")){
            tl1.getTabAt(3).select();
        }else{
            tl1.getTabAt(0).select();
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // hasData is set false by a short page and set back to true by
                // pull-to-refresh, a tab switch or a return to the screen.
                if (hasData) {
                    pageNum++;
                    sendRequest();
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT. The load-more spinner is closed right
                    // away, because no request is made.
                    Toast.makeText(getApplicationContext(), "没有更多了~", 0).show();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                hasData = true;
                sendRequest();
            }
        });
    }

    /**
     * Sends pageSize, pageNum and status1 on an IO thread and delivers the result on the main
     * thread, so the callbacks can touch the adapter and fields. Each call is an independent
     * subscription, and each response reads pageNum as it stands when it arrives.
     */
    private void sendRequest() {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendMessageListRequest(pageSize, pageNum, status1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrdreListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrdreListBean zxd) {
                        // Only code "200" updates the list. Any other code leaves the rows as they
                        // are, and onComplete still closes the spinner.
                        if (zxd.getCode().equals("200")) {
                            if (zxd.getData().getList() != null && zxd.getData().getList().size() > 0) {
                                if(pageNum == 1){
                                    //只有在刷新的时候才清除数据，
                                    dataBeans.clear();
                                }
                                dataBeans.addAll(zxd.getData().getList());
                                // A page shorter than 10 is taken as the last page. For example, a
                                // page of 7 rows sets hasData to false, and the next load-more
                                // only shows the toast.
                                if(zxd.getData().getList()!= null && zxd.getData().getList().size()<10){
                                    hasData =false;
                                }

                                // Also stops paging when the whole list holds fewer than 10 rows,
                                // as with a first page of 4 orders.
                                if (dataBeans.size() < 10) {
                                    hasData =false;
                                }
                                mAdapter1.setData(dataBeans);
                            }else if(pageNum == 1){
                                dataBeans.clear();
                                mAdapter1.setData(dataBeans);
                            }else{
                                hasData =false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls no onComplete after onError, so both indicators are closed
                        // here, since it is not tracked which one was running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Chooses the indicator from pageNum. After a load-more, pageNum is 2 or
                        // more, so finishLoadMore runs; any reload has set it back to 1.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Time of the last accepted row click, used by the one-second guard in onItemClick.
     */
    private long lastClickTime = 0;
    /**
     * The adapter starts with null data and receives dataBeans through setData once a response
     * arrives. Row layout and all per-status behaviour live in bindData.
     */
    private void initRecyclerView() {
        rv1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        (mAdapter1 = new BaseRecyclerAdapter<OrdreListBean.DataBean.ListBean>(OrderListActivity.this, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_order_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, OrdreListBean.DataBean.ListBean item) {

                // Types 0 and 2 share one icon with different labels, and any other type falls to
                // the last label and icon.
                if(item.getType() == 0){
                     holder.getTextView(R.id.tv1).setText("换购好货");
                     holder.getImageView(R.id.img1).setImageResource(R.mipmap.huangou_icon);
                }else if(item.getType() == 2){
                    holder.getTextView(R.id.tv1).setText("活动专区");
                    holder.getImageView(R.id.img1).setImageResource(R.mipmap.huangou_icon);
                }else{
                    holder.getTextView(R.id.tv1).setText("绿色自营商品");
                    holder.getImageView(R.id.img1).setImageResource(R.mipmap.lvse_icon);
                }
                // The time view starts hidden, and any timer still attached to this recycled view
                // is cancelled. This keeps a reused row from showing or reloading for another
                // order's countdown.
                holder.getTextView(R.id.tv_time).setVisibility(View.GONE);
                tvTime = holder.getTextView(R.id.tv_time);
                CountDownTimer oldTimer = countDownMap.get(tvTime.hashCode());
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
                // Neutral background by default; the status branches below replace it where
                // needed.
                holder.getView(R.id.rl1).setBackgroundResource(R.drawable.rim_gray_m_no);
                // Statuses 101, 104 and 105 all show cancel and pay buttons and a payment
                // countdown; only the status label differs.
                if (item.getStatus().equals("101") || item.getStatus().equals("104") || item.getStatus().equals("105")) {
                    //待支付
                    if(item.getStatus().equals("101")) {
                        holder.getTextView(R.id.tv2).setText("待支付");
                    }else    if(item.getStatus().equals("104")) {
                        holder.getTextView(R.id.tv2).setText("付款中");
                    }else    if(item.getStatus().equals("105")){
                        holder.getTextView(R.id.tv2).setText("付款失败");
                    }
                    //待支付 取消订单，立即付款
                    holder.getView(R.id.rl1).setBackgroundResource(R.drawable.rim_red_no);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_cancel).setText("取消订单");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_ok).setText("去支付");
                    holder.getTextView(R.id.tv_ok).setBackground(getResources().getDrawable(R.drawable.shape_red_r4));
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_time).setVisibility(View.VISIBLE);
                    startTime =  item.getGmtCreate();
                    // 当前时间
                    currentTime = System.currentTimeMillis() / 1000;
                    if(!TextUtils.isEmpty(startTime)){
                        // 下单后 30 分钟内可支付
                        long totalTime = Long.valueOf(DateTimeUtil.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss"))+1800 - currentTime ;
                        long times =(totalTime * 1000);
                        // A window that has already run out shows "00:00" and reloads the list
                        // from page 1 once per order, so the server can report the order's new
                        // status.
                        if(times>0){
                            // Ticks once per second on the main thread, rewriting this holder's
                            // time view.
                            countDownTimer =
                                    new CountDownTimer(times, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // 格式化一下时间
                                            holder.getTextView(R.id.tv_time).setText(""+getMinuteSecond(millisUntilFinished));
                                        }
                                        @Override
                                        public void onFinish() {
                                            holder.getTextView(R.id.tv_time).setText( "00:00");
                                            //如果倒计时为0，直接刷新一次接口
                                            pageNum = 1;
                                            hasData = true;
                                            sendRequest();
                                        }
                                    };
                            countDownTimer.start();
                            // Registered under the time view's hash, so the next bind of this
                            // view, a tab switch or onDestroy can cancel it.
                            countDownMap.put(holder.getTextView(R.id.tv_time).hashCode(),countDownTimer);
                        }else{
                            holder.getTextView(R.id.tv_time).setText( "00:00");
                            if (expiredReloadIds.add(item.getId() + "")) {
                                pageNum = 1;
                                hasData = true;
                                sendRequest();
                            }
                        }
                    }

                } else  if(item.getStatus().equals("104")||item.getStatus().equals("105")) {
                } else  if(item.getStatus().equals("102")) {
                    holder.getTextView(R.id.tv2).setText("订单取消");
                    holder.getView(R.id.rl1).setBackgroundResource(R.drawable.rim_red_no);
                    holder.getTextView(R.id.tv_del).setText("删除订单");
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                }  else  if(item.getStatus().equals("103")) {
                    holder.getTextView(R.id.tv2).setText("订单取消");
                    holder.getView(R.id.rl1).setBackgroundResource(R.drawable.rim_red_no);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_del).setText("删除订单");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("201")) {
                    //已付款
                    holder.getTextView(R.id.tv2).setText("待发货");
                    holder.getTextView(R.id.tv_del).setText("申请退款");
                    holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("202")) {
                    holder.getTextView(R.id.tv2).setText("已申请退款");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("203")) {
                    holder.getTextView(R.id.tv2).setText("已退款");
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                }   else    if(item.getStatus().equals("204")) {
                    holder.getTextView(R.id.tv2).setText("退货退款");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("209")) {
                    holder.getTextView(R.id.tv2).setText("退款中");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("301")) {
                    holder.getTextView(R.id.tv2).setText("待发货");
                    holder.getTextView(R.id.tv_del).setText("申请退款");
                    holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                } else    if(item.getStatus().equals("401")) {
                    //已发货
                    holder.getTextView(R.id.tv2).setText("待收货");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_ok).setText("确认收货");
                    holder.getTextView(R.id.tv_ok).setBackground(getResources().getDrawable(R.drawable.shape_main));
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                } else    if(item.getStatus().equals("501")) {
                    holder.getTextView(R.id.tv2).setText("已收货");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                } else    if(item.getStatus().equals("502")) {
                    holder.getTextView(R.id.tv2).setText("已收货");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if( item.getStatus().equals("901")){
                    holder.getTextView(R.id.tv2).setText("已完成");
                    holder.getTextView(R.id.tv2).setTextColor(getResources().getColor(R.color.text_color_m));
                    holder.getTextView(R.id.tv_del).setText("删除订单");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
                }else    if (item.getStatus().equals("902")) {
                    holder.getTextView(R.id.tv2).setText("订单已关闭");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("903")) {
                    holder.getTextView(R.id.tv2).setText("已退款");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }   else    if(item.getStatus().equals("904")) {
                    holder.getTextView(R.id.tv2).setText("退款失败");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }  else    if(item.getStatus().equals("905")) {
                    holder.getTextView(R.id.tv2).setText("订单异常");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }else    if(item.getStatus().equals("208")) {
                    holder.getTextView(R.id.tv2).setText("退款中");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.tv2).setText("其他");
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }
                // Applied after the status branches, so a sourceType other than 1 hides every
                // action whatever the status.
                if(item.getSourceType() != 1){
                    //sourceType 不为 1 时隐藏所有操作按钮
                    holder.getTextView(R.id.tv_ok).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_cancel).setVisibility(View.GONE);
                }
                // Only the first order item is shown. These lines read index 0, so each order must
                // carry at least one item.
                Glide.with(OrderListActivity.this).load("" + item.getOrderItems().get(0).getPicUrl()).into(holder.getShapeImageView(R.id.img2));
                holder.getTextView(R.id.tv1_1).setText("" + item.getOrderItems().get(0).getSpuName());
                holder.getTextView(R.id.tv_content).setText("规格：" + item.getOrderItems().get(0).getSkuName());
                holder.getTextView(R.id.tv_one_price).setText("￥" + item.getOrderItems().get(0).getPrice());
                holder.getTextView(R.id.tv_num).setText("x" + item.getOrderItems().get(0).getCount());
                holder.getTextView(R.id.tv_zong_price).setText("" + item.getOrderItems().get(0).getTotalAmount());
                if (item.getFreightAmount() != null) {
                    holder.getTextView(R.id.tv_freight).setText("运费：￥" + item.getFreightAmount());
                } else {
                    // Concatenating the double 0.00 gives the text "运费：￥0.0".
                    holder.getTextView(R.id.tv_freight).setText("运费：￥" + 0.00);
                }

                holder.getTextView(R.id.tv_shouhou).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThirdUseUtil.INSTANCE.jumpWechatService(OrderListActivity.this, false);
                    }
                });
                // The action depends on status, checked in order. 202 and 209 appear in the delete
                // list, which is tested first, so they get the delete prompt and never reach the
                // later no-op branch.
                holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 104 (payment in progress) does nothing on this button.
                        if (item.getStatus().equals("104")) {
                            //付款中
                        } else if (
                                item.getStatus().equals("102") || item.getStatus().equals("103") || item.getStatus().equals("202") || item.getStatus().equals("203") || item.getStatus().equals("209") || item.getStatus().equals("501") || item.getStatus().equals("502") || item.getStatus().equals("901") || item.getStatus().equals("903")|| item.getStatus().equals("904")|| item.getStatus().equals("905")
                        ) {
                            //删除订单
                            new XPopup.Builder(OrderListActivity.this)
                                    .autoDismiss(true)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asConfirm("提示", "确定删除此订单？", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // On success, sendDelOrderRequest reloads page 1,
                                                    // which drops the deleted row.
                                                    sendDelOrderRequest(item.getId() + "", position);
                                                }
                                            }, null, false).show();
                        } else if (
                                item.getStatus().equals("202")|| item.getStatus().equals("204") || item.getStatus().equals("209")
                        ) {
                        } else if (
                                item.getStatus().equals("301") || item.getStatus().equals("201")
                        ) {
                            //申请退款 纯退款
                            new XPopup.Builder(OrderListActivity.this)
                                    .autoDismiss(true)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asConfirm("提示", "是否对该笔订单进行退款？", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // 仅退款
                                                    sendReturnGoodsRequest(item.getId(), "202");
                                                }
                                            }, null, false).show();
                        } else if (
                                item.getStatus().equals("501") || item.getStatus().equals("502")
                        ) {
                        } else {
                            //删除订单
                            new XPopup.Builder(OrderListActivity.this)
                                    .autoDismiss(true)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asConfirm("提示", "确定删除此订单？", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // In this branch the row is removed locally before
                                                    // the server call. The success reload then rebuilds
                                                    // the list from page 1.
                                                    dataBeans.remove(position);
                                                    mAdapter1.setData(dataBeans);
                                                    sendDelOrderRequest(item.getId() + "", position);
                                                }
                                            }, null, false).show();
                        }
                    }
                });

                holder.getTextView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消订单
                        if (item.getStatus().equals("101")|| item.getStatus().equals("105")|| item.getStatus().equals("104")) {
                            new XPopup.Builder(OrderListActivity.this)
                                    .autoDismiss(true)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asConfirm("提示", "确认取消该笔订单？", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    sendCancelOrderRequest(item.getId() + "", position);
                                                }
                                            }, null, false).show();
                        }
                    }
                });
                holder.getTextView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (item.getStatus().equals("401")) {
                            //确认收货
                            new XPopup.Builder(OrderListActivity.this)
                                    .autoDismiss(true)
                                    .popupAnimation(PopupAnimation.NoAnimation)
                                    .asConfirm("您即将确认收货", "请确认是否收到商品，并确定完好无损", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // The success toast is shown and page 1 is reloaded
                                                    // only when the server confirms.
                                                    // 确认收货
                                                    sendOkReceiptRequest(item.getId()+"", position);
                                                }
                                            }, null, false).show();
                        } else if (item.getStatus().equals("101")|| item.getStatus().equals("105")|| item.getStatus().equals("104")) {
                            //立即付款
                            Intent intent = new Intent(OrderListActivity.this, OrderPayActivity.class);
                            intent.putExtra("orderId",item.getId());
                            startActivity(intent);
                        }
                    }
                });
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Clicks within 1000 ms of the last accepted one are dropped. For example,
                // accepted at 5000 ms, a click at 5600 is ignored and one at 6100 opens details.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                startActivity(new Intent(OrderListActivity.this, OrderDetailActivity.class).putExtra("orderId", dataBeans.get(position).getId()));
            }
        });
        rv1.setAdapter(mAdapter1);
    }


    /**
     * Removes whole days and then whole hours, and formats the rest as zero-padded mm:ss. Example:
     * 3,725,000 ms (1 h 2 min 5 s) becomes 125,000 ms, so 2 minutes and 5 seconds give "02:05".
     * Payment windows are at most 30 minutes, so dropping hours does not matter for the countdown.
     */
    public static String getMinuteSecond(long millis) {
        millis = millis - millis / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
        millis = millis - millis / (1000 * 60 * 60) * (1000 * 60 * 60);
        long minute = millis / (1000 * 60);
        millis = millis - minute * (1000 * 60);
        long second = millis / 1000;
        return (minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every row countdown so that no onTick or onFinish runs after the screen is gone.
        cancelAllTimers();
    }

    /**
     * Cancels every stored timer but leaves the entries in the map. A later bind of the same view
     * cancels the stale timer again, and CountDownTimer allows a second cancel.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }


    /**
     * Sends the order id and target status. On code 200 it reloads page 1; the server's message is
     * toasted in either case, and errors are only logged.
     */
    private void sendReturnGoodsRequest(String OrderId, String status) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendReturnGoodsRequest(OrderId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD zxd) {
                        // This response type's code is compared as an int, unlike the string "200"
                        // checked in sendRequest.
                        if (zxd.getCode() == 200) {
                            pageNum = 1;
                            sendRequest();
                        }
                        Toast.makeText(getApplicationContext(), zxd.getMsg(), 0).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * autoDismiss(false) means outside taps do not close the popup; only its rl_close view does.
     */
    private void showDialog1(int i) {
        Boolean flag = false;
        new XPopup.Builder(this)
                .autoDismiss(flag)
                .moveUpToKeyboard(flag)
                .asCustom(new BasePopup(OrderListActivity.this, i))
                .show();
    }


    /**
     * Centre popup that shows the pay amount of the row at pos.
     */
    class BasePopup extends CenterPopupView {
        int pos;

        public BasePopup(@NonNull Context context, int i) {
            super(context);
            pos = i;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_pay;
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
        }

        protected void initPopupContent() {
            super.initPopupContent();
            ((TextView) findViewById(R.id.tv_price)).setText("" + dataBeans.get(pos).getPayAmount());
            ((TextView) findViewById(R.id.tv_introduce)).setText("实名认证需支付以上金额");
            ChoosePayType view = findViewById(R.id.pay_view);
            Button button = findViewById(R.id.btn_pay);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Same pattern as sendReturnGoodsRequest: success reloads page 1, every reply's message is
     * toasted and errors are logged.
     */
    private void sendCancelOrderRequest(String orderId, int position) {

        HttpManager.getInstence().getApiService("https://app.example/api/").sendCancelOrderRequest(
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD zxd) {
                        if (zxd.getCode() == 200) {
                            pageNum = 1;
                            sendRequest();
                        }
                        Toast.makeText(getApplicationContext(), zxd.getMsg(), 0).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A successful delete reloads page 1 from the server; failures leave the list as it is apart
     * from the log entry.
     */
    private void sendDelOrderRequest(String orderId, Integer position) {
        HttpManager.getInstence().getApiService("https://app.example/api/").sendDelOrderRequest(
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD zxd) {
                        if (zxd.getCode() == 200) {
                            pageNum = 1;
                            sendRequest();
                        }
                        Toast.makeText(getApplicationContext(), zxd.getMsg(), 0).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void sendOkReceiptRequest(String orderId, Integer position) {
        HttpManager.getInstence().getApiService("https://app.example/api/").sendOkReceiptRequest(
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD zxd) {
                        // On success page 1 is reloaded, replacing the confirmed row.
                        if (zxd.getCode() == 200) {
                            ToastUtil.INSTANCE.showToast(OrderListActivity.this, "确认收货成功", 0);
                            pageNum = 1;
                            sendRequest();
                        }
                        // The server message is toasted for every reply, so a successful
                        // confirmation shows two toasts in turn.
                        Toast.makeText(getApplicationContext(), zxd.getMsg(), 0).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Binds the views used throughout the activity and makes the title-bar back arrow close the
     * screen.
     */
    private void initView() {
        tl1 = (TabLayout) findViewById(R.id.tl1);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        baseTitleBarBack = (ImageView) findViewById(R.id.base_title_bar_back);
        baseTitleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleBarName = (TextView) findViewById(R.id.base_title_bar_name);

    }
}

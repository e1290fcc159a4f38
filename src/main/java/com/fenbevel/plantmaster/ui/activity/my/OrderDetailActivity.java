/*
 * Loads one order by the id passed in the intent, fills a detail screen from the server's reply,
 * and offers the actions that fit the order's status code. initData reads the "orderId" extra,
 * binds views and listeners in initView, then calls sendRequest; its onNext writes the address,
 * price, discount, time and delivery rows and ends with setData, which picks the status label,
 * icon and buttons. The reply's data object is kept in a field, and the click listeners read it
 * later. For the unpaid statuses a CountDownTimer shows the time left in a 30-minute payment
 * window and closes the screen at zero. The cancel, delete, receipt-confirm and refund requests
 * either close the screen or reload the details when the server answers 200.
 */
package com.fenbevel.plantmaster.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.goods.OrderPayActivity;
import com.fenbevel.plantmaster.ui.activity.home.WebActivity;
import com.fenbevel.plantmaster.utils.ActivityManagerUtil;
import com.fenbevel.plantmaster.utils.DateTimeUtil;
import com.fenbevel.plantmaster.utils.ThirdUseUtil;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;
import com.fenbevel.plantmaster.zxd.base.BaseActivityZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.BaseBeanZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.order.OrderDetailBean;
import com.fenbevel.plantmaster.zxd.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen for a single order. It has no adapter or list of its own: every value lands directly in
 * fixed views found in initView, and the layout's row containers are shown or hidden per field.
 */
public class OrderDetailActivity extends BaseActivityZXD {

    /**
     * currentTime, countDownTimer and startTime are used only by the payment countdown in setData;
     * currentTime holds seconds, not milliseconds.
     */
    long currentTime;
    CountDownTimer countDownTimer;
    String startTime;
    private RelativeLayout titleLayout;
    private ImageView baseTitleBarBack;
    private TextView baseTitleBarName;
    private TextView baseTitleBarClose;
    private ImageView img1;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private ImageView img2;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvName2;
    private TextView tvPhone2;
    private LinearLayout llTakeInfo;
    private RecyclerView rv1;
    private ShapeLinearLayout ll1;
    private TextView tv01;
    private TextView tvType;
    private TextView tv02;
    private TextView tv03;
    private TextView tv004;
    private TextView tv04;
    private TextView tv005;
    private TextView tv05;
    private TextView tv006;
    private TextView tv06;
    private TextView tv07;
    private TextView tvOrderNum;
    private TextView tvCreateTime;
    private TextView tvCancelTime;
    private TextView tvShipTime;
    private TextView tvPayTime;
    private TextView tvReceiptTime;
    private TextView tvDeliverStyle;
    private TextView tvOrderRemark;
    private TextView tvShouhou;
    private Button okBtn, okBtn0, okBtn1, okBtn2, okBtn3, okBtn4, okBtn5;
    private ImageView itemImg2;
    private LinearLayout itemLl1;
    private TextView itemTvName;
    private TextView itemTv;
    private LinearLayout itemLl2;
    private TextView itemTvContent;
    private TextView itemTvNum;
    private LinearLayout ll008, ll009;
    private TextView tvDeliverCompany,tvDeliverNum;
    private LinearLayout ll01, ll02, ll03,ll001,ll002,ll003,ll004,ll005;
    /**
     * Order id from the launching intent. It is used for the detail, cancel, delete and
     * receipt-confirm requests and is passed on to the pay and logistics screens.
     */
    String orderId;
    /**
     * Amount actually paid, taken from getPayAmount in onNext. It must be set before setData runs,
     * because the unpaid branch prints it into tv2.
     */
    double realPay;
    /**
     * Timers keyed by the hashCode of the view they update. cancelAllTimers walks this map in
     * onDestroy, so a timer that is not put here keeps ticking after the screen is gone.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Last successful detail payload. It stays null until a reply with code "200" arrives, and the
     * click listeners that read it (order number copy, tracking, logistics, delivery number copy,
     * refund) depend on that having happened.
     */
    OrderDetailBean.DataBean orderDetailBean;
    /**
     * Inflates the layout. findViewById in initView only works after this, so the base class must
     * call initUI before initData.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_order_detail);
        setTitleName("详情");
    }

    @Override
    protected void initListener() {

    }

    /**
     * Order matters here: the id is read first, views are bound next, and only then is the request
     * sent, because its callback writes into the bound views.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        initView();
        baseTitleBarName.setText("订单详情");

        // The request runs asynchronously, so until its reply arrives the screen shows the
        // layout's default texts.
        sendRequest();
    }

    /**
     * Fetches the order details on an IO thread and handles the reply on the main thread, where it
     * is safe to touch views. It is called once from initData and again after a successful refund
     * request, so every step below must tolerate being run over an already filled screen.
     */
    private void sendRequest() {
        HttpManager.getInstence().getApiService("https://app.example/api/").sendOrderDetailRequest(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // The code comes back as a String here (BaseBeanZXD uses an int). Any
                        // other code leaves the screen as it is with no message, and onError below
                        // only logs.
                        if (orderDetailBean.getCode().equals("200")) {
                            // Keeps the payload for the click listeners. The parameter shadows the
                            // field of the same name, which is why the outer instance is named
                            // explicitly.
                            OrderDetailActivity.this.orderDetailBean = orderDetailBean.getData();
                            tvName.setText(orderDetailBean.getData().getReceiverName());
                            tvPhone.setText(orderDetailBean.getData().getReceiverPhone());
                            tvAddress.setText("地址：" + orderDetailBean.getData().getReceiverProvince() +
                                    orderDetailBean.getData().getReceiverCity() + orderDetailBean.getData().getReceiverRegion()
                                    + orderDetailBean.getData().getReceiverDetailAddress());
                            Glide.with(OrderDetailActivity.this).load(orderDetailBean.getData().getPicUrl()).into(itemImg2);
                            itemTvName.setText(orderDetailBean.getData().getSpuName());
                            itemTv.setText("规格：" + orderDetailBean.getData().getSkuName());
                            itemTvContent.setText("￥" + orderDetailBean.getData().getPrice());
                            // Delivery type 2 overwrites the receiver fields just written above.
                            // Name, address and phone turn into the pickup point's details, the
                            // buyer's own name and phone move into the second row, and the phone
                            // text becomes a dial link.
                            if (orderDetailBean.getData().getDeliveryType() == 2) {

                                tvName.setText(orderDetailBean.getData().getExtractName());
                                tvAddress.setText("自提地址：" +
                                        orderDetailBean.getData().getReceiverDetailAddress());
                                tvPhone.setText("联系自提点");
                                tvPhone.setTextColor(ActivityCompat.getColor(OrderDetailActivity.this, R.color.color_008910));
                                tvName2.setText(orderDetailBean.getData().getReceiverName());
                                tvPhone2.setText(orderDetailBean.getData().getReceiverPhone());
                                llTakeInfo.setVisibility(View.VISIBLE);
                                // Reads the extract phone from the stored field when tapped rather
                                // than from this reply, so it dials whatever the latest loaded
                                // order holds.
                                tvPhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityManagerUtil.INSTANCE.intentToDial(OrderDetailActivity.this, OrderDetailActivity.this.orderDetailBean.getExtractPhone());
                                    }
                                });
                            } else {
                                llTakeInfo.setVisibility(View.GONE);
                            }
                            // A row appears only for a non-null, non-zero amount. For example, a
                            // green amount of 0.00 hides ll01 even when getGreenNum is set.
                            if (orderDetailBean.getData().getGreenAmount() != null && orderDetailBean.getData().getGreenAmount().doubleValue() != 0) {
                                tv004.setText("￥" + orderDetailBean.getData().getGreenAmount());
                                // The count line falls back to "- 0" when the number is missing,
                                // while the price line above still shows the amount.
                                if (orderDetailBean.getData().getGreenNum() != null) {
                                    tv04.setText("- " + orderDetailBean.getData().getGreenNum());
                                } else {
                                    tv04.setText("- 0");

                                }
                                ll01.setVisibility(View.VISIBLE);
                            } else {
                                ll01.setVisibility(View.GONE);
                            }
                            // Unlike the green row, the welfare and reward rows print the same
                            // amount on both lines, once as a price and once as a deduction.
                            if (orderDetailBean.getData().getWelfareAmount() != null && orderDetailBean.getData().getWelfareAmount().doubleValue() != 0) {
                                tv005.setText("￥" + orderDetailBean.getData().getWelfareAmount());
                                tv05.setText("-" + orderDetailBean.getData().getWelfareAmount());
                                ll02.setVisibility(View.VISIBLE);
                            } else {
                                ll02.setVisibility(View.GONE);
                            }
                            if (orderDetailBean.getData().getRewardAmount() != null && orderDetailBean.getData().getRewardAmount().doubleValue() != 0) {

                                tv006.setText("￥" + orderDetailBean.getData().getRewardAmount());
                                tv06.setText("- " + orderDetailBean.getData().getRewardAmount());
                                ll03.setVisibility(View.VISIBLE);
                            } else {
                                ll03.setVisibility(View.GONE);
                            }
                            itemTvNum.setText("x" + orderDetailBean.getData().getCount());
                            // A null pay type shows "-". The values 0 and 1 get their own labels,
                            // and any other value, including negatives, falls through to the third
                            // label.
                            if (orderDetailBean.getData().getPayType() != null) {
                                if (orderDetailBean.getData().getPayType() == 0) {
                                    tv01.setText("积分支付");
                                } else if (orderDetailBean.getData().getPayType() == 1) {

                                    tv01.setText("微信");
                                } else {

                                    tv01.setText("支付宝");
                                }
                            } else {
                                tv01.setText("-");
                            }
                            // The goods subtotal is computed on the client as unit price times
                            // count in double arithmetic, not read from the server. For example, a
                            // price of 12.5 and a count of 3 print as "￥37.5". Freight, discounts
                            // and the paid amount are shown separately and are not added into this
                            // figure.
                            double total = orderDetailBean.getData().getPrice() * orderDetailBean.getData().getCount();
                            tv02.setText("￥" + total);
                            if (orderDetailBean.getData().getFreightAmount() != null) {

                                tv03.setText("￥" + orderDetailBean.getData().getFreightAmount());
                            } else {
                                tv03.setText("￥0.0");
                            }
                            // Only types 0 and 2 are matched explicitly; every other type,
                            // including values the server might add later, shows the third label.
                            if (orderDetailBean.getData().getType() == 0) {
                                tvType.setText("换购好货");
                            } else if (orderDetailBean.getData().getType() == 2) {
                                tvType.setText("活动专区");
                            } else {
                                tvType.setText("绿色自营商品");
                            }
                            tvOrderNum.setText(orderDetailBean.getData().getOrderSn() + "");
                            // Each timestamp row below is hidden when its text is empty and
                            // otherwise filled and shown. The create-time row is only ever hidden
                            // here, so when it has a value its visibility comes from the layout.
                            if (TextUtils.isEmpty(orderDetailBean.getData().getGmtCreate()) || orderDetailBean.getData().getGmtCreate() == null) {
                                ll001.setVisibility(View.GONE);
                            } else {
                                tvCreateTime.setText(orderDetailBean.getData().getGmtCreate());
                            }
                            if (TextUtils.isEmpty(orderDetailBean.getData().getCancelTime()) || orderDetailBean.getData().getCancelTime() == null) {
                                ll002.setVisibility(View.GONE);
                            } else {
                                tvCancelTime.setText(orderDetailBean.getData().getCancelTime());
                                ll002.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(orderDetailBean.getData().getDeliveryTime()) || orderDetailBean.getData().getDeliveryTime() == null) {
                                ll003.setVisibility(View.GONE);
                            } else {
                                tvShipTime.setText(orderDetailBean.getData().getDeliveryTime());
                                ll003.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(orderDetailBean.getData().getPayTime()) || orderDetailBean.getData().getPayTime() == null) {
                                ll004.setVisibility(View.GONE);
                            } else {
                                tvPayTime.setText(orderDetailBean.getData().getPayTime());
                                ll004.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(orderDetailBean.getData().getReceiveTime()) || orderDetailBean.getData().getReceiveTime() == null) {
                                ll005.setVisibility(View.GONE);
                            } else {
                                tvReceiptTime.setText(orderDetailBean.getData().getReceiveTime());
                                ll005.setVisibility(View.VISIBLE);
                            }
                            // The company row is also the entry point to the logistics screen (see
                            // the ll008 listener), so hiding it removes that navigation as well.
                            if (TextUtils.isEmpty(orderDetailBean.getData().getDeliveryCompany()) || orderDetailBean.getData().getDeliveryCompany() == null) {
                                ll008.setVisibility(View.GONE);
                            } else {
                                tvDeliverCompany.setText(orderDetailBean.getData().getDeliveryCompany());
                                ll008.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(orderDetailBean.getData().getDeliverySn()) || orderDetailBean.getData().getDeliverySn() == null) {
                                ll009.setVisibility(View.GONE);
                            } else {
                                tvDeliverNum.setText(orderDetailBean.getData().getDeliverySn());
                                ll009.setVisibility(View.VISIBLE);
                            }
                            // Types 1 and 3 have their own labels, and everything else reads as
                            // pickup, which matches the type 2 handling above.
                            if (orderDetailBean.getData().getDeliveryType() == 1) {
                                tvDeliverStyle.setText("快递发货");
                            } else if (orderDetailBean.getData().getDeliveryType() == 3) {
                                tvDeliverStyle.setText("区县配送");
                            } else {
                                tvDeliverStyle.setText("自提");
                            }
                            // Must come before setData, because the unpaid branch there builds its
                            // "need to pay" text from realPay.
                            realPay = orderDetailBean.getData().getPayAmount();
                            tv07.setText("￥" + realPay);
                            tvOrderRemark.setText(orderDetailBean.getData().getRemark());
                            // Status-specific UI is applied last, after all the plain fields are
                            // filled.
                            setData(orderDetailBean.getData());
                        }
                    }

                    // Network and parse failures are only logged; the user sees no message and
                    // there is no retry.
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
     * Switches on the order's string status code to set the headline (tv1), subtitle (tv2), icon
     * and buttons. The buttons okBtn0 to okBtn5 and the countdown text start hidden, so a reload
     * after a refund request never leaves buttons from the previous status. Codes not listed fall
     * into the last branch with a generic label and "-". getStatus must not be null, since equals
     * is called on it directly.
     */
    private void setData(OrderDetailBean.DataBean data) {
        tv3.setVisibility(View.GONE);
        okBtn0.setVisibility(View.GONE);
        okBtn1.setVisibility(View.GONE);
        okBtn2.setVisibility(View.GONE);
        okBtn3.setVisibility(View.GONE);
        okBtn4.setVisibility(View.GONE);
        okBtn5.setVisibility(View.GONE);
        // Statuses 101, 104 and 105 share one layout: pay buttons, the cancel button and a
        // countdown, with only the headline text differing.
        if (data.getStatus().equals("101") ||
                data.getStatus().equals("104") ||
                data.getStatus().equals("105")) {
            if (data.getStatus().equals("101")) {
                tv1.setText("待付款");
            } else if (data.getStatus().equals("104")) {
                tv1.setText("付款中");
            } else if (data.getStatus().equals("105")) {
                tv1.setText("付款失败");
            }
            img1.setImageResource(R.drawable.daifu_icon);

            okBtn2.setText("去支付");
            // The subtitle ends with a label for the remaining time, and tv3 right after it shows
            // the ticking minutes and seconds.
            tv2.setText("需支付：" + "￥" + realPay + "  剩余：");
            okBtn2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            okBtn.setVisibility(View.VISIBLE);
            okBtn1.setVisibility(View.VISIBLE);
            // The countdown is measured from the order's creation time. An empty creation time
            // skips the timer entirely, leaving tv3 visible with its current text.
            startTime = data.getGmtCreate();
            currentTime = System.currentTimeMillis() / 1000;//android获取当前毫秒值除以1000是秒
            if (!TextUtils.isEmpty(startTime)) {
                // The window is 1800 seconds after creation. The parsed creation stamp is combined
                // with second-based values, so it is used as seconds. For example, an order
                // created 600 seconds ago gives 1200 - 600 + 600... more precisely created + 1800
                // - now = 1200 seconds left.
                long endTime = Long.valueOf(DateTimeUtil.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss")) + 1800 - currentTime;
                long timeM = endTime * 1000;
                // Converted to milliseconds for CountDownTimer. A window that has already expired
                // goes to the else branch and shows "00:00" without closing the screen.
                if (timeM > 0) {
                    // Ticks once a second. With 1,200,000 ms left, the first tick prints "20:00".
                    countDownTimer = new CountDownTimer(timeM, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv3.setText(getMinuteSecond(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            tv3.setText("00:00");
                            showToast("订单已失效，请重新选择下单");
                            finish();
                        }
                    }.start();
                    // Registered so onDestroy can cancel it. A later reload puts a new timer under
                    // the same key, replacing the map entry.
                    countDownMap.put(tv3.hashCode(), countDownTimer);
                } else {
                    // The window is already over, so the remaining time is shown as zero.
                    tv3.setText("00:00");
                }
            }
        } else if (data.getStatus().equals("104") || data.getStatus().equals("105")) {

        } else if (data.getStatus().equals("102")) {
            img1.setImageResource(R.drawable.cancel_icon);
            okBtn3.setVisibility(View.VISIBLE);
            tv1.setText("订单取消");
            tv2.setText(data.getCancelTime());
        } else if (data.getStatus().equals("103")) {
            img1.setImageResource(R.drawable.cancel_icon);
            tv1.setText("订单取消");
        } else if (data.getStatus().equals("201")) {
            img1.setImageResource(R.drawable.ic_order_deliver);
            tv1.setText("待发货");
            okBtn5.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("202")) {
            img1.setImageResource(R.drawable.ic_my_footprint);
            tv1.setText("已申请退款");
            tv2.setText("时间：" + data.getGmtCreate());

        } else if (data.getStatus().equals("203")) {
            img1.setImageResource(R.drawable.ic_my_footprint);
            tv1.setText("已退款");
            tv2.setText("时间：" + data.getGmtCreate());

        } else if (data.getStatus().equals("204")) {
            tv1.setText("退货退款");
            tv2.setText("时间：" + data.getGmtCreate());
            img1.setImageResource(R.drawable.ic_my_footprint);
        } else if (data.getStatus().equals("209")) {
            tv2.setText("时间：" + data.getGmtCreate());
            tv1.setText("退款中");
        } else if (data.getStatus().equals("301")) {
            tv2.setText("时间：" + data.getGmtCreate());
            img1.setImageResource(R.drawable.ic_order_deliver);
            tv1.setText("待发货");
            okBtn5.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("401")) {
            img1.setImageResource(R.drawable.ic_order_deliver);
            tv1.setText("待收货");
            tv2.setText("时间：" + data.getDeliveryTime());
            okBtn0.setVisibility(View.VISIBLE);
            okBtn4.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("501")) {
            img1.setImageResource(R.drawable.ic_order_take);
            tv2.setText("时间：" + data.getReceiveTime());
            tv1.setText("已收货");
        } else if (data.getStatus().equals("502")) {
            img1.setImageResource(R.drawable.ic_order_take);
            tv2.setText("时间：" + data.getReceiveTime());
            tv1.setText("已收货");
        } else if (data.getStatus().equals("901")) {
            img1.setImageResource(R.drawable.ic_order_all);
            okBtn3.setVisibility(View.VISIBLE);
            tv2.setText("时间：" + data.getReceiveTime());
            tv1.setText("已完成");
        } else if (data.getStatus().equals("902")) {
            img1.setImageResource(R.drawable.cancel_icon);
            tv1.setText("订单已关闭");
            tv2.setText("-");
        } else if (data.getStatus().equals("903")) {
            img1.setImageResource(R.drawable.cancel_icon);
            tv2.setText("-");
            tv1.setText("已退款");
        } else if (data.getStatus().equals("904")) {
            img1.setImageResource(R.drawable.cancel_icon);
            tv2.setText("-");
            tv1.setText("退款失败");
        } else if (data.getStatus().equals("905")) {
            img1.setImageResource(R.drawable.cancel_icon);
            tv1.setText("订单异常");
            tv2.setText("-");
        } else if (data.getStatus().equals("208")) {//退款中
            img1.setImageResource(R.drawable.cancel_icon);
            tv1.setText("退款中");
            tv2.setText("-");
        } else {
            tv1.setText("其他");
            tv2.setText("-");
        }
        // Runs after the status switch and overrides it: for any source type other than 1, all six
        // action buttons okBtn0 to okBtn5 are hidden whatever the status allowed. okBtn is not
        // part of this reset.
        if (data.getSourceType() != 1) {
            okBtn0.setVisibility(View.GONE);
            okBtn1.setVisibility(View.GONE);
            okBtn2.setVisibility(View.GONE);
            okBtn3.setVisibility(View.GONE);
            okBtn4.setVisibility(View.GONE);
            okBtn5.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a millisecond duration as "MM:SS". Days and hours are computed only so they can be
     * subtracted, then dropped from the output. For example, 3,725,000 ms (1 h 2 min 5 s) gives
     * "02:05". With the 30-minute payment window the hour part stays zero, so nothing is lost
     * there.
     */
    public static String getMinuteSecond(long ms) {
        long day = ms / (1000 * 60 * 60 * 24);
        long hour = (ms - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (ms - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second = (ms - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
        // Single digits get a leading zero, so 65,000 ms becomes "01:05".
        return (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
    }

    /**
     * Timers hold a reference to this activity through tv3 and finish(), so they are stopped here
     * once the screen is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllTimers();
    }

    /**
     * 全部倒计时停止
     */
    public void cancelAllTimers() {
        // The map is assigned at declaration, so this guard only matters if something clears the
        // field.
        if (countDownMap == null) {
            return;
        }
        // Iterates by index and looks each timer up by key. Cancelling does not change the map, so
        // the size read up front stays valid.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Asks the server to cancel the order, after the user confirms the dialog opened by okBtn1. On
     * code 200 the screen closes. The server's message is toasted in every case, using the
     * application context so the toast still shows after finish.
     */
    private void sendCancelOrderRequest(String orderId) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendCancelOrderRequest(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD baseBean) {
                        // Any code other than 200 keeps the screen open with the server's message
                        // as the only feedback. A network failure ends in the empty onError with
                        // no message at all.
                        if (baseBean.getCode() == 200) {
                            finish();
                        }
                        Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the order after the okBtn3 confirmation, then closes the screen on code 200. The
     * message goes through the base class's showToast, unlike the cancel and receipt requests,
     * which build the toast directly.
     */
    private void sendDelOrderRequest(String orderId) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendDelOrderRequest(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD baseBean) {
                        if (baseBean.getCode() == 200) {
                            finish();
                        }
                        // Shown for both success and failure, so the server's text is what tells
                        // the user which one happened.
                        showToast(baseBean.getMsg());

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
     * Confirms receipt of the goods after the okBtn4 dialog. On code 200 the screen closes, and
     * the server's message is toasted either way.
     */
    private void sendOkReceiptRequest(String orderId) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendOkReceiptRequest(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD baseBean) {
                        if (baseBean.getCode() == 200) {
                            finish();
                        }
                        Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Binds every view from the layout inflated in initUI and attaches all click handlers. It must
     * run before sendRequest, whose callback writes into these fields. The listeners that read
     * orderDetailBean do nothing useful until the first successful reply has stored it.
     */
    private void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        baseTitleBarBack = (ImageView) findViewById(R.id.base_title_bar_back);
        // The back arrow just closes the screen. Any running countdown is then stopped by
        // onDestroy.
        baseTitleBarBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleBarName = (TextView) findViewById(R.id.base_title_bar_name);
        baseTitleBarClose = (TextView) findViewById(R.id.base_title_bar_close);

        img1 = (ImageView) findViewById(R.id.img1);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        img2 = (ImageView) findViewById(R.id.img2);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvPhone2 = (TextView) findViewById(R.id.tv_phone2);
        llTakeInfo = (LinearLayout) findViewById(R.id.ll_my_take_info);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        ll1 = (ShapeLinearLayout) findViewById(R.id.ll1);
        tv01 = (TextView) findViewById(R.id.tv_01);
        tvType = (TextView) findViewById(R.id.tv_type);
        tv02 = (TextView) findViewById(R.id.tv_02);
        tv03 = (TextView) findViewById(R.id.tv_03);
        tv004 = (TextView) findViewById(R.id.tv_004);
        tv04 = (TextView) findViewById(R.id.tv_04);

        tv005 = (TextView) findViewById(R.id.tv_005);
        tv05 = (TextView) findViewById(R.id.tv_05);

        tv006 = (TextView) findViewById(R.id.tv_006);
        tv06 = (TextView) findViewById(R.id.tv_06);
        tv07 = (TextView) findViewById(R.id.tv_07);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        // Tapping the order number copies it as plain text with no label. The empty-string prefix
        // turns the value into a String whatever type getOrderSn returns.
        tvOrderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(null, "" + orderDetailBean.getOrderSn());
                cm.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });
        ll001 = (LinearLayout) findViewById(R.id.ll001);
        ll01 = (LinearLayout) findViewById(R.id.ll01);
        ll02 = (LinearLayout) findViewById(R.id.ll02);
        ll03 = (LinearLayout) findViewById(R.id.ll03);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        ll002 = (LinearLayout) findViewById(R.id.ll002);
        tvCancelTime = (TextView) findViewById(R.id.tv_cancel_time);
        ll003 = (LinearLayout) findViewById(R.id.ll003);
        tvShipTime = (TextView) findViewById(R.id.tv_ship_time);
        ll004 = (LinearLayout) findViewById(R.id.ll004);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        ll005 = (LinearLayout) findViewById(R.id.ll005);
        tvReceiptTime = (TextView) findViewById(R.id.tv_receipt_time);
        tvDeliverStyle = (TextView) findViewById(R.id.tv_deliver_style);
        tvOrderRemark = (TextView) findViewById(R.id.tv_order_remark);
        tvShouhou = (TextView) findViewById(R.id.tv_shouhou);
        okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn0 = (Button) findViewById(R.id.ok_btn0);
        okBtn1 = (Button) findViewById(R.id.ok_btn1);
        okBtn2 = (Button) findViewById(R.id.ok_btn2);
        okBtn3 = (Button) findViewById(R.id.ok_btn3);
        okBtn4 = (Button) findViewById(R.id.ok_btn4);
        okBtn5 = (Button) findViewById(R.id.ok_btn5);
        // Refund entry point: okBtn5 is shown for statuses 201 and 301. The dialog closes itself
        // on either button, and only the confirm button sends the request.
        okBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(OrderDetailActivity.this).autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示",
                                        "是否对该笔订单进行退款？",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Passes the order's own id from the payload rather
                                                // than the intent's orderId, and sends the literal
                                                // "202" as the type argument.
                                                sendReturnGoodsRequest(orderDetailBean.getId(), "202");

                                            }
                                        }
                                , null, false).show();

            }
        });
        // The after-sales text hands off to ThirdUseUtil's service jump helper with false as its
        // second argument.
        tvShouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdUseUtil.INSTANCE.jumpWechatService(OrderDetailActivity.this, false);
            }
        });
        // Tracking button, shown for status 401. It builds a query URL by appending the stored
        // delivery number and opens it in WebActivity under the "url" extra.
        okBtn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://m.kuaidi100.com/result.jsp?nu="+orderDetailBean.getDeliverySn();
                Intent intent=new Intent(OrderDetailActivity.this,WebActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        okBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new XPopup.Builder(OrderDetailActivity.this).autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示",
                                        "确定取消订单？",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                sendCancelOrderRequest(orderId);
                                            }
                                        }
                                , null, false).show();

            }
        });
        // okBtn2 and okBtn both open the pay screen for the same orderId; both are made visible
        // only in the unpaid branch of setData.
        okBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(mContext, OrderPayActivity.class);
                intent2.putExtra("orderId", orderId);
                startActivity(intent2);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(mContext, OrderPayActivity.class);
                intent2.putExtra("orderId", orderId);
                startActivity(intent2);
            }
        });
        // The delete button okBtn3 is shown for statuses 102 and 901 and always asks for
        // confirmation before sending the request.
        okBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new XPopup.Builder(OrderDetailActivity.this).autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示",
                                        "确定删除此订单？",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                sendDelOrderRequest(orderId);
                                            }
                                        }
                                , null, false).show();

            }
        });
        // Receipt confirmation, shown for status 401 next to the tracking button. Nothing is sent
        // unless the user presses the confirm button.
        okBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(OrderDetailActivity.this).autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation).asConfirm("您将确认收货",
                                        "请确认是否收到商品，并确定完好无损",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                sendOkReceiptRequest(orderId);
                                            }
                                        }
                                , null, false).show();

            }
        });

        itemImg2 = (ImageView) findViewById(R.id.item_img2);
        itemLl1 = (LinearLayout) findViewById(R.id.item_ll1);
        itemTvName = (TextView) findViewById(R.id.item_tv_name);
        itemTv = (TextView) findViewById(R.id.item_tv);
        itemLl2 = (LinearLayout) findViewById(R.id.item_ll2);
        itemTvContent = (TextView) findViewById(R.id.item_tv_content);
        itemTvNum = (TextView) findViewById(R.id.item_tv_num);
        ll008 = (LinearLayout) findViewById(R.id.ll008);
        // The delivery company row opens the logistics screen, passing the receiver details from
        // the payload.
        ll008.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address extra is taken from the view's displayed text, not the payload, so
                // it carries the "address:" prefix, or the pickup-address prefix for delivery type
                // 2.
                startActivity(new Intent(mContext, LogisticsDetailActivity.class).putExtra("orderId", orderId)
                        .putExtra("name", orderDetailBean.getReceiverName()).putExtra("phone", orderDetailBean.getReceiverPhone())
                        .putExtra("address", tvAddress.getText().toString()).putExtra("id", orderDetailBean.getId())
                        .putExtra("spuName", orderDetailBean.getSpuName()));
            }
        });
        tvDeliverCompany = (TextView) findViewById(R.id.tv_deliver_company);
        ll009 = (LinearLayout) findViewById(R.id.ll009);
        tvDeliverNum = (TextView) findViewById(R.id.tv_deliver_num);
        // Copies the raw delivery number, which is the same value the tracking button appends to
        // its query URL.
        tvDeliverNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(null, orderDetailBean.getDeliverySn());
                cm.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });
    }

    /**
     * Sends a refund request for the given order id and type. On code 200 it reloads the details
     * rather than closing, so setData redraws the new status. That reload creates a new timer only
     * if the new status is unpaid.
     */
    private void sendReturnGoodsRequest(String orderId, String type) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendReturnGoodsRequest(orderId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBeanZXD baseBean) {
                        // Reloading goes back through sendRequest's whole onNext, which rewrites
                        // every field and resets the buttons in setData.
                        if (baseBean.getCode() == 200) {
                            sendRequest();
                        }
                        Toast.makeText(getApplicationContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
}

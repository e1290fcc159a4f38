/*
 * Shows the shipment tracking of one order and lets the user confirm receipt. initData reads the
 * recipient and order details from the launching Intent, fills the address views, sets up the list
 * adapter and then fetches the tracking data by orderId. A successful response is kept in
 * lookLogisticsBean, fills the carrier name, logo and tracking number, and feeds the tracking
 * entries into dataBeans, the list the adapter renders. The copy button reads the kept response.
 * Confirming receipt posts the same orderId and closes the screen on success.
 */
package com.fenbevel.plantmaster.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.utils.ThirdUseUtil;
import com.fenbevel.plantmaster.zxd.base.BaseActivityZXD;
import com.fenbevel.plantmaster.zxd.base.BaseRecyclerAdapter;
import com.fenbevel.plantmaster.zxd.base.RecyclerViewHolder;
import com.fenbevel.plantmaster.zxd.beanzxd.BaseBeanZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.order.LookLogisticsBean;
import com.fenbevel.plantmaster.zxd.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LogisticsDetailActivity extends BaseActivityZXD {

    private RelativeLayout titleLayout;
    private TextView tvContent;
    private ImageView baseTitleBarBack;
    private TextView baseTitleBarName;
    private TextView baseTitleBarClose;
    private ImageView img1;
    private TextView tv1;
    private TextView tv2;
    private TextView tvCopy;
    private ImageView img2;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private RecyclerView rv1;
    private TextView tvShouhou;

    /**
     * Extras from the launching Intent; orderId keys both the tracking query and the receipt
     * confirmation.
     */
    String orderId, name, phone, address, id, spuName;

    /**
     * Shared between sendRequest, which appends the tracking entries, and the adapter's bindData,
     * which uses its size to find the last row.
     */
    private ArrayList<LookLogisticsBean.QueryTrackResp.Data> dataBeans = new ArrayList<>();
    private BaseRecyclerAdapter<LookLogisticsBean.QueryTrackResp.Data> mAdapter1;
    private Button okBtn;
    /**
     * Set only after a response with code "200". It stays null before that, which the copy handler
     * checks.
     */
    LookLogisticsBean lookLogisticsBean;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_logistics_detail);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setTitleName("物流详情");
        // initView must come first so the name, phone and address views exist before the extras
        // are written into them.
        initView();
        orderId = getIntent().getStringExtra("orderId");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        id = getIntent().getStringExtra("id");
        spuName = getIntent().getStringExtra("spuName");

        tvName.setText(name);
        tvPhone.setText(phone);
        tvAddress.setText(address);

        // The adapter must exist before sendRequest, since its success handler calls
        // mAdapter1.setData.
        initRecyclerView();
        sendRequest();
    }

    private void sendRequest() {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendLookLogisticsRequest(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookLogisticsBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LookLogisticsBean lookLogisticsBean1) {
                        // Compared as a String. On any other code nothing on screen changes and
                        // lookLogisticsBean stays unset.
                        if (lookLogisticsBean1.getCode().equals("200")) {
                            lookLogisticsBean = lookLogisticsBean1;
                            tv1.setText(lookLogisticsBean.getData().getName());
                            Glide.with(mContext).load(lookLogisticsBean.getData().getUrlLogo()).into(img1);
                            // A missing track response or tracking number shows a dash in place of
                            // the number.
                            if(lookLogisticsBean.getData().getQueryTrackResp() != null
                                    && lookLogisticsBean.getData().getQueryTrackResp().getNu()!=null){
                                tv2.setText("单号：" + lookLogisticsBean.getData().getQueryTrackResp().getNu());
                            }else{
                                tv2.setText("单号：" + "-");
                            }
                            // tvContent is shown only when the track response, its entry list or
                            // the list's contents are missing, and is hidden when at least one
                            // entry exists.
                            if (lookLogisticsBean.getData().getQueryTrackResp() != null
                                    && lookLogisticsBean.getData().getQueryTrackResp().getData() != null
                                    && lookLogisticsBean.getData().getQueryTrackResp().getData().size() > 0) {
                                // Entries are appended to dataBeans rather than replacing its
                                // contents.
                                dataBeans.addAll(lookLogisticsBean.getData().getQueryTrackResp().getData());
                                tvContent.setVisibility(View.GONE);
                            } else {
                                tvContent.setVisibility(View.VISIBLE);
                            }
                            // Called in both branches, so the adapter receives dataBeans whether
                            // it is empty or not.
                            mAdapter1.setData(dataBeans);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Failures are only logged; the user sees no message.
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecyclerView() {
        rv1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter1 = new BaseRecyclerAdapter<LookLogisticsBean.QueryTrackResp.Data>(mContext, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_logistics;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, LookLogisticsBean.QueryTrackResp.Data bean) {
                // Draws a timeline's connector lines by comparing the row against dataBeans, the
                // list handed to the adapter in sendRequest. Row 0 hides view1, the last row hides
                // view2 and middle rows show both. With 3 entries, row 0 hides view1, row 1 shows
                // both and row 2 hides view2. With a single entry, row 0 takes the first branch,
                // so view2 stays visible.
                if (position == 0) {
                    holder.getView(R.id.view1).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.view2).setVisibility(View.VISIBLE);
                } else if (position == (dataBeans.size() - 1)) {
                    holder.getView(R.id.view1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view2).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.view1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view2).setVisibility(View.VISIBLE);

                }
                holder.getTextView(R.id.tvName).setText(bean.getStatus());
                // The entry text id comes from the com.sdk.core R class, the same id initView uses
                // to find tvContent.
                holder.getTextView(com.sdk.core.R.id.tv_content).setText(bean.getContext());
                holder.getTextView(R.id.timer).setText(bean.getTime());
            }
        };
        mAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rv1.setAdapter(mAdapter1);
    }

    private void initView() {
        titleLayout = findViewById(R.id.title_layout);
        tvContent = findViewById(com.sdk.core.R.id.tv_content);
        baseTitleBarBack = findViewById(R.id.base_title_bar_back);
        baseTitleBarName = findViewById(R.id.base_title_bar_name);
        baseTitleBarClose = findViewById(R.id.base_title_bar_close);
        img1 = findViewById(R.id.img1);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a tracking response with a track part has been kept.
                if (lookLogisticsBean == null || lookLogisticsBean.getData() == null
                        || lookLogisticsBean.getData().getQueryTrackResp() == null) {
                    return;
                }
                // The clip has a null label, and the tracking number is turned into a String by
                // concatenation with an empty string.
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, lookLogisticsBean.getData().getQueryTrackResp().getNu() + ""));
                showToast("复制成功");
            }
        });
        img2 = findViewById(R.id.img2);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvAddress = findViewById(R.id.tvAddress);
        rv1 = findViewById(R.id.rv1);
        tvShouhou = findViewById(R.id.tv_shouhou);
        tvShouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdUseUtil.INSTANCE.jumpWechatService(LogisticsDetailActivity.this, false);
            }
        });
        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation popup shown with no animation; only its confirm button sends the
                // receipt request for orderId.
                new XPopup.Builder(LogisticsDetailActivity.this)
                        .autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("您即将确认收货", "请确认是否收到商品，并确定完好无损",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        sendOkReceiptRequest(orderId);
                                    }
                                }, null, false)
                        .show();
            }
        });
    }

    /**
     * Posts the receipt confirmation for the given order id. A code of 200 finishes the screen,
     * and the server message is shown for every response either way.
     */
    private void sendOkReceiptRequest(String id) {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendOkReceiptRequest(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBeanZXD baseBeanZXD) {
                        if (baseBeanZXD.getCode() == 200) {
                            finish();
                        }
                        // The application context keeps the toast independent of this activity,
                        // which may already be finishing after the 200 branch.
                        Toast.makeText(getApplicationContext(), baseBeanZXD.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // As in sendRequest, failures are only logged.
                        Log.e("zxd", "断点：" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Screen for binding an Alipay account, as its title text says. On start it asks the server
 * whether an account is bound, then either fills the form read-only or leaves it editable. Saving
 * goes through checkData, which validates the input and copies it into the phone and name fields,
 * then a confirmation popup, then sendSaveRequest, which posts those fields with the stored user
 * id. Both requests run on the io scheduler and deliver results on the main thread, where they
 * touch the views found in initView.
 */
package com.fenbevel.plantmaster.ui.activity.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mmkv.MMKV;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.constant.ConstantsValue;
import com.fenbevel.plantmaster.utils.ThirdUseUtil;
import com.fenbevel.plantmaster.zxd.base.BaseActivityZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.BaseBeanZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.BindZFBBean;
import com.fenbevel.plantmaster.zxd.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindZFBActivity extends BaseActivityZXD {

    private ImageView baseTitleBarBack;
    private TextView baseTitleBarName;
    private TextView etPhone;
    private EditText etName;
    private Button okBtn;
    /**
     * Filled by checkData with the trimmed input and read by sendSaveRequest, so checkData must
     * succeed before a save is sent.
     */
    String phone,name;
    private TextView tvKeFu;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bind_zfbactivity);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // initView must run before sendRequest because the response handler writes to etName,
        // etPhone and okBtn.
        initView();
        setTitleName("绑定支付宝");
        sendRequest();
    }

    private void sendRequest() {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendIsBindZFBRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindZFBBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BindZFBBean bindZFBBean) {
                        // The code is compared as a String here; any other value leaves the form
                        // untouched.
                        if(bindZFBBean.getCode().equals("200")){
                            // An isBind of 0 fills the form from the server and locks it by hiding
                            // the save button and disabling both inputs; any other value shows the
                            // button and enables the inputs.
                            if(bindZFBBean.getData().getIsBind()==0){
                                etName.setText(bindZFBBean.getData().getName());
                                etPhone.setText(bindZFBBean.getData().getAccountNumber());
                                okBtn.setVisibility(View.GONE);
                                etName.setEnabled(false);
                                etPhone.setEnabled(false);
                            }else{
                                okBtn.setVisibility(View.VISIBLE);
                                etName.setEnabled(true);
                                etPhone.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure, not only a timeout, shows the same generic network message.
                        showToast("网络链接超时,请稍后再试~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendSaveRequest() {
        HttpManager.getInstence().getApiService("https://app.example/api/")
                .sendBindZFBRequest(MMKV.defaultMMKV().getString("userId", ""),phone,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBeanZXD>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBeanZXD baseBeanZXD) {
                        // Here the code is an int. The server message is shown whether or not the
                        // save succeeded; on 200 the screen also finishes.
                        if(baseBeanZXD.getCode()==200){
                            finish();
                        }
                        showToast(baseBeanZXD.getMsg());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        showToast("网络链接超时,请稍后再试~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding is skipped when the window's soft input mode is exactly the hidden state. It
            // also needs a focused view, whose window token identifies the window the keyboard is
            // hidden from.
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private boolean checkData() {
        // trim removes only leading and trailing whitespace. The checks run in order: name empty,
        // phone empty, phone length. For example "138 0000 0000" keeps its inner spaces, is 13
        // characters long and is rejected.
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入您的姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return false;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void initView() {
        baseTitleBarBack = findViewById(R.id.base_title_bar_back);
        baseTitleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseTitleBarName = findViewById(R.id.base_title_bar_name);
        etPhone = findViewById(R.id.etPhone);
        etName = findViewById(R.id.etName);
        okBtn = findViewById(R.id.ok_btn);
        TextView tv = findViewById(R.id.et_text);
        // The text from ConstantsValue replaces the layout's own text only when it is non-empty.
        if(!ConstantsValue.INSTANCE.getBIND_ZHI_TEXT().isEmpty()){
            tv.setText(ConstantsValue.INSTANCE.getBIND_ZHI_TEXT());
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only valid input opens the confirmation, and only its confirm button sends the
                // save.
                if (checkData()) {
                    new XPopup.Builder(mContext)
                            .autoDismiss(false)
                            .asConfirm("提示", "您将绑定支付宝，绑定后不可修改，请确认无误后点击确定",
                                    "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            sendSaveRequest();
                                        }
                                    }, null, false)
                            .show();
                }
                // Runs whether or not validation passed, so the keyboard is hidden after every
                // tap.
                hideKeyboard();
            }
        });
        tvKeFu=findViewById(R.id.tvKeFu);
        tvKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates the customer-service link to ThirdUseUtil, passing this activity.
                ThirdUseUtil.INSTANCE.jumpWechatService(BindZFBActivity.this, false);
            }
        });
    }
}

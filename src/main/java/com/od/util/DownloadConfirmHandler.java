/*
 * Shows a confirm dialog on the given activity before a download ad proceeds. The positive button
 * calls onConfirm. The negative button calls onCancel, and so does cancelling with back or an
 * outside touch, so each path answers the callback.
 */
package com.od.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广点通下载类广告：下载前弹窗由用户确认
 */
public class DownloadConfirmHandler implements DownloadConfirmListener {
    @Override
    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("是否下载该应用？")
                .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                .setOnCancelListener(dialog -> callBack.onCancel())
                .show();
    }
}

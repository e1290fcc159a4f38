// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): the user's answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}

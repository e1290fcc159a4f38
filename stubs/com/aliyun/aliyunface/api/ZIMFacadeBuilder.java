// Stand-in for the Aliyun face SDK (com.aliyun.aliyunface): makes the facade that runs a verification.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}

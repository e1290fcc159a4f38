// Stand-in for the Aliyun face SDK (com.aliyun.aliyunface): the outcome of a verification; code 1000 means passed.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;

    public ZIMResponse(int code) {
        this.code = code;
    }
}

// Stand-in for the Aliyun face SDK (com.aliyun.aliyunface): receives the verification outcome.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

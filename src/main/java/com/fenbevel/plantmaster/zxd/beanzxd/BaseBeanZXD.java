/*
 * Read-only pair of an int result code and a message. When unset, code reads 0 and msg reads null.
 */
package com.fenbevel.plantmaster.zxd.beanzxd;

/**
 * 只关心结果的接口返回：code 为 200 时成功，msg 为提示语
 */
public class BaseBeanZXD {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

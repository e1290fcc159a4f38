/*
 * Nested response: code is a string here, and the binding fields sit in data, which can be null.
 */
package com.fenbevel.plantmaster.zxd.beanzxd;

/**
 * 支付宝绑定情况：isBind 为 0 表示已绑定（name、accountNumber 为绑定的姓名和账号）
 */
public class BindZFBBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an absent value reads 0, the same value as bound.
         */
        private int isBind;
        private String name;
        private String accountNumber;

        public int getIsBind() {
            return isBind;
        }

        public String getName() {
            return name;
        }

        public String getAccountNumber() {
            return accountNumber;
        }
    }
}

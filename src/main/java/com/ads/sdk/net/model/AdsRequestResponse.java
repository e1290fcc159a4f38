/*
 * Holds the server's answer to a splash ad request: top-level ids, a trade number, strategy
 * settings and a list of ItemChannel entries, one per ad channel. SplashAdManager reads the trade
 * number, ids, strategy values and list, and copies each channel's fields into an AdModel. Every
 * accessor is a plain get or set with no checks, so nulls and zeros pass through unchanged to the
 * manager.
 */
package com.ads.sdk.net.model;

import java.util.List;

public class AdsRequestResponse {

    /**
     * The only field with a non-null default; the other strings start as null and the numbers as
     * 0.
     */
    private String version = "";

    private String trade_number;
    private String app_id;
    private String ads_id;
    private int space_type;
    /**
     * Passed unchanged into StrategyConfig by the manager, together with strategy_num.
     */
    private int strategy_type;
    private int strategy_num; // 策略次数
    /**
     * The manager uses this only when it is above 1000 and otherwise keeps its 5000 default, so a
     * value left at 0 falls back as well.
     */
    private long strategy_timeout; // 策略超时
    /**
     * May be null; the manager treats null and empty alike and fails the load with its
     * strategy-empty code.
     */
    private List<ItemChannel> list;
    private String report_url;

    public String getAds_id() {
        return ads_id;
    }

    public String getApp_id() {
        return app_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this response.
     */
    public List<ItemChannel> getList() {
        return list;
    }

    public String getReport_url() {
        return report_url;
    }

    public int getSpace_type() {
        return space_type;
    }

    public int getStrategy_num() {
        return strategy_num;
    }

    public long getStrategy_timeout() {
        return strategy_timeout;
    }

    public int getStrategy_type() {
        return strategy_type;
    }

    /**
     * Copied by the manager into every AdModel built from this response.
     */
    public String getTrade_number() {
        return trade_number;
    }

    public String getVersion() {
        return version;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setList(List<ItemChannel> list) {
        this.list = list;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setSpace_type(int space_type) {
        this.space_type = space_type;
    }

    public void setStrategy_num(int strategy_num) {
        this.strategy_num = strategy_num;
    }

    public void setStrategy_timeout(long strategy_timeout) {
        this.strategy_timeout = strategy_timeout;
    }

    public void setStrategy_type(int strategy_type) {
        this.strategy_type = strategy_type;
    }

    public void setTrade_number(String trade_number) {
        this.trade_number = trade_number;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Nested channels print through ItemChannel.toString, so the output includes every field of
     * every channel.
     */
    @Override
    public String toString() {
        return "AdsRequestResponse{" +
                "trade_number='" + trade_number + '\'' +
                ", app_id='" + app_id + '\'' +
                ", ads_id='" + ads_id + '\'' +
                ", space_type=" + space_type +
                ", strategy_type=" + strategy_type +
                ", strategy_num=" + strategy_num +
                ", strategy_timeout=" + strategy_timeout +
                ", list=" + list +
                ", report_url='" + report_url + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * One channel entry; the manager builds one AdModel per entry in list order, passing
     * identifier, unit id, third-party ids and the extra text to the constructor and the key,
     * secret and both flags through setters.
     */
    public static class ItemChannel {
        private String identifier;
        private int space_type;
        private String third_app_id;
        private String third_ads_id;
        private String third_ext;
        private String third_app_key;
        private String third_app_secret;
        /**
         * Kept as an int and handed to AdModel.setIsLoad unchanged; this class gives it no meaning
         * of its own.
         */
        private int is_load;
        /**
         * Handed unchanged to AdModel.setIsThirdBiddingReport.
         */
        private int is_third_bidding_report;
        /**
         * Becomes the AdModel's unit id, which the manager converts to a string to look up the
         * adapter class in AdapterRegistry.
         */
        private int unit_id;

        public String getIdentifier() {
            return identifier;
        }

        public int getIs_load() {
            return is_load;
        }

        public int getIs_third_bidding_report() {
            return is_third_bidding_report;
        }

        public int getSpace_type() {
            return space_type;
        }

        public String getThird_ads_id() {
            return third_ads_id;
        }

        public String getThird_app_id() {
            return third_app_id;
        }

        public String getThird_app_key() {
            return third_app_key;
        }

        public String getThird_app_secret() {
            return third_app_secret;
        }

        public String getThird_ext() {
            return third_ext;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setIs_load(int is_load) {
            this.is_load = is_load;
        }

        public void setIs_third_bidding_report(int is_third_bidding_report) {
            this.is_third_bidding_report = is_third_bidding_report;
        }

        public void setSpace_type(int space_type) {
            this.space_type = space_type;
        }

        public void setThird_ads_id(String third_ads_id) {
            this.third_ads_id = third_ads_id;
        }

        public void setThird_app_id(String third_app_id) {
            this.third_app_id = third_app_id;
        }

        public void setThird_app_key(String third_app_key) {
            this.third_app_key = third_app_key;
        }

        public void setThird_app_secret(String third_app_secret) {
            this.third_app_secret = third_app_secret;
        }

        public void setThird_ext(String third_ext) {
            this.third_ext = third_ext;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        @Override
        public String toString() {
            return "ItemChannel{" +
                    "identifier='" + identifier + '\'' +
                    ", space_type=" + space_type +
                    ", third_app_id='" + third_app_id + '\'' +
                    ", third_ads_id='" + third_ads_id + '\'' +
                    ", third_ext='" + third_ext + '\'' +
                    ", third_app_key='" + third_app_key + '\'' +
                    ", third_app_secret='" + third_app_secret + '\'' +
                    ", unit_id=" + unit_id +
                    ", is_load=" + is_load +
                    ", is_third_bidding_report=" + is_third_bidding_report +
                    '}';
        }
    }
}

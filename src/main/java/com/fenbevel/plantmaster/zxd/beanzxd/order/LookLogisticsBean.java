/*
 * Three nested levels. The top object's data holds the courier and queryTrackResp, and
 * queryTrackResp's own data list holds one Data per tracking record. The two fields named data
 * differ in type, and any level can be null, so readers check each step.
 */
package com.fenbevel.plantmaster.zxd.beanzxd.order;

import java.util.List;

/**
 * 物流信息：快递公司（name、urlLogo）和轨迹（queryTrackResp：单号 nu 与各条记录）
 */
public class LookLogisticsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String urlLogo;
        private QueryTrackResp queryTrackResp;

        public String getName() {
            return name;
        }

        public String getUrlLogo() {
            return urlLogo;
        }

        public QueryTrackResp getQueryTrackResp() {
            return queryTrackResp;
        }
    }

    public static class QueryTrackResp {
        private String nu;
        /**
         * Can be null or empty, so check it before iterating.
         */
        private List<Data> data;

        public String getNu() {
            return nu;
        }

        public List<Data> getData() {
            return data;
        }

        /**
         * One tracking record. Status, context and time stay plain strings and are not parsed
         * here.
         */
        public static class Data {
            private String status;
            private String context;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}

/*
 * One page of orders, nested as data.list of ListBean, each with its own orderItems list of
 * product lines. The page carries only the list, so paging is driven by the pageNum and pageSize
 * sent with sendMessageListRequest.
 */
package com.fenbevel.plantmaster.zxd.beanzxd.order;

import java.util.List;

/**
 * 订单列表的一页（data.list），每个订单带商品行 orderItems
 */
public class OrdreListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Can be null when data or the list is absent, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * Status is text, compared as a string just like in the detail bean.
             */
            private String status;
            private int type;
            private int sourceType;
            private String gmtCreate;
            /**
             * Boxed, so it can be null. payAmount is primitive and reads 0 when unset.
             */
            private Double freightAmount;
            private double payAmount;
            /**
             * Can be null or empty, and each entry is one product line of the order.
             */
            private List<OrderItemsBean> orderItems;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public Double getFreightAmount() {
                return freightAmount;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public static class OrderItemsBean {
                private String picUrl;
                private String spuName;
                private String skuName;
                /**
                 * Prices are doubles, so sums of them may carry floating-point rounding.
                 */
                private double price;
                private int count;
                /**
                 * Stored as given alongside price and count, not computed from them here.
                 */
                private double totalAmount;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getSpuName() {
                    return spuName;
                }

                public String getSkuName() {
                    return skuName;
                }

                public double getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }
            }
        }
    }
}

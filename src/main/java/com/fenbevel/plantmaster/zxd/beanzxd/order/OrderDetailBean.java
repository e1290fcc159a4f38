/*
 * Plain read-only holder, nested with code at the top and every order field in data. Boxed fields
 * (Double, Integer) can be null, while primitive ones read 0 when unset, so the two kinds need
 * different checks.
 */
package com.fenbevel.plantmaster.zxd.beanzxd.order;

/**
 * 订单详情：收货或自提信息、商品、抵扣与支付金额、各环节时间和物流单号；
 * status 为订单状态（101 待支付 … 905 异常），时间格式 yyyy-MM-dd HH:mm:ss
 */
public class OrderDetailBean {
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
         * id and orderSn are separate strings, and nothing here ties one to the other.
         */
        private String id;
        private String orderSn;
        /**
         * A string, so status codes compare as text, for example "101", not as numbers.
         */
        private String status;
        /**
         * type, sourceType and deliveryType are plain ints whose values this class does not
         * interpret. When unset they read 0.
         */
        private int type;
        private int sourceType;
        private int deliveryType;
        /**
         * The delivery address is split into four parts: province, city, region and detail.
         */
        private String receiverName;
        private String receiverPhone;
        private String receiverProvince;
        private String receiverCity;
        private String receiverRegion;
        private String receiverDetailAddress;
        /**
         * Pickup contact, kept separate from the receiver fields.
         */
        private String extractName;
        private String extractPhone;
        private String picUrl;
        private String spuName;
        private String skuName;
        /**
         * Unit price and count of the single product on this order. payAmount is stored separately
         * and is not computed from them here.
         */
        private double price;
        private int count;
        /**
         * These amounts can be null. Unboxing a null one, for example assigning getGreenAmount()
         * to a double, throws NullPointerException.
         */
        private Double greenAmount;
        private Double greenNum;
        private Double welfareAmount;
        private Double rewardAmount;
        /**
         * Integer, so a missing pay type is null rather than 0.
         */
        private Integer payType;
        private Double freightAmount;
        private double payAmount;
        private String remark;
        /**
         * Times stay as strings and are not parsed here, and any of them can be null.
         */
        private String gmtCreate;
        private String cancelTime;
        private String payTime;
        private String deliveryTime;
        private String receiveTime;
        private String deliveryCompany;
        private String deliverySn;

        public String getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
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

        public int getDeliveryType() {
            return deliveryType;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public String getReceiverDetailAddress() {
            return receiverDetailAddress;
        }

        public String getExtractName() {
            return extractName;
        }

        public String getExtractPhone() {
            return extractPhone;
        }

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

        /**
         * Returns the boxed value as is, null included.
         */
        public Double getGreenAmount() {
            return greenAmount;
        }

        public Double getGreenNum() {
            return greenNum;
        }

        public Double getWelfareAmount() {
            return welfareAmount;
        }

        public Double getRewardAmount() {
            return rewardAmount;
        }

        public Integer getPayType() {
            return payType;
        }

        public Double getFreightAmount() {
            return freightAmount;
        }

        /**
         * Primitive, so an unset value reads 0.0, which cannot be told apart from an actual amount
         * of 0.
         */
        public double getPayAmount() {
            return payAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public String getDeliverySn() {
            return deliverySn;
        }
    }
}

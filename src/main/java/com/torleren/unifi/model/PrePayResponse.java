package com.torleren.unifi.model;

/**
 * Prepay reply for every pay method: the WeChat order fields, plus requestStr for Alipay.
 */
public class PrePayResponse extends WXPayResponse {

    public String requestStr;   // 给支付宝使用的请求体

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRequestStr() {
        return requestStr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}

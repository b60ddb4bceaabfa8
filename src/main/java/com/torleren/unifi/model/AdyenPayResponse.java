/*
 * Payment reply with a status, an order number, an order id and a cseKey.
 */
package com.torleren.unifi.model;

public class AdyenPayResponse extends BaseResponse {

    public String status;

    public String orderNo;
    public String cseKey;       // 给adyen使用的key
    public int orderId;

}

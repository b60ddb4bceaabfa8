/*
 * Payment-start reply that extends the shared success and error fields with order details.
 */
package com.torleren.unifi.model;

public class AlipayResponse extends BaseResponse {

    public String orderNo;      // 订单号
    public String requestStr;   // 给支付宝使用的请求体
    public int orderId;         // 订单id

}

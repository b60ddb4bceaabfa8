/*
 * Reply reporting an order's status after a payment call.
 */
package com.torleren.unifi.model;

public class PaymentResponse extends BaseResponse {

    // 当前支付状态
    public String orderStatus;

}

/*
 * Card payment reply with the returned status string and the order id.
 */
package com.torleren.unifi.model;

public class CreditPayResponse extends BaseResponse {

    // 返回的支付状态
    public String status;

    public int orderId;

}

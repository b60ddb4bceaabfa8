/*
 * Reply with the order's current status string.
 */
package com.torleren.unifi.model;

public class OrderStatusResponse extends BaseResponse {

    // 当前支付状态
    public String orderStatus;

}

/*
 * Reply listing OrderModel entries.
 */
package com.torleren.unifi.model;

public class OrdersResponse extends BaseResponse {

    public OrderModel[] orders;

}

/*
 * Purchase reply carrying an order id, typed long here while other replies use int.
 */
package com.torleren.unifi.model;

public class PurchaseResponse extends BaseResponse {

    public long orderId;

}

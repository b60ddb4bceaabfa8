/*
 * Reply carrying a cseKey together with an order id.
 */
package com.torleren.unifi.model;

public class CreditCardCseResponse extends BaseResponse {

    public String cseKey;
    public int orderId;

}

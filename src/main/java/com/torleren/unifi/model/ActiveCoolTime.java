/*
 * Pairs an order id with a reset time; as a BaseModel it prints itself as JSON.
 */
package com.torleren.unifi.model;

public class ActiveCoolTime extends BaseModel {

    public long resetTime;
    public int orderId;

}

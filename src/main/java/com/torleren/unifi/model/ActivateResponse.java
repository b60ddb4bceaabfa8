/*
 * Activation reply that adds an order status and a start and end time to the shared success and
 * error fields.
 */
package com.torleren.unifi.model;

public class ActivateResponse extends BaseResponse {

    public String orderStatus;
    public long startTime;
    public long endTime;

}

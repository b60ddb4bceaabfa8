/*
 * Reply bundling an ImsiResource with an expiration date and a count of purchased days.
 */
package com.torleren.unifi.model;

public class GetIMSIResponse extends BaseResponse {

    public long expirationDate;
    public long purchaseDays;
    public ImsiResource imsiResource;
}

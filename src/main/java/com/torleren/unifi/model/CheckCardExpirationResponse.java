/*
 * Reply stating whether the card has expired, together with its expiry timestamp.
 */
package com.torleren.unifi.model;

public class CheckCardExpirationResponse extends BaseResponse {

    public long expireTimestamp;
    public boolean isExpired;

}

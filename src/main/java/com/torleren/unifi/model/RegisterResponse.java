/*
 * Registration reply with a token and client and device ids.
 */
package com.torleren.unifi.model;

public class RegisterResponse extends BaseResponse {

    public String token;
    public String clientId;
    public String deviceId;

}

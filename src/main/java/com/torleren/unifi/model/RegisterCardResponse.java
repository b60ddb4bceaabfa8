package com.torleren.unifi.model;

/**
 * Card registration yields its own token, uid and cardDeviceId.
 */
public class RegisterCardResponse extends BaseResponse {

    public String token;
    public String uid;
    public String cardDeviceId;
    /** The ICCID the card was registered with, kept with the account. */
    public String iccid;

}

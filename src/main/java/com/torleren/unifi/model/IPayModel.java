/*
 * Flat set of order request fields, including a signature and its signType. Every value, even the
 * amount and the start time, is held as a String, and the class has no JSON toString because it
 * does not extend BaseModel.
 */
package com.torleren.unifi.model;

public class IPayModel {

    public String appId;
    public String mhtOrderNo;
    public String mhtOrderName;
    public String mhtOrderType;
    public String mhtCurrencyType;
    public String mhtOrderAmt;
    public String mhtOrderDetail;
    public String mhtOrderStartTime;
    public String mhtCharset;
    public String notifyUrl;
    public String signature;
    public String signType;

}

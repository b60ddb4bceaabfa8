/*
 * Payment reply carrying the signed parameter set (app, partner, nonce, package, prepay id, sign
 * and timestamp) plus the order id and number.
 */
package com.torleren.unifi.model;

public class WXPayResponse extends BaseResponse {

    public String appid;
    public String partnerid;
    public String noncestr;
    /**
     * Named packageValue instead of package, because package is a Java keyword.
     */
    public String packageValue;
    public String prepayid;
    public String sign;
    public String timestamp;

    public int orderId; //订单Id
    public String orderNo;

}

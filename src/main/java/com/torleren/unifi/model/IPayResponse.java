/*
 * Reply carrying a payData string alongside a structured IPayModel.
 */
package com.torleren.unifi.model;

public class IPayResponse extends BaseResponse {

    public String payData;
    public IPayModel iPay;
}

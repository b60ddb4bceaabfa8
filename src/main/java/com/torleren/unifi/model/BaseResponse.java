/*
 * Common reply envelope: the response classes here inherit a success flag plus an error code and
 * message.
 */
package com.torleren.unifi.model;

public class BaseResponse extends BaseModel {

    public boolean success;
    public String errorCode;
    public String errorMsg;

}

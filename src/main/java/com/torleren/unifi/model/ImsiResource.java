/*
 * Holds the iccid, imsi, hplmn and apn strings plus an expiredTime; it is not a BaseModel, so its
 * toString is the default.
 */
package com.torleren.unifi.model;

public class ImsiResource {

    public String iccid;
    public String imsi;
    public String hplmn;
    public String apn;
    public long expiredTime;
}

/*
 * One identification record: its type, status, submission time and number.
 */
package com.torleren.unifi.model;

public class IdentifyModel {

    public String identificationType;
    public String status;
    public long submittedTime;
    public String no;

}

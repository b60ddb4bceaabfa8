/*
 * Reply with a location and an array of plans.
 */
package com.torleren.unifi.model;

public class PlansResponse extends BaseResponse {

    public LocationModel location;
    public PlanModel[] dataPlans;

}

/*
 * Reply carrying an array of LocationModel entries.
 */
package com.torleren.unifi.model;

public class LocationsResponse extends BaseResponse {

    public LocationModel[] locations;

}

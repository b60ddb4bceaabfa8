/*
 * Reply listing identification records; Gson maps the capitalised array field by its name exactly
 * as written.
 */
package com.torleren.unifi.model;

public class IdentifyStatusResponse extends BaseResponse {

    public IdentifyModel[] Identifications;

}

/*
 * Version check reply whose description comes as an array of strings.
 */
package com.torleren.unifi.model;

public class UpdateVersionResponse extends BaseResponse {

    public String latestVersion; // 最新版本
    public String downloadUrl; // 下载地址
    public String[] description;  // 描述

}

/*
 * Splash reply with a page URL and an update flag.
 */
package com.torleren.unifi.model;

public class SplashPageResponse extends BaseResponse {

    public String pageUrl;
    public boolean hasUpdate;   // 是否需要更新

}

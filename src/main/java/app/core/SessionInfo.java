/*
 * Plain holder of a session id, name, secret, key and creation and expiry times, all starting
 * empty or zero.
 */
package app.core;

public final class SessionInfo {
   String id="",name="",secret="";
   public String key="";
   long createdAt=0,expiresAt=0;
}

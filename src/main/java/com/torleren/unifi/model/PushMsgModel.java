/*
 * Push message shape: a type string compared against the three constants, display text in
 * MessageEntity, and an ActionEntity whose command names a page to open or an expiry event.
 * ParamEntity carries that command's arguments. Parts absent from the payload leave the nested
 * objects null.
 */
package com.torleren.unifi.model;

public class PushMsgModel extends BaseModel {

    public static final String POPUP = "POPUP";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String TRANSMISSION = "TRANSMISSION";

    public String id;
    public String type;
    public MessageEntity msg;
    public ActionEntity action;

    /**
     * Text, icon and link shown for the message.
     */
    public static class MessageEntity {
        public String title;
        public String content;
        public String smallIconUrl;
        public String link;
    }

    public static class ActionEntity {
        public static final String OPEN_LOCATION_DETAIL = "OPEN_LOCATION_DETAIL_PAGE";
        public static final String OPEN_PROFILE_PAGE = "OPEN_PROFILE_PAGE";
        public static final String OPEN_ORDER_PAGE = "OPEN_ORDER_PAGE";
        public static final String OPEN_HOME_PAGE = "OPEN_HOME_PAGE";
        public static final String ORDER_EXPIRE = "ORDER_EXPIRE";
        public String command;
        public ParamEntity params;

        /**
         * All commands share this one argument class, so each command reads only the fields it
         * needs and the rest keep their defaults of 0 or null.
         */
        public static class ParamEntity {
            public int locationId;
            public String[] mcc;
            public int count;
            public String imsi;
            public int orderId;
        }
    }
}

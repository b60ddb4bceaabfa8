/*
 * Record of two id strings, a mid value and a timestamp. It is written as a JSON object with keys
 * ui, mc, mid and ts, and parse rebuilds it from that text.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingInfo {
    String mcId, uiId;
    public String midValue;
    long timestamp;

    public TrackingInfo() {
        this.uiId = null;
        this.mcId = null;
        this.midValue = "0";
        this.timestamp = 0;
    }

    private JSONObject toJson() {
        JSONObject objects = new JSONObject();
        try {
            // putSafe is used for the string fields, while ts is put directly as a long.
            Util.putSafe(objects, "ui", uiId);
            Util.putSafe(objects, "mc", mcId);
            Util.putSafe(objects, "mid", midValue);
            objects.put("ts", timestamp);
        } catch (JSONException e) {

        }
        // On a JSON error the object keeps whatever was added before it.
        return objects;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    /**
     * Never returns null. Empty or malformed input yields the defaults, and each key is copied
     * only when it is present and not JSON null; for example {"mid":"7"} gives mid "7", null ids
     * and timestamp 0.
     */
    static TrackingInfo parse(String data) {
        TrackingInfo item = new TrackingInfo();
        if (Util.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("ui")) {
                    item.uiId = jsonObject.getString("ui");
                }
                if (!jsonObject.isNull("mc")) {
                    item.mcId = jsonObject.getString("mc");
                }
                if (!jsonObject.isNull("mid")) {
                    item.midValue = jsonObject.getString("mid");
                }
                // A bad ts value throws, but the fields read before it keep their parsed values.
                if (!jsonObject.isNull("ts")) {
                    item.timestamp = jsonObject.getLong("ts");
                }
            } catch (JSONException e) {

            }
        }
        return item;
    }

}

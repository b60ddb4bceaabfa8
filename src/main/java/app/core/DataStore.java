/*
 * Base for stores that persist a TrackingInfo as an encoded string. save turns the record into
 * JSON and encodes it, and load decodes and parses it, so subclasses supply only raw write, read
 * and an availability check.
 */
package app.core;

import android.content.Context;

public abstract class DataStore {

    protected Context context = null;

    protected DataStore(Context context) {
        this.context = context;
    }

    protected abstract void write(String data);

    protected abstract boolean isAvailable();

    protected abstract String read();

    /**
     * A null record or an unavailable store makes save do nothing.
     */
    public final void save(TrackingInfo trackingInfo) {
        if (trackingInfo == null) {

        } else {
            String packet = trackingInfo.toString();
            if (isAvailable()) {
                write(Util.encode(packet));
            }
        }
    }

    /**
     * Returns null when the store is unavailable or decoding yields null; otherwise parse supplies
     * a non-null record.
     */
    public final TrackingInfo load() {
        String data = null;
        TrackingInfo trackingInfo = null;
        if (isAvailable()) {
            data = Util.decode(read());
        }
        if (data != null) {
            trackingInfo = TrackingInfo.parse(data);
        }
        return trackingInfo;
    }
}

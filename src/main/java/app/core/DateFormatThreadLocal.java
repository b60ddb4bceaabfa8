/*
 * Gives each thread its own minute-precision SimpleDateFormat, which is not thread-safe to share.
 */
package app.core;

import java.text.SimpleDateFormat;

final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    protected final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}

/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, for two-digit
 * year-month-day strings.
 */
package app.core;

import java.text.SimpleDateFormat;

final class ShortDateFormatThreadLocal extends ThreadLocal {
    ShortDateFormatThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yy-MM-dd");
    }
}

/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, for two-digit month-day
 * strings.
 */
package app.core;

import java.text.SimpleDateFormat;

final class MonthDayFormatThreadLocal extends ThreadLocal {
    MonthDayFormatThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("MM-dd");
    }
}

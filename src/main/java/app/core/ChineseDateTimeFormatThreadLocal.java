/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, for a date-and-time
 * pattern with literal characters between the fields.
 */
package app.core;

import java.text.SimpleDateFormat;

final class ChineseDateTimeFormatThreadLocal extends ThreadLocal {
    ChineseDateTimeFormatThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206");
    }
}

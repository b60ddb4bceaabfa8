package app.core;

import java.text.SimpleDateFormat;

/**
 * One format per thread because SimpleDateFormat is not thread-safe. Pattern: date and time with
 * seconds.
 */
final class DateTimeSecondsFormat extends ThreadLocal {
    DateTimeSecondsFormat() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}

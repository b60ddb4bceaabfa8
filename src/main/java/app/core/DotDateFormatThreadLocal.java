package app.core;

import java.text.SimpleDateFormat;

/**
 * One format per thread because SimpleDateFormat is not thread-safe. Pattern: four-digit year,
 * month and day separated by dots.
 */
final class DotDateFormatThreadLocal extends ThreadLocal {
    DotDateFormatThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy.MM.dd");
    }
}

package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the analytics SDK's date helper (no registry serves the SDK): day stamps and delays to the next day and hour. */
final class DateFormatter {
    private DateFormatter() {
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    /** Milliseconds from time to the next midnight. */
    static long delayFirst(long time) {
        return next(time, Calendar.DAY_OF_MONTH) - time;
    }

    /** Milliseconds from time to the next full hour. */
    static long delaySecond(long time) {
        return next(time, Calendar.HOUR_OF_DAY) - time;
    }

    private static long next(long time, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (field == Calendar.DAY_OF_MONTH) {
            c.set(Calendar.HOUR_OF_DAY, 0);
        }
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(field, 1);
        return c.getTimeInMillis();
    }
}

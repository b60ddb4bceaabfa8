/*
 * Per-thread "MM-dd" formatter, so month 3, day 7 prints as "03-07".
 */
package app.core;

import java.text.SimpleDateFormat;

final class MonthDayDateFormat extends ThreadLocal
{

    MonthDayDateFormat()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("MM-dd");
    }
}

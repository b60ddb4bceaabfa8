/*
 * Per-thread 24-hour "HH:mm" formatter, so 9:05 in the evening prints as "21:05".
 */
package app.core;

import java.text.SimpleDateFormat;

final class TimeOnlyFormat extends ThreadLocal
{

    TimeOnlyFormat()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("HH:mm");
    }
}

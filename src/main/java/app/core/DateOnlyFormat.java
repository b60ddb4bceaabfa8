/*
 * Per-thread year, month and day formatter with literal separators, using the device time zone.
 */
package app.core;

import java.text.SimpleDateFormat;

final class DateOnlyFormat extends ThreadLocal
{

    DateOnlyFormat()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5");
    }
}

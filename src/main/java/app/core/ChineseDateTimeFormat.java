/*
 * Gives each thread its own SimpleDateFormat showing month, day, hour and minute, with non-ASCII
 * literal characters between the fields.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class ChineseDateTimeFormat extends ThreadLocal
{

    ChineseDateTimeFormat()
    {
    }

    @Override
    protected final Object initialValue()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("MM\u6708dd\u65E5 HH\u65F6mm\u5206");
        // Fixed to GMT+8, so the output ignores the device's time zone.
        simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpledateformat;
    }
}

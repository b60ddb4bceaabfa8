/*
 * Per-thread formatter that prints a literal non-ASCII prefix, a space and the 24-hour "HH:mm"
 * time.
 */
package app.core;

import java.text.SimpleDateFormat;

final class YesterdayTimeFormat extends ThreadLocal
{

    YesterdayTimeFormat()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("\u6628\u5929 HH:mm");
    }
}

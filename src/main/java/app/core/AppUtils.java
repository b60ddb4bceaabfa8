/*
 * Static helpers shared across the app: date and price formatting, density conversions, toasts,
 * stream reading, version checks, cached order updates and launching system settings screens. Date
 * formatting goes through ThreadLocal holders built in the static initializer, so each thread gets
 * its own SimpleDateFormat, a class that is not thread-safe to share. Toasts show only while
 * AppState.keepAlive is set. updateOrderState edits the orders held by AppState in place, then
 * writes the same object to the "orders" cache file and sends a local broadcast.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Toast;

import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.view.CustomSuperscriptSpan;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.Date;

public final class AppUtils
{

    public AppUtils()
    {
    }

    /**
     * Swallows every exception from close, and ignores null.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (Exception exception) { }
        }
    }

    static String getAppVersionName()
    {
        PackageManager packageManager = AppState.appContext.getPackageManager();
        // Returned when the package lookup fails with NameNotFoundException.
        String versionName = "Unknown";
        try
        {
            versionName = packageManager.getPackageInfo(AppState.appContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException namenotfoundexception) { }
        return versionName;
    }

    public static String formatDateTime(Date date)
    {
        return dateTimeFormat.get().format(date);
    }

    public static String formatTimestamp(long timestamp)
    {
        // Zero is treated as no timestamp and gives an empty string instead of the epoch.
        if (timestamp != 0L)
        {
            return dateTimeFormat.get().format(Long.valueOf(timestamp));
        } else
        {
            return "";
        }
    }

    public static String formatChineseDateTime(Date date)
    {
        return ((DateFormat)chineseDateTimeFormat.get()).format(date);
    }

    public static String formatShortDate(Date date)
    {
        return ((DateFormat)shortDateFormat.get()).format(date);
    }

    public static String formatMonthDay(Date date)
    {
        return ((DateFormat)monthDayFormat.get()).format(date);
    }

    public static String formatDate(Date date)
    {
        return ((DateFormat)dateFormat.get()).format(date);
    }

    public static int dpToPx(Context context, float dp)
    {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: density 1.5 and 3 dp give
        // 4.5 + 0.5 = 5.0, so 5.
        return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    public static int getTextSizeInPixels(FragmentActivity activity)
    {
        // Converts a fixed 14 sp with scaledDensity, so the user's font scale applies:
        // scaledDensity 3.0 gives 42.5, truncated to 42.
        return (int)(activity.getResources().getDisplayMetrics().scaledDensity * 14F + 0.5F);
    }

    public static void showToast(int resId)
    {
        // Nothing is shown when keepAlive is false.
        if (AppState.keepAlive)
        {
            Toast.makeText(AppState.appContext, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String message)
    {
        if (AppState.keepAlive)
        {
            Toast.makeText(AppState.appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads 4096-byte chunks until read returns -1 (or 0) and decodes the bytes as UTF-8. Any
     * Exception or Error while reading yields an empty string. The stream is closed in finally in
     * every case, so an IOException from close still reaches the caller.
     */
    public static String readStreamAsString(BufferedInputStream stream)
        throws IOException
    {
        try
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte buffer[] = new byte[4096];
            do
            {
                int read = stream.read(buffer);
                if (read <= 0)
                {
                    break;
                }
                output.write(buffer, 0, read);
            } while (true);
            return new String(output.toByteArray(), utf8Charset.name());
        }
        catch (Exception exception)
        {
            return "";
        }
        catch (Error error)
        {
            return "";
        }
        finally
        {
            stream.close();
        }
    }

    public static SpannableString formatPriceSpannable(int cents, Integer textSize, Integer superscriptTextSize)
    {
        // 1999 cents gives "19.99" and 5 cents gives "0.05".
        String price = String.format("%.2f", Float.valueOf(cents / 100F));
        SpannableString spannablestring = new SpannableString(price);
        if (textSize != null)
        {
            Context context = AppState.appContext;
            // textSize is in sp and is scaled with scaledDensity, rounded the same way as dpToPx.
            int sizePx = (int)(textSize.intValue() * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
            spannablestring.setSpan(new AbsoluteSizeSpan(sizePx), 0, spannablestring.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (superscriptTextSize != null)
        {
            // textSize must be non-null whenever superscriptTextSize is, because it is the divisor
            // here. Sizes 24 and 12 give a ratio of 0.5.
            float ratio = superscriptTextSize.intValue() * 1.0F / textSize.intValue();
            // Applies to the decimal point and the two fraction digits
            spannablestring.setSpan(new CustomSuperscriptSpan(ratio), spannablestring.length() - 3, spannablestring.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannablestring;
    }

    public static String formatPrice(int cents)
    {
        return String.format("%.2f", Float.valueOf(cents / 100F));
    }

    /**
     * Reads a system property through reflection on the hidden
     * android.os.SystemProperties.get(key, default). A value of "00" and any reflection failure
     * both give an empty string.
     */
    public static String getVivoMcc()
    {
        try
        {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Object value = systemProperties.getDeclaredMethod("get", String.class, String.class)
                    .invoke(systemProperties, "persist.radio.vivo.mcc", "");
            if (value.toString().equals("00"))
            {
                return "";
            } else
            {
                return value.toString();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return "";
    }

    public static void updateOrderState(int orderId, String orderState)
    {
        OrdersResponse response = AppState.getOrders();
        // Nothing happens when no order list is loaded.
        if (response == null)
        {
            return;
        }
        boolean updated = false;
        OrderModel orders[] = response.orders;
        int count = orders.length;
        for (int index = 0; index < count; index++)
        {
            OrderModel order = orders[index];
            PlanModel dataPlan = order.dataPlan;
            // Skips other orders and orders already in this state, unless the state is ACTIVATED
            if (dataPlan.orderId != orderId || orderState.equals(order.orderState) && !orderState.equals("ACTIVATED"))
            {
                continue;
            }
            order.orderState = orderState;
            updated = true;
            // Stops at the first order changed, so at most one order is updated per call.
            break;
        }
        if (updated)
        {
            // Stores the same mutated object back in AppState, persists it, then sends the update
            // intent through the local broadcaster.
            AppState.orders = response;
            CacheUtils.writeCacheFile("orders", response);
            LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(new Intent("redtea.orders_update"));
        }
    }

    /**
     * Compares dot-separated parts numerically from the left and returns -1, 0 or 1. "1.2.3"
     * against "1.2.10" stops at index 2 and compares 3 with 10, giving -1. When one list is a
     * prefix of the other, the longer one wins, so "1.2" against "1.2.0" gives -1. A non-numeric
     * differing part throws NumberFormatException.
     */
    public static Integer compareVersions(String version, String otherVersion)
    {
        String parts[] = version.split("\\.");
        String otherParts[] = otherVersion.split("\\.");
        int k;
        // Skips the leading parts that are textually equal; k ends at the first difference or at
        // the shorter length.
        for (k = 0; k < parts.length && k < otherParts.length && parts[k].equals(otherParts[k]); k++) { }
        if (k < parts.length && k < otherParts.length)
        {
            return Integer.valueOf(Integer.signum(Integer.valueOf(parts[k]).compareTo(Integer.valueOf(otherParts[k]))));
        } else
        {
            return Integer.valueOf(Integer.signum(parts.length - otherParts.length));
        }
    }

    /**
     * Looks only at the first character of each version string, so "2.0" and "2.5" count as the
     * same major version, while "3.0" differs from "2.9".
     */
    public static boolean isMajorVersionDifferent(String version)
    {
        String currentVersion = getAppVersionName();
        return !version.substring(0, 1).equals(currentVersion.substring(0, 1));
    }

    public static int getVersionCode()
    {
        // Drops the dots and parses the rest, so "2.3.1" gives 231. The "Unknown" fallback or any
        // other non-digit character throws NumberFormatException.
        return Integer.parseInt(getAppVersionName().replace(".", ""));
    }

    public static void openSettings(Activity activity)
    {
        // Any failure to start the activity, such as no handler for the intent, is swallowed.
        try
        {
            activity.startActivity(new Intent("android.settings.SETTINGS"));
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    public static void openApnSettings(Activity activity)
    {
        try
        {
            // Works like openSettings but opens the APN list screen.
            activity.startActivity(new Intent(android.provider.Settings.ACTION_APN_SETTINGS));
        }
        catch (Exception exception) { }
    }

    private static Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Each holder creates one format per thread lazily, on that thread's first get.
     */
    private static final DotDateFormatThreadLocal shortDateFormat;
    private static final ChineseDateTimeFormatThreadLocal monthDayFormat;
    private static final DateOnlyFormat dateFormat;
    private static final DateFormatThreadLocal dateTimeFormat;
    private static final ChineseDateTimeFormat chineseDateTimeFormat;

    static 
    {
        new TimeOnlyFormat();
        new YesterdayTimeFormat();
        new MonthDayDateFormat();
        shortDateFormat = new DotDateFormatThreadLocal();
        monthDayFormat = new ChineseDateTimeFormatThreadLocal();
        dateFormat = new DateOnlyFormat();
        new ShortDateFormatThreadLocal();
        new MonthDayFormatThreadLocal();
        dateTimeFormat = new DateFormatThreadLocal();
        chineseDateTimeFormat = new ChineseDateTimeFormat();
        new DateTimeSecondsFormat();
    }
}

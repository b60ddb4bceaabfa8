/*
 * Finds the subscriber id (IMSI) of the first SIM through the static telephonyManager, which must
 * be set first. The paths are reached by reflection: first the subscription-id API, then, after an
 * exception, a multi-SIM service, a dual-SIM method and the plain getSubscriberId, each tried
 * while the last answer fails isInvalidSubscriberId. An absent id comes back as an empty string.
 */
package app.core;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TelephonyHelper
{
    public static TelephonyManager telephonyManager;

    public TelephonyHelper()
    {
    }

    public static String getSubscriberId()
    {
        // No SIM in slot 0 ends the lookup with an empty string.
        if (!hasSimCard())
        {
            return "";
        }
        String subscriberId = "";
        try
        {
            Method method = Class.forName("android.telephony.SubscriptionManager").getMethod("getSubId", int.class);
            // Above API 21 the ids are int, otherwise long, so each branch casts and picks the
            // matching signature; only the first id is used.
            if (Build.VERSION.SDK_INT > 21)
            {
                int subIds[] = (int[])method.invoke(telephonyManager, 0);
                Object result = TelephonyManager.class.getMethod("getSubscriberId", int.class).invoke(telephonyManager, subIds[0]);
                // A null result keeps the empty string: only an exception leads to the fallbacks.
                if (result != null)
                {
                    subscriberId = result.toString();
                }
            } else
            {
                long subIds[] = (long[])method.invoke(telephonyManager, 0);
                Object result = TelephonyManager.class.getMethod("getSubscriberId", long.class).invoke(telephonyManager, subIds[0]);
                if (result != null)
                {
                    subscriberId = result.toString();
                }
            }
        }
        catch (Exception exception)
        {
            // Fall back to vendor-specific dual SIM APIs, then to the default subscriber id
            subscriberId = getMsimSubscriberId();
            if (isInvalidSubscriberId(subscriberId))
            {
                subscriberId = getGeminiSubscriberId();
                if (isInvalidSubscriberId(subscriberId))
                {
                    String defaultSubscriberId = telephonyManager.getSubscriberId();
                    subscriberId = defaultSubscriberId == null ? "" : defaultSubscriberId;
                }
            }
        }
        return subscriberId;
    }

    /**
     * Example: "234500012345678" passes; "-1", fifteen zeros or a 16-character string fail, since
     * an IMSI has at most 15 digits. Null counts as empty.
     */
    public static boolean isInvalidSubscriberId(String s)
    {
        return TextUtils.isEmpty(s) || s.equals("0") || s.equals("1") || s.equals("-1") || s.equals("000000000000000") || s.length() > 15;
    }

    private static boolean hasSimCard()
    {
        try
        {
            // Only an answer that prints as "true" counts; a missing or inaccessible method gives
            // false.
            return TelephonyManager.class.getMethod("hasIccCard", int.class).invoke(telephonyManager, 0).toString().contains("true");
        }
        catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException exception)
        {
            return false;
        }
    }

    private static String getMsimSubscriberId()
    {
        String subscriberId = "";
        try
        {
            Class<?> msimClass = Class.forName("android.telephony.MSimTelephonyManager");
            Object msimService = AppState.appContext.getSystemService("phone_msim");
            // Any failure here keeps the empty string, and a null from invoke is caught by the
            // validity check.
            subscriberId = (String)msimClass.getMethod("getSubscriberId", int.class).invoke(msimService, 0);
        }
        catch (Exception exception) { }
        return subscriberId;
    }

    private static String getGeminiSubscriberId()
    {
        String subscriberId = "";
        try
        {
            Field simField = Class.forName("com.android.internal.telephony.Phone").getField("GEMINI_SIM_0");
            simField.setAccessible(true);
            // The slot number comes from the static GEMINI_SIM_0 field.
            subscriberId = (String)TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class)
                    .invoke(telephonyManager, (Integer)simField.get(null));
        }
        catch (Exception exception) { }
        return subscriberId;
    }
}

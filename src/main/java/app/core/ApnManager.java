/*
 * Manages carrier APN rows through the telephony content provider. init must run first to store
 * the ContentResolver that every other method uses. applyApn checks the numeric length and carrier
 * privileges, then hands an ApnSetupTask to a RetryHandler. The package-private helpers insert a
 * row under a fixed entry name, look up its id, read the preferred APN id and point the preferred
 * APN at a row id. Each helper returns -1 or false when the provider throws SecurityException,
 * returns no cursor or finds no row.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public final class ApnManager
{

    /**
     * Inserts a default-type row and reads its _id back through the row URI that insert returns.
     * mcc is the first three characters of numeric and mnc is the rest, so "310260" gives "310"
     * and "260", and "31026" gives "310" and "26". numeric must have at least three characters, or
     * substring throws.
     */
    static int insertApn(String apn, String numeric)
    {
        ContentValues values = new ContentValues();
        values.put("name", "redtea");
        values.put("apn", apn);
        values.put("numeric", numeric);
        values.put("mcc", numeric.substring(0, 3));
        values.put("mnc", numeric.substring(3));
        values.put("type", "default");
        Uri uri = null;
        try
        {
            uri = contentResolver.insert(carriersUri, values);
        }
        catch (SecurityException securityexception) { }
        if (uri == null)
        {
            return -1;
        }
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(uri, new String[] {
                "_id"
            }, null, null, null);
        }
        catch (SecurityException securityexception) { }
        if (cursor == null)
        {
            return -1;
        }
        // moveToFirst is false on an empty cursor, which yields -1.
        int id = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("_id")) : -1;
        cursor.close();
        return id;
    }

    /**
     * Matches the fixed entry name plus apn and numeric, so it finds a row that insertApn wrote
     * earlier; when several rows match, only the first row's id is returned.
     */
    static int queryApnId(String apn, String numeric)
    {
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(carriersUri, new String[] {
                "_id"
            }, "name = ? AND apn = ? AND numeric = ?", new String[] {
                "redtea", apn, numeric
            }, null);
        }
        catch (SecurityException securityexception) { }
        if (cursor == null)
        {
            return -1;
        }
        int id = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("_id")) : -1;
        cursor.close();
        return id;
    }

    static int queryApnIdBySubId(int subId)
    {
        // -1 selects the default preferred-APN URI; any other value appends a subId path segment
        // to it.
        Uri uri = subId == -1 ? preferApnUri : Uri.withAppendedPath(preferApnUri, "/subId/" + subId);
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(uri, new String[] {
                "_id"
            }, null, null, null);
        }
        catch (SecurityException securityexception) { }
        if (cursor == null)
        {
            return -1;
        }
        int id = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("_id")) : -1;
        cursor.close();
        return id;
    }

    public static void applyApn(String apn, String numeric, int subId)
    {
        // Only 5- or 6-character operator codes pass, which fits the 3-digit mcc plus 2- or
        // 3-digit mnc split done in insertApn.
        if (numeric.length() < 5 || numeric.length() > 6)
        {
            return;
        }
        boolean supportsCarrierPrivileges = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
        // Writing APN settings requires carrier privileges
        if (!supportsCarrierPrivileges || !TelephonyHelper.telephonyManager.hasCarrierPrivileges())
        {
            return;
        } else
        {
            // handleMessage is called directly, so the first attempt runs synchronously on the
            // calling thread, with retryCount starting from zero.
            RetryHandler handler = new RetryHandler(new ApnSetupTask(apn, numeric, subId));
            handler.retryCount = 0;
            handler.handleMessage(null);
            return;
        }
    }

    /**
     * Must be called before any other method here. Until then contentResolver is null and the
     * helpers throw NullPointerException, which their SecurityException handlers do not catch.
     */
    public static void init(Context context)
    {
        contentResolver = context.getContentResolver();
    }

    /**
     * Writes apn_id on the preferred-APN URI for the subscription, or on the default one for -1.
     * Returns true only when the provider reports at least one updated row.
     */
    static boolean updateApnForSubId(int subId, int apnId)
    {
        ContentValues values = new ContentValues();
        values.put("apn_id", Integer.valueOf(apnId));
        Uri uri = subId == -1 ? preferApnUri : Uri.withAppendedPath(preferApnUri, "/subId/" + subId);
        boolean updated = false;
        try
        {
            updated = contentResolver.update(uri, values, null, null) > 0;
        }
        catch (SecurityException securityexception) { }
        return updated;
    }

    private static ContentResolver contentResolver;
    private static final Uri carriersUri = Uri.parse("content://telephony/carriers");
    private static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn/");

}

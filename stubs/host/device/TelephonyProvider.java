/*
 * Keeps the APN rows in an in-memory list, whose ids follow insertion order, and keeps each
 * subscription's preferred APN id in a map, with no database behind either.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the phone's telephony provider (authority "telephony"), which Robolectric lacks: the
 * APN rows of content://telephony/carriers, found by id or by "column = ? AND …" selections, and the
 * preferred APN of each subscription (carriers/preferapn[/subId/N], its apn_id set by update).
 */
public class TelephonyProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();
    private final Map<String, Integer> preferred = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The subscription a preferapn Uri names, "-1" for the default one; null for other Uris. */
    private static String subscription(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (!path.contains("preferapn")) {
            return null;
        }
        return path.contains("subId") ? uri.getLastPathSegment() : "-1";
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(Uri.parse("content://telephony/carriers"), rows.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<ContentValues> found = new ArrayList<>();
        String sub = subscription(uri);
        for (ContentValues row : rows) {
            int id = row.getAsInteger("_id");
            if (sub != null ? preferred.containsKey(sub) && preferred.get(sub) == id
                    : uri.getPathSegments().size() > 1 ? uri.getLastPathSegment().equals(String.valueOf(id))
                    : matches(row, selection, args)) {
                found.add(row);
            }
        }
        String[] columns = projection != null ? projection : new String[] {"_id", "name", "apn", "numeric", "mcc", "mnc", "type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        String[] terms = selection.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("= ?", "").replace("=?", "").trim();
            if (!args[i].equals(row.getAsString(column))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        String sub = subscription(uri);
        if (sub == null || values.getAsInteger("apn_id") == null) {
            return 0;
        }
        preferred.put(sub, values.getAsInteger("apn_id"));
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

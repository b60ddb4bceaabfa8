package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's cache queries (no registry serves the SDK): stats maps live in
 * "aggregated", saved key lists in "limitedck", as serialized rows stamped with their write time.
 */
final class CacheDao {
    private CacheDao() {
    }

    private static byte[] toBytes(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] bytes) throws Exception {
        return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    private static void insert(SQLiteDatabase db, String table, Object key, Object value) throws IOException {
        ContentValues row = new ContentValues();
        row.put("k", toBytes(key));
        row.put("v", toBytes(value));
        row.put("ts", System.currentTimeMillis());
        db.insert(table, null, row);
    }

    private static HashMap readMap(SQLiteDatabase db) throws Exception {
        HashMap map = new HashMap();
        try (Cursor c = db.query("aggregated", new String[] {"k", "v"}, null, null, null, null, "ts")) {
            while (c.moveToNext()) {
                map.put(fromBytes(c.getBlob(0)), fromBytes(c.getBlob(1)));
            }
        }
        return map;
    }

    static HashMap readIdMap(SQLiteDatabase db) throws Exception {
        return readMap(db);
    }

    static HashMap readIdMapFor(ResultListener listener, SQLiteDatabase db) throws Exception {
        HashMap map = readMap(db);
        listener.onResult(map);
        return map;
    }

    static void fetch(SQLiteDatabase db, ResultListener listener) throws Exception {
        listener.onResult(readMap(db));
    }

    static void loadCached(SQLiteDatabase db, ResultListener listener) throws Exception {
        listener.onResult(readMap(db));
    }

    /** The day of the newest stats row, or "0" when there is none. */
    static String getLastDate(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT MAX(ts) FROM aggregated", null)) {
            return c.moveToFirst() && !c.isNull(0) ? DateFormatter.format(c.getLong(0)) : "0";
        }
    }

    static void clearTable(SQLiteDatabase db, String table) {
        db.delete(table, null, null);
    }

    static void deleteRange(SQLiteDatabase db, String table, long start, long end) {
        db.delete(table, "ts >= ? AND ts <= ?", new String[] {String.valueOf(start), String.valueOf(end)});
    }

    static void writeMap(SQLiteDatabase db, HashMap map, ResultListener listener) throws IOException {
        for (Object entry : map.entrySet()) {
            insert(db, "aggregated", ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        listener.onResult("success");
    }

    static void writeList(ResultListener listener, SQLiteDatabase db, ArrayList list) throws IOException {
        for (Object item : list) {
            insert(db, "limitedck", item, item);
        }
        listener.onResult("success");
    }

    static ArrayList readList(SQLiteDatabase db) throws Exception {
        ArrayList list = new ArrayList();
        try (Cursor c = db.query("limitedck", new String[] {"v"}, null, null, null, null, "ts")) {
            while (c.moveToNext()) {
                list.add(fromBytes(c.getBlob(0)));
            }
        }
        return list;
    }
}

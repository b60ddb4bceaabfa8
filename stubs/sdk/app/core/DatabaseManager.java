package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the analytics SDK's database holder (no registry serves the SDK): the tables that
 * CacheDatabase names, each holding serialized keys and values with a time.
 */
final class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, "stats_cache.db", null, 1);
    }

    static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] {"system", "aggregated", "limitedck"}) {
            db.execSQL("CREATE TABLE " + table + " (k BLOB, v BLOB, ts INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    SQLiteDatabase openReadable() {
        return getReadableDatabase();
    }

    SQLiteDatabase openWritable() {
        return getWritableDatabase();
    }
}

/*
 * Static facade over CacheDao. Each method gets the shared DatabaseManager, opens a readable or
 * writable database, runs one CacheDao operation and closes the manager in finally, even when the
 * operation fails. Errors are swallowed: read methods return null, and write methods skip their
 * listener callback. Callers cannot tell a failed write apart from one that simply did not report.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class CacheDatabase {

	/**
	 * Must be assigned before any method here runs, because every call passes it to
	 * DatabaseManager.getInstance; CacheRefreshTask also reads it directly.
	 */
	static Context appContext;

	public static HashMap getIdMap() {
		try {
			return CacheDao.readIdMap(DatabaseManager.getInstance(appContext).openReadable());
		} catch (Exception e) {
			return null;
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	/**
	 * Same as getIdMap, but the callback is handed to CacheDao, and failures print a stack trace
	 * before returning null.
	 */
	public static HashMap getIdMapFor(ResultListener cb) {
		try {
			return CacheDao.readIdMapFor(cb, DatabaseManager.getInstance(appContext).openReadable());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	/**
	 * Always empties "system" and "aggregated". In monthly mode "limitedck" is kept and the
	 * listener is never called. Otherwise the listener gets "success" after all three tables are
	 * cleared.
	 */
	public static void clearCache(UploadSuccessListener listener, boolean isMonthlyMode) {
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(appContext).openWritable();
			CacheDao.clearTable(db, "system");
			CacheDao.clearTable(db, "aggregated");
			if (!isMonthlyMode) {
				CacheDao.clearTable(db, "limitedck");
				listener.onResult("success");
			}
		} catch (Exception localException) {
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	/**
	 * The listener receives "success" only if the range delete returned without throwing.
	 */
	public static void deleteRange(SuccessCheckListener listener, String tableName, long rangeStart, long rangeEnd) {
		try {
			CacheDao.deleteRange(DatabaseManager.getInstance(appContext).openWritable(), tableName, rangeStart, rangeEnd);
			listener.onResult("success");
		} catch (Exception localException) {
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	public static void saveList(ResultListener listener, ArrayList records) {
		try {
			CacheDao.writeList(listener, DatabaseManager.getInstance(appContext).openWritable(), records);
		} catch (Exception localException) {
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	public static void saveMap(ResultListener listener, HashMap records) {
		try {
			CacheDao.writeMap(DatabaseManager.getInstance(appContext).openWritable(), records, listener);
		} catch (Exception localException) {
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	/**
	 * Returns null, not an empty list, on any read failure, so callers must check for null.
	 */
	public static ArrayList getList() {
		try {
			return CacheDao.readList(DatabaseManager.getInstance(appContext).openReadable());
		} catch (Exception e) {
			return null;
		} finally {
			DatabaseManager.getInstance(appContext).close();
		}
	}

	private CacheDatabase() {
	}

	/**
	 * Holds a single CacheDatabase that is created when this holder class is first loaded.
	 */
	static final class InstanceHolder {
		static final CacheDatabase INSTANCE = new CacheDatabase();
	}
}

/*
 * Refreshes cached statistics. The last stored date chooses one of three reads, and each sends its
 * outcome to a MapResultCallback that merges map results into dataSource. After the database
 * closes, the data source is reset and takes the stored list, and then the status callback is told
 * "success".
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class CacheRefreshTask
		extends BaseTask {

	final DataSource dataSource;
	private StatusCallback callback;

	public CacheRefreshTask(DataSource ds, StatusCallback callback) {
		dataSource = ds;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		try {
			MapResultCallback cb = new MapResultCallback(this);
			try {
				SQLiteDatabase db = DatabaseManager.getInstance(CacheDatabase.appContext).openReadable();
				String lastDate = CacheDao.getLastDate(db);
				String today = DateFormatter.format(System.currentTimeMillis());
				// A stored date of "0" produces the string "faild". Because that is not a Map, the
				// callback only sets loaded.
				if (lastDate.equals("0")) {
					cb.onResult("faild");
				} else if (!lastDate.equals(today)) {
					CacheDao.fetch(db, cb);
				} else {
					CacheDao.loadCached(db, cb);
				}
			} catch (Exception e) {
				// A read error sends Boolean false, which is not a Map, so the callback again only
				// marks the data source loaded.
				cb.onResult(false);
			} finally {
				DatabaseManager.getInstance(CacheDatabase.appContext).close();
			}
			dataSource.reset();
			ArrayList list = CacheDatabase.getList();
			// A null list from a failed read keeps whatever items reset left in place.
			if (list != null) {
				dataSource.items = list;
			}
			// Reported whenever the steps above finish, including after the inner read fell back
			// to a failure result.
			callback.onStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}

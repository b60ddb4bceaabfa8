/*
 * On a finished download whose id matches the stored update download id, looks the download up in
 * the system download manager. It then starts a view intent for the saved file as an Android
 * package, so the installer opens it.
 */
package app.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.torleren.unifi.MainActivity;

// 下载完成广播接收
public final class DownloadCompleteReceiver extends BroadcastReceiver {

    private MainActivity activity;

    public DownloadCompleteReceiver(MainActivity act) {
        this.activity = act;
    }

    @Override
    public final void onReceive(Context c, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A broadcast without the id extra reads as -1, and that value must still equal the
            // stored id to go on.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (AppState.updateDownloadId == downloadId) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = manager.query(query);
                if (cursor.moveToFirst()) {
                    String file = "file://"
                            + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    installIntent.setDataAndType(Uri.parse(file), "application/vnd.android.package-archive");
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.startActivity(installIntent);
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
    }
}

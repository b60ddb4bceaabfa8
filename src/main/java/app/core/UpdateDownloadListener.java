/*
 * Handles the buttons of the update dialog. onOk needs an available network; it then enqueues the
 * APK at the response's downloadUrl with the system DownloadManager and keeps the download id in
 * AppState.updateDownloadId. For a major update, onOk also sends the user to the home screen.
 * onCancel exits the process for a major update and otherwise just closes the dialog.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.torleren.unifi.model.UpdateVersionResponse;

final class UpdateDownloadListener
    implements DialogFactory.OkCancelCallback
{

    UpdateDownloadListener(UpdateVersionResponse updateversionresponse, boolean exitOnDismiss)
    {
        response = updateversionresponse;
        this.exitOnDismiss = exitOnDismiss;
    }

    @Override
    public final void onCancel(DialogController dialogcontroller)
    {
        if (exitOnDismiss)
        {
            // Terminates the whole process, so a major update cannot be declined while staying in
            // the app.
            System.exit(0);
        } else
        {
            dialogcontroller.dismiss();
        }
    }

    @Override
    public final void onOk(DialogController dialogcontroller)
    {
        String downloadUrl = response.downloadUrl;
        if (NetworkUtils.isNetworkAvailable())
        {
            DownloadManager downloadmanager = (DownloadManager)AppState.appContext.getSystemService("download");
            Uri uri = Uri.parse(downloadUrl);
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
            // Saves under a fixed file name in the public Downloads directory and shows a system
            // notification when the download finishes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "redtea.apk");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            AppState.updateDownloadId = downloadmanager.enqueue(request);
            if (exitOnDismiss)
            {
                // Moves the app to the background instead of exiting, leaving the enqueued
                // download to the system service.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.HOME");
                AppState.appContext.startActivity(intent);
            }
        } else
        {
            AppUtils.showToast(com.torleren.unifi.R.string.update_no_network_promot);
        }
        // Reached both after enqueueing and after the no-network toast, so the dialog always
        // closes on OK.
        dialogcontroller.dismiss();
    }

    private boolean exitOnDismiss;
    private UpdateVersionResponse response;
}

/*
 * Asks the server for the latest app version and offers a newer one in a dialog. fetchResponse
 * adds an os field to the common request body from AppState and posts it as JSON. onResponse casts
 * the result to UpdateVersionResponse and compares its latestVersion with the running version.
 * When the server's version is newer, it shows a non-cancelable dialog whose buttons go to an
 * UpdateDownloadListener. Otherwise a latest-version toast appears, but only if showLatestHint was
 * set.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.UpdateVersionResponse;
import com.torleren.unifi.view.holder.SimpleDialogViewHolder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckTask extends BaseRequestTask
{

    private FragmentActivity context;
    private boolean enabled;
    /**
     * Handed to the base class as its silent-failure flag.
     */
    private boolean forceUpdate;
    /**
     * Whether to confirm with a toast when no newer version exists.
     */
    private boolean showLatestHint;

    public UpdateCheckTask(Class responseClass, boolean forceUpdate, FragmentActivity activity, boolean showLatestHint)
    {
        super(responseClass);
        enabled = true;
        this.forceUpdate = forceUpdate;
        context = activity;
        this.showLatestHint = showLatestHint;
    }

    @Override
    protected final boolean isResponseEnabled(BaseResponse baseresponse)
    {
        // Always true, since enabled is set only in the constructor.
        return enabled;
    }

    @Override
    protected final boolean isSilentFailure()
    {
        return forceUpdate;
    }

    @Override
    protected final void onResponse(BaseResponse baseresponse)
    {
        UpdateVersionResponse updateResponse = (UpdateVersionResponse)baseresponse;
        if (updateResponse == null)
        {
            return;
        }
        // The "-debug" suffix is removed before comparing, so "1.4.0-debug" is compared as
        // "1.4.0".
        String currentVersion = AppState.appVersionName.replace("-debug", "");
        if (AppUtils.compareVersions(updateResponse.latestVersion, currentVersion).intValue() > 0)
        {
            Context dialogContext = context;
            if (updateResponse != null)
            {
                // A different first character marks a major update, and for a major update the
                // Cancel button exits the app.
                boolean majorUpdate = AppUtils.isMajorVersionDifferent(updateResponse.latestVersion);
                List list = Arrays.asList(updateResponse.description);
                String description = "";
                if (list != null)
                {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext())
                    {
                        // Each description entry is followed by a newline, so ["Fix A", "Fix B"]
                        // becomes "Fix A\nFix B\n".
                        description = description + (String)iterator.next() + "\n";
                    }
                }
                String title = dialogContext.getString(com.torleren.unifi.R.string.update_title_text,
                        updateResponse.latestVersion);
                UpdateDownloadListener listener = new UpdateDownloadListener(updateResponse, majorUpdate);
                View view = LayoutInflater.from(dialogContext)
                        .inflate(com.torleren.unifi.R.layout.update_dialog_view, null);
                SimpleDialogViewHolder holder = new SimpleDialogViewHolder(view);
                holder.mContent.setText(title);
                holder.tvDescription.setText(description);
                DialogPlusBuilder builder = new DialogPlusBuilder(dialogContext);
                builder.paddings[0] = 10;
                builder.paddings[1] = 10;
                builder.paddings[2] = 10;
                builder.paddings[3] = 10;
                builder.backgroundColor = com.torleren.unifi.R.drawable.shape_corner;
                builder.gravity = Gravity.CENTER;
                builder.layoutParams.gravity = Gravity.CENTER;
                builder.holder = holder;
                builder.cancelable = false;
                builder.clickListener = new OkCancelHandlerListener(listener);
                builder.cancelable = false;
                builder.create().show();
            }
            return;
        }
        if (showLatestHint)
        {
            AppUtils.showToast(context.getString(com.torleren.unifi.R.string.update_last_version_hint));
        }
    }

    @Override
    protected final String fetchResponse()
    {
        JSONObject jsonobject = AppState.buildRequestBody();
        if (jsonobject == null)
        {
            // Without a base body, no request is sent and null is returned.
            return null;
        }
        try
        {
            // A JSONException here is ignored, and the body is posted without the os field.
            jsonobject.put("os", "android");
        }
        catch (JSONException jsonexception) { }
        return HttpUtils.postJson("https://updates.example/app/latestVersion", jsonobject);
    }
}

package app.core;

import android.os.AsyncTask;

import com.torleren.unifi.model.BaseResponse;

/**
 * Base of the request tasks; BaseRequestTask does the work. A task with showProgress false shows
 * no progress dialog.
 */
public abstract class ApiTask<T extends BaseResponse> extends AsyncTask {
    public boolean showProgress = true;
}

/*
 * Runs a network request off the UI thread and turns its JSON reply into a typed response.
 * doInBackground calls the subclass's fetchResponse, and onPostExecute hands the raw string to
 * handleResult. handleResult parses the string with Gson into responseClass, then either calls
 * onSuccess or shows an error toast. When the task is built with an activity or fragment and a
 * progress message, onPreExecute opens a progress dialog. handleResult closes that dialog on every
 * path, including cancellation and exceptions.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;

public abstract class BaseRequestTask<T extends BaseResponse> extends ApiTask<T> {
    protected boolean cancelled = false;
    private BaseFragmentActivity activity;
    public String errorMessage;
    private Class<T> responseClass;
    private Fragment fragment;
    private ProgressFragment progressFragment;
    /**
     * Setting this to false while showError stays true replaces the default server-failure toast
     * with errorMessage when nothing could be parsed.
     */
    public boolean showErrorToast = true;
    private String progressMessage;
    /**
     * Master switch: false suppresses every failure toast.
     */
    boolean showError = true;
    private View view;

    protected abstract String fetchResponse();

    /** Success hook; subclasses override it or onResponse. */
    protected void onSuccess(T result) {
        onResponse(result);
    }

    protected void onResponse(T result) {
    }

    public BaseRequestTask(Class<T> cls) {
        this.responseClass = cls;
    }

    /**
     * An activity is checked before a fragment. Any other callbacks leave both null, so no
     * progress dialog appears. The view is read now, so a fragment whose view is not yet created
     * stores null.
     */
    public BaseRequestTask(Class cls, ComponentCallbacks componentCallbacks, String str) {
        this.responseClass = cls;
        if (componentCallbacks instanceof BaseFragmentActivity) {
            this.activity = (BaseFragmentActivity) componentCallbacks;
            this.view = this.activity.contentView;
        } else if (componentCallbacks instanceof Fragment) {
            this.fragment = (Fragment) componentCallbacks;
            this.view = this.fragment.getView();
        }
        this.progressMessage = str;
    }

    @Override
    protected Object doInBackground(Object[] unused) {
        return fetchResponse();
    }

    @Override
    protected void onPostExecute(Object response) {
        handleResult((String) response);
    }

    protected void handleResult(String responseStr) {
        super.onPostExecute(responseStr);
        // A cancelled task only closes the dialog; the reply is neither parsed nor reported.
        if (cancelled) {
            if (progressFragment != null) {
                progressFragment.dismissProgress(true);
                progressFragment = null;
            }
            return;
        }
        T responseObj = null;
        try {
            if (responseStr != null) {
                responseObj = AppState.getGson().fromJson(responseStr, responseClass);
            }
            // Success needs both a parsed object and its success flag. A null reply string skips
            // parsing and counts as a failure.
            if (responseObj == null || !responseObj.success) {
                if (showError) {
                    // The default server-failure toast appears only when nothing was parsed,
                    // isSilentFailure is false and showErrorToast is true. For example, a null
                    // reply with all defaults shows default_request_server_fail.
                    if (responseObj != null || isSilentFailure() || !showErrorToast) {
                        String errorMsg;
                        // The server's errorMsg is shown unless it is empty or the isErrorHandled
                        // chain returns true. In that case errorMessage is shown if it is set, and
                        // otherwise nothing. The null check before it means isErrorHandled runs
                        // only for a parsed object.
                        if (responseObj == null || TextUtils.isEmpty(responseObj.errorMsg) || isErrorHandled(responseObj)) {
                            errorMsg = this.errorMessage;
                            if (!TextUtils.isEmpty(errorMsg)) {
                                AppUtils.showToast(errorMsg);
                            }
                        } else {
                            errorMsg = responseObj.errorMsg;
                            AppUtils.showToast(errorMsg);
                        }
                    } else {
                        AppUtils.showToast(R.string.default_request_server_fail);
                    }
                }
            } else {
                onSuccess(responseObj);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        } finally {
            if (progressFragment != null) {
                progressFragment.dismissProgress(true);
                progressFragment = null;
            }
        }
    }

    /**
     * Failure hook: true means the server's errorMsg is not shown. Subclasses override it under
     * any of these names; each passes on to the next, so every override is reached.
     */
    protected boolean isErrorHandled(T responseObj) {
        return onFailure(responseObj);
    }

    protected boolean onFailure(T responseObj) {
        return handleResponse(responseObj);
    }

    protected boolean handleResponse(T responseObj) {
        return onError(responseObj);
    }

    protected boolean onError(T responseObj) {
        return onResponseCheck(responseObj);
    }

    protected boolean onResponseCheck(T responseObj) {
        return isResponseEnabled(responseObj);
    }

    /**
     * End of the hook chain; the default false lets the server's errorMsg be shown.
     */
    protected boolean isResponseEnabled(T responseObj) {
        return false;
    }

    /**
     * Returning true skips the default server-failure toast for an unparsed reply, and
     * errorMessage is used instead.
     */
    protected boolean isSilentFailure() {
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // No progress UI unless a non-empty message was given and showProgress is left on.
        if (showProgress && !TextUtils.isEmpty(this.progressMessage)) {
            // The activity-scoped dialog is preferred; a fragment-only task uses the
            // fragment-scoped variant.
            if (this.activity != null) {
                this.progressFragment = ProgressFragment.showProgress(this.activity, this.progressMessage);
            } else if (this.fragment != null) {
                this.progressFragment = ProgressFragment.showProgressFor(this.fragment, this.progressMessage);
            }
        }
    }
}

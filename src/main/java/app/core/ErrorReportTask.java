/*
 * Posts one error tag as a URL-encoded form field through the shared ErrorReporter.logPost
 * request, then hands the HTTP response to ResponseDispatcher.ResponseCallback. Any Throwable
 * raised along the way, including network errors, is caught and dropped.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

final class ErrorReportTask implements Runnable {
    private String errorTag;

    ErrorReportTask(String errorTag) {
        this.errorTag = errorTag;
    }

    @Override
    public final void run() {
        // Holding the lock keeps a concurrent run from replacing the entity on the shared static
        // request between setEntity and execute.
        synchronized (ErrorReporter.lock) {
            try {
                List params = new ArrayList(1);
                params.add(new BasicNameValuePair("errorTag", this.errorTag));
                ErrorReporter.logPost.setEntity(new UrlEncodedFormEntity(params));
                NetworkSession.prepare();
                NetworkSession.prepare();
                ResponseDispatcher.ResponseCallback.onResponse(NetworkSession.client.execute(ErrorReporter.logPost));
            } catch (Throwable th) {
                // failures while reporting are ignored
            }
        }
    }
}

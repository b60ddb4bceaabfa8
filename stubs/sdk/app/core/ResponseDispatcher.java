package app.core;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for the payment SDK's response handling (used by ErrorReportTask): the response body is
 * read to its end, which frees the connection; nothing in it is used.
 */
final class ResponseDispatcher {
    private ResponseDispatcher() {
    }

    static final class ResponseCallback {
        private ResponseCallback() {
        }

        static void onResponse(HttpResponse response) throws IOException {
            EntityUtils.consume(response.getEntity());
        }
    }
}

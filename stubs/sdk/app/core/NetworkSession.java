package app.core;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Stand-in for the payment SDK's shared HTTP session (used by ErrorReportTask): prepare() makes the
 * one client, an Apache HttpClient, the first time it is called.
 */
final class NetworkSession {
    static HttpClient client;

    private NetworkSession() {
    }

    static synchronized void prepare() {
        if (client == null) {
            client = HttpClients.createDefault();
        }
    }
}

package app.core;

/** Stand-in for the analytics SDK's status callback (no registry serves the SDK). */
interface StatusCallback {
    void onStatus(String status);
}

/*
 * Downloads the splash image to AppState.splashImagePath on its own thread. The preference flag is
 * set only when the download succeeds.
 */
package app.core;

final class SplashDownloadThread extends Thread {
    private String url;

    SplashDownloadThread(String url) {
        super();
        this.url = url;
    }

    @Override
    public final void run() {
        if (HttpUtils.downloadFile(url, AppState.splashImagePath)) {
            ApnPreferences.getPreferences().edit()
                    .putBoolean("isSplashPageDownload", true).apply();
        }

    }
}

package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for Google Play services' resolution intents (its client library is not on the class
 * path): the Play Store page, the app's settings page, and the watch app's update.
 */
final class StoreIntents {
    private StoreIntents() {
    }

    static Intent marketIntent(String packageName, String campaign) {
        Uri uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName)
                .appendQueryParameter("pcampaignid", campaign).build();
        return new Intent(Intent.ACTION_VIEW, uri).setPackage("com.android.vending");
    }

    static Intent appDetailsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }

    static Intent defaultIntent() {
        return new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION")
                .setPackage("com.google.android.wearable.app");
    }
}

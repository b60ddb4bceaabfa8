/*
 * Reacts to a SIM state broadcast by choosing an APN for the subscriber. Only slot 0 with state
 * "LOADED" is handled. The subscriber id read from TelephonyHelper picks one of two paths: a
 * "23450" prefix applies the fixed APN, and otherwise a positive stored count under that id
 * applies the APN and HPLMN saved for it. Any other case changes nothing.
 */
package com.torleren.unifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.ApnManager;
import app.core.ApnPreferences;
import app.core.TelephonyHelper;

public class SimStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int slot = intent.getIntExtra("slot", -1);
        if (slot != 0) return;
        // The subscription id is passed unchanged to ApnManager.applyApn and is -1 when the extra
        // is absent.
        int subscription = intent.getIntExtra("subscription", -1);
        final String simState = intent.getStringExtra("ss");
        switch (simState) {
            case "LOADED":
                final String imsi = TelephonyHelper.getSubscriberId();

                // The prefix test runs first, so a "23450" subscriber gets the fixed APN even when
                // preferences hold saved values for it.
                if (!TelephonyHelper.isInvalidSubscriberId(imsi) && imsi.substring(0, 5).equals("23450")) {
                    ApnManager.applyApn("exampleapn", "23450", subscription);
                } else if (!TelephonyHelper.isInvalidSubscriberId(imsi) && ApnPreferences.getPreferences().getInt(imsi, 0) > 0) {
                    // Saved values live under "local_apn" and "local_hplmn" followed by the
                    // subscriber id, and "exampleapn" and "23450" are used when a key is absent.
                    ApnManager.applyApn(ApnPreferences.getPreferences().getString("local_apn" + imsi, "exampleapn"),
                            ApnPreferences.getPreferences().getString("local_hplmn" + imsi, "23450"), subscription);
                }
                break;
        }
    }
}

package app.core;

import android.content.Intent;

import com.torleren.unifi.activity.ContactServiceActivity;
import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * Opens the contact-service page from the expired-card dialog, as the FAQ page opens it.
 */
public final class ContactServiceOpener {
    private RegisterCardActivity activity;

    public ContactServiceOpener(RegisterCardActivity activity) {
        this.activity = activity;
    }

    public final void open(int which) {
        Intent intent = new Intent(activity, ContactServiceActivity.class);
        intent.putExtra("contact_enter", false);
        activity.startActivity(intent);
    }
}

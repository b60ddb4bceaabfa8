package app.core;

import android.app.Notification;

/** Holds the notification builder that a media style is applied to. */
interface NotificationBuilderHolder {
    Notification.Builder getBuilder();
}

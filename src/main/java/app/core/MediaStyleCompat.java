/*
 * Attaches a platform Notification.MediaStyle to the builder in a NotificationBuilderHolder,
 * optionally choosing which actions show in compact view and which media session the notification
 * belongs to.
 */
package app.core;

import android.app.Notification;
import android.media.session.MediaSession;

class MediaStyleCompat {
    public static void applyMediaStyle(NotificationBuilderHolder builderHolder, int[] actionIndices, Object token) {
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle(builderHolder.getBuilder());
        if (actionIndices != null) {
            mediaStyle.setShowActionsInCompactView(actionIndices);
        }
        // The token must be a MediaSession.Token, or the cast throws ClassCastException.
        if (token != null) {
            mediaStyle.setMediaSession((MediaSession.Token) token);
        }
    }
}

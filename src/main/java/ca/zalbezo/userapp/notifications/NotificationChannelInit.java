/*
 * Provides a static initialize hook whose body does nothing.
 */
package ca.zalbezo.userapp.notifications;

public final class NotificationChannelInit {

    public static void initialize() {
        // no-op
    }

}

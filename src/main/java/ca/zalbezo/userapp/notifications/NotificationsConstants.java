/*
 * Declares an empty final class with no members in the notifications package.
 */
package ca.zalbezo.userapp.notifications;

public final class NotificationsConstants {
}

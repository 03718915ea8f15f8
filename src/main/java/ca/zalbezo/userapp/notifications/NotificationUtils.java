/*
 * Static helpers for notification channels: they build a channel from a NotificationChannelType,
 * check whether notifications are on for the app and for that channel, and open the matching
 * system settings page. showNotificationPermissionSettings first asks the user, and a Yes leads to
 * gotoNotificationSettings through dismissAndOpenSettings.
 */
package ca.zalbezo.userapp.notifications;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import ca.zalbezo.utils.android.R;

@SuppressWarnings("WeakerAccess")
public class NotificationUtils {
    public static void createNotificationChannel(
        @NonNull Context ctx,
        @NonNull NotificationChannelType notificationChannelType
    ) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = ctx.getText(notificationChannelType.getNameId());
            // Runs the initialize hook before the channel is built; the hook's body is empty.
            NotificationChannelInit.initialize();

            NotificationChannel channel = new NotificationChannel(
                    notificationChannelType.getChannelId(), name,
                    NotificationManager.IMPORTANCE_DEFAULT);

            // A description id of 0 skips setDescription; Generic has 0, so its channel gets no
            // description.
            if (notificationChannelType.getDescriptionId() != 0) {
                String description = ctx.getString(notificationChannelType.getDescriptionId());
                channel.setDescription(description);
            }

            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);

            // Without a NotificationManager the channel is silently not created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns whether notifications are enabled for the app and, on API 26+, for the given channel.
     */
    public static boolean isNotificationChannelEnabled(
            @Nullable Context ctx,
            @Nullable NotificationChannelType notificationChannelType) {
        // A null context, or app-wide notifications being off, gives false before any channel
        // check.
        if (ctx == null || !NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationChannelType != null) {
            // Reached only on API 26+ with a channel type; below 26, or with a null type, the
            // app-wide check alone decides and the method returns true.
            NotificationManager manager =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            NotificationChannel channel =
                    manager.getNotificationChannel(notificationChannelType.getChannelId());
            // A channel that was never created comes back null and gives false. A channel the user
            // blocked has IMPORTANCE_NONE and also gives false, so any higher importance counts as
            // enabled.
            return channel != null && channel.getImportance() > NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    public static void gotoNotificationSettings(
            @Nullable Context ctx,
            @Nullable NotificationChannelType notificationChannelType) {
        if (ctx == null) {
            return;
        }
        final String packageName = ctx.getPackageName();
        // Below API 26 there are no channel settings, so the general application settings list
        // opens and the channel type is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ctx.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
            return;
        }

        Intent intent;
        // The channel page opens only when app notifications are on and a channel is named.
        // Otherwise the app-wide notification page opens, for example when the user has turned off
        // all notifications for the app.
        if (NotificationManagerCompat.from(ctx).areNotificationsEnabled() &&
                notificationChannelType != null) {
            intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID,
                    notificationChannelType.getChannelId());
        } else {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        }

        // Both API 26+ pages read the package name to know which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        ctx.startActivity(intent);
    }

    /**
     * Shows dialog to confirm going to device settings to enable notification channel. Does nothing
     * if context is not valid. Does not check to see if channel is already enabled.
     */
    public static void showNotificationPermissionSettings(
            Context ctx,
            @Nullable NotificationChannelType notificationChannelType) {
        if (ctx == null) {
            return;
        }
        // Not cancelable, so back or an outside tap does not close it; Yes dismisses and opens
        // settings, and No only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle(ca.zalbezo.userapp.R.string.notification_permission_title)
                .setMessage(ca.zalbezo.userapp.R.string.notification_permission_message)
                .setCancelable(false)
                .setPositiveButton(ca.zalbezo.userapp.R.string.yes, (d, i) ->
                        dismissAndOpenSettings(ctx, notificationChannelType, d, i))
                .setNegativeButton(R.string.no, NotificationUtils::dismissDialog)
                .create();
        dialog.show();
    }

    private static void dismissAndOpenSettings(@NonNull Context ctx,
                                               @Nullable NotificationChannelType notificationChannelType,
                                               @NonNull DialogInterface dialog,
                                               @SuppressWarnings("UnusedParameters")
                                                           int id) {
        // Dismisses before leaving for settings, so the dialog is not still open when the user
        // comes back.
        dialog.dismiss();
        gotoNotificationSettings(ctx, notificationChannelType);
    }

    private static void dismissDialog(@NonNull DialogInterface dialog,
                                      @SuppressWarnings("UnusedParameters")
                                                  int id) {
        dialog.dismiss();
    }
}

/*
 * Builds and posts app notifications for subclasses. Each instance draws a random notificationId
 * once and uses it as the NotificationManager id and inside the PendingIntent action. A builder
 * from createBuilder must therefore be posted through updateNotification on the same instance, and
 * reposting replaces that entry. The content intent opens SplashActivity with optional deeplink
 * data plus the extras from setIntentExtras, which subclasses can override. loadImage hops to the
 * main thread to start a Glide bitmap load that reports through a NotifyTarget.Listener, and
 * isNotificationIntent recognizes intents built here.
 */
package ca.zalbezo.userapp.legacy.cloudmessage.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity;
import ca.zalbezo.userapp.notifications.NotificationChannelType;

import com.bumptech.glide.Glide;

import java.util.Random;

public class BaseNotification {

    private static final String EXTRA_IS_NOTIFICATION = "is_notification";
    private static final String ACTION_PREFIX = "unique";

    /**
     * Fixed for the instance's life, and two instances drawing the same value would share one
     * notification slot.
     */
    private final int notificationId = new Random().nextInt();

    /**
     * The result reaches the listener through NotifyTarget as a bitmap, or as null on failure.
     */
    private static void loadBitmapInto(Context context, String url, NotifyTarget.Listener target) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(new NotifyTarget(target));
    }

    /**
     * Returns false for a null intent or one without the extra.
     */
    public static boolean isNotificationIntent(@Nullable Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_IS_NOTIFICATION, false);
    }

    @NonNull
    protected NotificationCompat.Builder createBuilder(@NonNull final Context context,
                                    @NonNull final NotificationChannelType channelType,
                                    @Nullable String deeplink) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelType.getChannelId());

        // Tapping dismisses the notification, and reposting the same id does not sound or vibrate
        // again.
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setSmallIcon(R.drawable.notification_small);

        // The content intent is tied to this instance's notificationId through its action.
        PendingIntent intent = createDeeplinkIntent(context, deeplink);

        builder.setContentIntent(intent);

        return builder;
    }

    @NonNull
    protected PendingIntent createDeeplinkIntent(@NonNull final Context context, @Nullable String deeplink) {

        Intent intent = new Intent(context, SplashActivity.class);
        if (deeplink != null) {
            intent.setData(Uri.parse(deeplink));
        }
        // The request code is always 0 and extras do not count in PendingIntent matching, so the
        // per-instance action below keeps one notification's PendingIntent from being reused for
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Differentiate Extras Intent to Prevent Action match
        intent.setAction(ACTION_PREFIX + notificationId);
        // Restricts resolution to this app's own package.
        intent.setPackage(context.getPackageName());

        // Runs before the PendingIntent is created, so extras added by an override are in the
        // wrapped intent.
        setIntentExtras(intent);

        // FLAG_ONE_SHOT = One-time use token
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    protected void loadImage(@NonNull Context context, @Nullable String imageUrl, @NonNull NotifyTarget.Listener target) {
        // Posting to the main looper means the Glide target is attached on the main thread
        // whatever thread calls loadImage, and the load starts later, not before this returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> loadBitmapInto(context, imageUrl, target);
        mainHandler.post(runnable);
    }

    protected void setIntentExtras(@NonNull Intent intent) {

        // Overrides should call super to keep isNotificationIntent returning true for these
        // intents.
        intent.putExtra(EXTRA_IS_NOTIFICATION, true);
    }

    protected void updateNotification(@NonNull Context context, @NonNull NotificationCompat.Builder builder) {

        try {
            // A null manager skips posting silently, and any exception from build or notify is
            // logged and swallowed.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Reusing this instance's id replaces any notification it posted earlier.
                notificationManager.notify(notificationId, builder.build());
            }
        } catch (Exception e) {
            Log.e(BaseNotification.class.getSimpleName(), "updateNotification failed", e);
        }
    }
}

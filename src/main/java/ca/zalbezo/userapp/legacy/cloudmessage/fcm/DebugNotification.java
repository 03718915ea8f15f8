package ca.zalbezo.userapp.legacy.cloudmessage.fcm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import ca.zalbezo.userapp.notifications.NotificationChannelType;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.Map;

/**
 * Notification class that displays information in the notification bar which will be
 * useful for debugging notification issues.
 */
@Instrumented
public class DebugNotification extends BaseNotification {

    @NonNull
    private String title;
    @Nullable
    private String contactKey;
    @NonNull
    private String body;
    @Nullable
    private String deeplinkData;
    @NonNull
    private NotificationChannelType channelType;

    /**
     * @param errorType - Indicates the error that we are trying to expose
     * @param data - The push notification data map
     */
    public DebugNotification(@NonNull String errorType, @Nullable Map<String,String> data) {

        // First we update our title to reflect the notification error type
        this.title = "(DEBUG) Notification Error: " + errorType;

        // Now we request the contact key from marketing cloud
        MarketingCloudSdk marketingCloud = MarketingCloudSdk.getInstance();
        // Contact key stays null when the Marketing Cloud SDK instance is not available.
        contactKey = (marketingCloud == null) ? null : marketingCloud.getRegistrationManager().getContactKey();

        // Now we extract the deeplink and body of the push notification message
        if(data == null) {
            // With no data map the deeplink stays null and the body shows the literal text NULL.
            this.body = "NULL";
        }
        else {
            // The "_od" entry is the same key SalesforceNotificationManager reads its deeplink
            // from.
            this.deeplinkData = data.get("_od");
            // The whole data map is shown as JSON so every field of the failing push can be seen.
            this.body = GsonInstrumentation.toJson(new Gson(), data);
        }

        // And finally, use the generic notification channel
        this.channelType = NotificationChannelType.Generic;
    }

    /**
     * Show this notification in the notification bar
     * @param context - Context used to build and post the notification
     */
    public void show(@NonNull Context context) {

        // Finally, create the notification
        NotificationCompat.Builder builder = createBuilder(context, channelType, deeplinkData);
        builder.setContentTitle(title);
        // The contact key goes in the collapsed text; the full payload is only visible in the
        // expanded big text style.
        builder.setContentText((contactKey == null) ? "Contact Key is null" : "Contact Key: " + contactKey);

        NotificationCompat.Style style = (new NotificationCompat.BigTextStyle().bigText(body));
        builder.setStyle(style);

        updateNotification(context, builder);
    }
}

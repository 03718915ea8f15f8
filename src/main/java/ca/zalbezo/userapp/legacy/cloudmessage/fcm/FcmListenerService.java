package ca.zalbezo.userapp.legacy.cloudmessage.fcm;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.HashMap;
import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {

    private static final String KEY_SOURCE = "Source";
    private static final String AF_UNINSTALL = "af-uinstall-tracking";

    /**
     * Pushes carrying the uninstall tracking key are expected to have no Source and are not
     * reported.
     */
    private void missingSource(Map<String, String> data) {
        if (data.containsKey(AF_UNINSTALL)) {
            // this is expected to be missing Source field
            return;
        }
        // A new Exception is passed only to carry a stack trace for the report.
        CrashlyticsHelper.logError("Missing notification source: " + data.toString(), new Exception());
    }

    private Map<String,String> prepareDebugData(Map<String,String> data){
        Map<String,String> debugData = new HashMap<>();

        debugData.put("NotificationType",data.get("Type"));
        debugData.put("NotificationCategory",data.get("category"));

        return debugData;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {

        // Before we go any further, we want to record the receipt of the push notification
        Map<String,String> data = message.getData();
        // Recorded for every message before any filtering, including ones dropped below.
        Monitoring.INSTANCE.recordEvent("Notification",prepareDebugData(data));

        // we only care about certain messages, check if source exists
        if (!data.containsKey(KEY_SOURCE)) {
            // log when source is missing
            missingSource(data);
            return;
        }

        String source = data.get(KEY_SOURCE);
        if (source == null) {
            // log when source is null
		        missingSource(data);
            return;
        }

        // Only Salesforce pushes are passed on; any other source is reported and dropped.
        if (!source.equals(SalesforceNotificationManager.SOURCE)) {
            CrashlyticsHelper.logError("Invalid notification source: " + data.toString(), new Exception());
            return;
        }

        // Forward the message to Marketing Cloud
        MarketingCloudSdk.requestSdk(sdk -> sdk.getPushMessageManager().handleMessage(message));
    }

    @Override
    public void onNewToken(@NonNull String token) {

        // First we update marketing cloud with the new token
        MarketingCloudSdk.requestSdk(marketingCloudSdk -> {
            marketingCloudSdk.getPushMessageManager().setPushToken(token);
        });

        // Then we report the new token to analytics
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.FcmNewToken(token));

        // Now we replace the stored token with the new token
        UserAppSharedPref.removeFcmToken(ATApp.getApp()); // Clear out our old token
        UserAppSharedPref.storeFcmToken(ATApp.getApp(), token); // Store our new token
    }
}

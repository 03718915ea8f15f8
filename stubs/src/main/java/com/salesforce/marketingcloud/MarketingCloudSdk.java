// Stand-in for Salesforce Marketing Cloud's push SDK (com.salesforce.marketingcloud, not served by any
// registry). No server: it keeps the push token, contact key and push switch locally, and shows a pushed
// message as a notification through the app's NotificationCustomizationOptions, as the SDK does.
package com.salesforce.marketingcloud;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MarketingCloudSdk implements PushModuleInterface {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager = new RegistrationManager();

    private MarketingCloudSdk(MarketingCloudConfig config) {
        this.config = config;
    }

    /** Made ready by SFMCSdk.configure; listeners that asked before then are called at that point. */
    public static synchronized void init(MarketingCloudConfig config) {
        instance = new MarketingCloudSdk(config);
        for (WhenReadyListener l : waiting) l.ready(instance);
        waiting.clear();
    }

    public static synchronized MarketingCloudSdk getInstance() {
        return instance;
    }

    public static synchronized void requestSdk(WhenReadyListener listener) {
        if (instance != null) listener.ready(instance);
        else waiting.add(listener);
    }

    /** The SDK's state as it reports it for support: here the locally kept registration and push values. */
    public JSONObject getSdkState() {
        JSONObject state = new JSONObject();
        try {
            state.put("deviceId", registrationManager.deviceId);
            state.put("contactKey", registrationManager.contactKey);
            state.put("pushEnabled", pushMessageManager.pushEnabled);
            state.put("pushToken", pushMessageManager.pushToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }

    @Override
    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    @Override
    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    public ModuleIdentity getModuleIdentity() {
        return new ModuleIdentity(registrationManager.contactKey);
    }

    public static final class ModuleIdentity {
        private final String profileId;

        ModuleIdentity(String profileId) {
            this.profileId = profileId;
        }

        public String getProfileId() {
            return profileId;
        }
    }

    public static final class RegistrationManager {
        /**
         * A new random id is made for each init, unlike the SDK, which keeps the device id across
         * launches. The contact key below is also lost when the app restarts.
         */
        private final String deviceId = UUID.randomUUID().toString();
        private String contactKey;

        public String getDeviceId() {
            return deviceId;
        }

        public String getContactKey() {
            return contactKey;
        }

        public void setContactKey(String contactKey) {
            this.contactKey = contactKey;
        }
    }

    public final class PushMessageManager {
        /**
         * Starts as true on each init and is not stored, unlike the SDK, which keeps the push
         * setting across launches.
         */
        private boolean pushEnabled = true;
        private String pushToken;

        public void enablePush() { pushEnabled = true; }
        public void disablePush() { pushEnabled = false; }
        public boolean isPushEnabled() { return pushEnabled; }
        public void setPushToken(String token) { pushToken = token; }
        public String getPushToken() { return pushToken; }

        /** Shows the message as a notification; false when pushes are off. */
        public boolean handleMessage(RemoteMessage message) {
            if (!pushEnabled) {
                return false;
            }
            Context context = config.context;
            // Any data message is shown, unlike the SDK, which returns false for a message that
            // does not come from Marketing Cloud.
            NotificationMessage notification = new NotificationMessage(message.getData());
            NotificationCompat.Builder builder = config.notificationOptions != null
                    ? config.notificationOptions.getNotificationBuilder().setupNotificationBuilder(context, notification)
                    : com.salesforce.marketingcloud.notifications.NotificationManager.getDefaultNotificationBuilder(context,
                    notification, com.salesforce.marketingcloud.notifications.NotificationManager.createDefaultNotificationChannel(context),
                    android.R.drawable.ic_dialog_info);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notification.id().hashCode(), builder.build());
            return true;
        }
    }
}

/*
 * Relays a vehicle notification subscription from the subscription dialog to the server and back
 * to a listener. When the dialog submits, it stores the email, sends notification tokens through a
 * new NotificationTokensController that holds this controller only weakly, and remembers the
 * chosen subscription flag. The token controller's success or failure callbacks are then forwarded
 * to the listener, but only while it is non-null and reports itself available. Separate methods
 * send analytics events for heart, bell and price-alert actions.
 */
package ca.zalbezo.userapp.savevehicle;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog;
import ca.zalbezo.userapp.notifications.NotificationTokensController;

import java.lang.ref.WeakReference;

public class SaveVehicleController implements NotificationSubscriptionDialog.Listener,
                                              NotificationTokensController.Listener {

    /**
     * Page the user has initiated the save vehicle from
     */
    @NonNull private final MarketingSettings.Page page;

    /**
     * Location on the page the user initiated the save vehicle from
     */
    @NonNull private final MarketingSettings.Location location;

    /**
     * Listener for the ad save vehicle controller which is called back with information about it's progress or state
     */
    public interface Listener {
        void onSubscribeRequested();

        void onNotificationTokenSaved(boolean subscribed);

        void onFailedToSaveToken();

        void onSaveVehicleSubscribeCancelled();

        /**
         * Gates every cancel and token callback below; while this returns false, those callbacks
         * are dropped without reaching the listener.
         */
        boolean isAvailable();

        default void onUnlockUI() {
            // The listener may choose to implement this
        }
    }

    private Context context;
    private Listener listener;

    /**
     * Written in onSubscribeClicked and read in onTokenSaved, so the listener learns the checkbox
     * choice made in the dialog that started the token request; a second subscribe overwrites it.
     */
    private boolean subscribed;

    public SaveVehicleController(final Context context,
                                 @NonNull final MarketingSettings.Page page,
                                 @NonNull final MarketingSettings.Location location,
                                 final Listener listener) {
        this.context = context;
        this.page = page;
        this.location = location;
        this.listener = listener;
    }

    /**
     * Checks to see if the SaveVehicleController is currently safe to prompt callbacks, meaning that it has
     * a valid listener which is still available.
     *
     * @return true if the SaveVehicleController has a valid, available listener
     */
    private boolean isCallbackAvailable() {
        return listener != null && listener.isAvailable();
    }

    /**
     * A new token controller is built on every call, and it receives this controller only through
     * a WeakReference, so it does not keep this controller alive.
     */
    NotificationTokensController createNotificationTokensController() {
        ProfileIdProviderDefault profileIdProvider = new ProfileIdProviderDefault();
        return new NotificationTokensController(profileIdProvider, page, location,
                                                new WeakReference<>(this));
    }

    public void handleHeartIconClick(ATVehicle vehicle) {
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.VdpSaveVehicleToGarage(AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation())));
    }

    /**
     * onUnlockUI runs before the cancel notice, so the listener re-enables its UI before reacting
     * to the cancellation.
     */
    @Override
    public void onDialogCancelled() {
        if (isCallbackAvailable()) {
            listener.onUnlockUI();
            listener.onSaveVehicleSubscribeCancelled();
        }
    }

    @Override
    public void onPrivacyClicked() {
        AppHelper.startPrivacyPolicyWebViewActivity(context);
    }

    /**
     * Unlike the other callbacks, the listener call at the end is not guarded by
     * isCallbackAvailable, so listener must be non-null when the dialog submits.
     */
    @Override
    public void onSubscribeClicked(boolean isSelected, @NonNull String email) {
        UserAppSharedPref.storeEmailSellerUserEmail(context, email);
        // isSelected is passed through as the subscribe flag; onSubscribeRequested tells the
        // listener the request is in flight before any token reply.
        createNotificationTokensController().sendNotificationTokensToServer(email, isSelected);
        this.subscribed = isSelected;

        listener.onSubscribeRequested();
    }

    @Override
    public void onTermsOfUseClicked() {
        AppHelper.startTermsOfUseWebViewActivity(context);
    }

    /**
     * isSelected is the dialog's checkbox choice, passed straight to the tracking helper with the
     * vehicle and where the alert was shown.
     */
    public void handleMreGaAfterSubscribed(ATVehicle vehicle, boolean isSelected, AnalyticsMrePriceAlertLocation analyticsLocation) {
        MreTrackingHelper.trackMreVdpPriceAlertSubscribed(vehicle, analyticsLocation, isSelected);
    }

    public void handleMreGaForBellIconClick(ATVehicle vehicle, AnalyticsMrePriceAlertLocation analyticsLocation) {
        MreTrackingHelper.trackMreVdpBellIconClick(vehicle, analyticsLocation);
    }

    public void handleMreGaUnSubscribed(ATVehicle vehicle, AnalyticsMrePriceAlertLocation analyticsLocation) {
        MreTrackingHelper.trackMreVdpPriceAlertUnSubscribed(vehicle, analyticsLocation);
    }

    /**
     * Reports the flag stored at subscribe time, for example true if the user left the box
     * checked, after unlocking the UI.
     */
    @Override
    public void onTokenSaved() {
        if (isCallbackAvailable()) {
            listener.onUnlockUI();
            listener.onNotificationTokenSaved(subscribed);
        }
    }

    @Override
    public void onFailedToSaveToken() {
        if (isCallbackAvailable()) {
            listener.onUnlockUI();
            listener.onFailedToSaveToken();
        }
    }
}

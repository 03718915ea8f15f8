/*
 * Keeps one vehicle ad's data and drives the lead actions a detail screen offers: email, text,
 * phone, chat and try-before-you-buy, plus saving to and removing from the garage. onCreateView
 * fills mVehicle, mAdLocation and mAdTrackingInfo from the fragment arguments before inflating the
 * subclass layout, and onActivityCreated then copies the location onto the vehicle that every
 * analytics event reads. Garage changes build a new SSOUpdateVehicleController each time, and its
 * listener reports the outcome by calling this fragment's own onActivityResult with codes 2032 to
 * 2036, which subclasses handle. Subclasses supply the layout and setSaveToGarageView.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsCtaLocation;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.try_before_you_buy.TBYBVehicle;
import ca.zalbezo.ui.fragments.BaseFragment;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.phone.vdp.TextSellerLeadActivity;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.tbyb.TBYBWebViewWithChatActivity;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.controller.TestDriveRewardController;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

/**
 * This is the base fragment all ad detail fragments should extend
 */
public abstract class AdDetailBaseFragment extends BaseFragment {

    public final static String LOCALE_CHANGED = "local_changed";

    /**
     * Starts as NOT_SPECIFIED and is replaced in onCreateView whenever arguments are present;
     * onActivityCreated copies it onto mVehicle.
     */
    protected AdLocationHelper.AdLocation mAdLocation = AdLocationHelper.AdLocation.NOT_SPECIFIED;

    /**
     * Null until onCreateView reads it from the arguments; most methods here dereference it
     * without checking, so they must run after view creation with the vehicle supplied. Only
     * launchTBYB and startChatWebViewChat guard against null.
     */
    protected ATVehicle mVehicle;
    protected ATAdTrackingInfo mAdTrackingInfo;

    /**
     * Filled lazily from remote config the first time launchTBYB runs with it null, then reused on
     * later launches.
     */
    protected String mChatGroupId;

    /**
     * Replaced by each call to addOrRemoveGarageVehicle, so it refers to the most recent add or
     * remove request.
     */
    protected SSOUpdateVehicleController mSSOUpdateVehicleController;

    /**
     * Assigning the layout
     *
     * @return the layout resource inflated in onCreateView
     */
    protected abstract int getViewLayout();


    /**
     * Starts the email seller screen for a result.
     */
    public void emailSeller() {
        // Uses request code 2011, the same as startEmailSeller, so one result branch can serve
        // both entry points.
        AppHelper.startEmailSellerActivityForResult(this, mVehicle, mAdTrackingInfo, false, 2011);
    }

    public void trackEmailClick() {
        // The listing location comes from mVehicle.getAdLocation(), which onActivityCreated set
        // from mAdLocation; the CTA location is fixed to MAIN.
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickEmailCta(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                        AnalyticsCtaLocation.MAIN
                )
        );
    }

    /**
     * Same as {@link AdDetailBaseFragment#emailSeller()}, passing the search parameters along
     */
    public void startEmailSeller(SearchParameters params) {
        AppHelper.startEmailSellerActivityForResultSearchParam(this, mVehicle, mAdTrackingInfo, 2011, params);
    }

    public void textSeller() {
        // The extras use the same keys that onCreateView reads from arguments, so the launched
        // screen receives the vehicle, tracking info and location in the same form.
        Intent intent = new Intent(getActivity(), TextSellerLeadActivity.class);
        intent.putExtra("extra_vehicle", mVehicle);
        intent.putExtra("ATAdTrackingInfo", mAdTrackingInfo);
        intent.putExtra("ATAdLocation", mAdLocation);
        SessionTracker.startActivityForResult(this, intent, 2022);
        // The activity is started first with request code 2022; the analytics event then differs
        // only by whether the vehicle reports shouldShowRequestTextConnect.
        if (mVehicle.shouldShowRequestTextConnect()) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVdpCtaRequestText(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        } else {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVdpCtaText(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        }
    }

    protected void launchTBYB(String message) {
        // Without an activity or a vehicle nothing can be launched, so the state of both checks is
        // logged and the method returns before building anything.
        if (getActivity() == null || mVehicle == null) {
            TMGLog.eLogErrorAndCrashInDev(
                    AdDetailBaseFragment.class.getSimpleName(),
                    "Tried to start TBYB. mVehicle null check: " + (mVehicle == null) + ". Activity null check: " + (getActivity() == null),
                    true);
            return;
        }
        if (mChatGroupId == null) {
            mChatGroupId = RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.getChatGroupId();
        }
        // The display string uses toMMTYString under a French locale and toYMMTString otherwise;
        // contact name, email, chat group and analytics client id are gathered at launch time.
        TBYBVehicle vehicle = new TBYBVehicle(
                mVehicle.getAdId(),
                mVehicle.getDealerForeignId(),
                mVehicle.getMainImageUrl(),
                mVehicle.getYear(),
                mVehicle.getMake(),
                mVehicle.getModel(),
                AndroidUtils.isFrench() ? mVehicle.toMMTYString() : mVehicle.toYMMTString(),
                ContactInfoHelper.getDisplayName(),
                ContactInfoHelper.getEmail(),
                mChatGroupId,
                AnalyticsIdentifiersService.INSTANCE.getGaClientId(),
                message
        );
        // requireActivity cannot throw here because the null check above already returned when
        // getActivity() was null.
        TBYBWebViewWithChatActivity.Companion.startTryBeforeYouByActivity(
                requireActivity(),
                vehicle,
                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle));
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.VdpTBYBCtaClickEvent(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );
    }

    /**
     * Saves the vehicle first when signed in, then dials the advertiser's number
     */
    protected void phoneSeller(boolean isSaved, @Nullable AnalyticsCtaLocation analyticsCtaLocation) {
        // Saving happens only for a signed-in user whose vehicle is not already in the RAM cache;
        // isSaved is passed on as the push-notification flag.
        boolean isSavedVehicle = SavedVehicleRamCache.isSavedVehicle(mVehicle);
        if (UserAccountStoreKt.isLoggedIn() && !isSavedVehicle) {
            // This path passes changedFromGarage as false, so a null id from the controller
            // triggers no onActivityResult call.
            saveToGarageIfSignedIn(isSaved);
        }

        String dialingNumber = mVehicle.advertiserPhoneNumber();
        // An empty number shows a centered toast and stops before any dial attempt or analytics.
        if (StringHelper.isEmpty(dialingNumber)) {
            AndroidUtils.showToastInCenter(getActivity(), R.string.ad_phone_number_unavailable, Toast.LENGTH_SHORT);
            return;
        }
        // A 10-digit number gets a leading 1, so "4165551234" becomes "14165551234"; numbers of
        // any other length are dialed as given.
        if (dialingNumber.length() == 10) {
            dialingNumber = "1" + dialingNumber;
        }
        // The call event and the DealerLead feedback event are sent only when the dial intent
        // started and a CTA location was given, so passing null skips all tracking.
        if (AppHelper.startPhoneSellerIntent(getActivity(), dialingNumber) && analyticsCtaLocation != null) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickCallCta(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                            analyticsCtaLocation
                    )
            );
            UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.DealerLead);
        }
    }

    /**
     * Saves vehicle to the user's Garage
     * Always returns 1
     */
    public int saveToGarage(boolean pushNotificationEnabled, boolean previousPushNotificationEnabledStatus, boolean shouldSendAnalytics) {
        // Delegates with changedFromGarage set to true, so a null id in the listener reports code
        // 2032 or 2034.
        return saveToGarage(pushNotificationEnabled, true, previousPushNotificationEnabledStatus, shouldSendAnalytics);
    }

    public int saveToGarage(boolean pushNotificationEnabled, boolean changedFromGarage, boolean previousPushNotificationEnabledStatus, boolean shouldSendAnalytics) {
        saveToGarageInternal(pushNotificationEnabled, changedFromGarage, previousPushNotificationEnabledStatus, shouldSendAnalytics);
        // The result does not depend on the outcome; the real result arrives later through
        // onActivityResult.
        return 1;
    }

    protected void saveToGarageIfSignedIn(boolean pushNotificationEnabled) {
        saveToGarageInternal(pushNotificationEnabled, false, false, false);
    }

    protected void saveToGarageInternal(final boolean pushNotificationEnabled, final boolean changedFromGarage, final boolean previousPushNotificationEnabledStatus, boolean shouldSendAnalytics) {

        // Runs the request when the vehicle is not saved, or is saved without push notifications
        // enabled; a vehicle already saved with them enabled is left alone.
        if (!SavedVehicleRamCache.isSavedVehicle(mVehicle) || !SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle)) {
            // With a null id and changedFromGarage, the code is 2032 when
            // previousPushNotificationEnabledStatus is true and 2034 otherwise; a non-null id
            // always reports 2036. The extra carries shouldSendAnalytics.
            UpdateVehicleController.Listener listener = internalSavedVehicleId -> {
                Intent result = new Intent();
                result.putExtra("push_notification_enabled", shouldSendAnalytics);
                if (internalSavedVehicleId == null) {
                    if (changedFromGarage) {
                        int code = previousPushNotificationEnabledStatus ? 2032 : 2034;
                        onActivityResult(code, Activity.RESULT_OK, result);
                    }
                } else {
                    onActivityResult(2036, Activity.RESULT_OK, result);
                }
            };
            addOrRemoveGarageVehicle(mVehicle, listener, pushNotificationEnabled, previousPushNotificationEnabledStatus);
        }
    }

    public void removeFromGarage(boolean shouldSendAnalytics) {
        // A non-null id reports 2036 with no data; a null id reports 2035 after sending the remove
        // event when shouldSendAnalytics is false, or 2033 with no event when it is true.
        UpdateVehicleController.Listener listener = internalSavedVehicleId -> {
            if (internalSavedVehicleId != null) {
                onActivityResult(2036, Activity.RESULT_OK, null);
            } else {
                int code;
                if (!shouldSendAnalytics) {
                    AnalyticsCore.INSTANCE.sendEvent(
                            new AnalyticsEvent.VdpRemoveVehicleFromGarage(
                                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                                    null
                            )
                    );
                    code = 2035;
                } else {
                    code = 2033;
                }
                onActivityResult(code, Activity.RESULT_OK, null);
            }
        };
        // Removal passes false for the push-notification flag and forwards shouldSendAnalytics as
        // the controller's analytics flag.
        addOrRemoveGarageVehicle(mVehicle, listener, false, shouldSendAnalytics);
    }

    private void addOrRemoveGarageVehicle(ATVehicle vehicle, UpdateVehicleController.Listener listener, boolean savePdn, boolean shouldSendAnalytics) {
        // A fresh controller is built per request with the current activity and the given
        // listener; its fourth argument is always null here.
        mSSOUpdateVehicleController = new SSOUpdateVehicleController(getActivity(), vehicle, listener, null, savePdn, shouldSendAnalytics);
        mSSOUpdateVehicleController.saveToOrRemoveFromGarage();
    }

    /**
     * Updates the save-to-garage UI to the vehicle's current state
     */
    protected abstract void setSaveToGarageView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stamps the location from the arguments onto the vehicle so that every later analytics
        // mapping of mVehicle.getAdLocation() uses it; onCreateView has already run by this point
        // in the fragment lifecycle.
        if (mVehicle != null) {
            mVehicle.setAdLocation(mAdLocation);
        }
    }

    /**
     * Operations a detail screen exposes for tracking info, section scrolling, owner-review
     * paging, garage state and navigation to related screens.
     */
    public interface AdDetailInterface {

        public ATAdTrackingInfo getAdTrackingInfo();

        public void expandAndScrollToSection(VdpViewType viewType, boolean autoScroll);

        public void updateUI(VdpViewType activeView);

        public void onError(String message);

        public void onAdDetailDataLoadingCompleted();

        public void setSaveToGarageView();

        public void setDataSource(PaginateDataSource<OwnerReviewSimple> dataSource);

        public PaginateDataSource<OwnerReviewSimple> getDataSource();

        public void setTrackClickFromAdDetailButton(boolean isAdDetailCtaClick);

        public void reportAdActivity();

        public void openFinanceCalculatorActivity(FinanceCalculatorData.FinanceCalculatorType financeCalculatorType);

        public void openCarProofActivity();

        public void viewOnMapActivity();

        public TestDriveRewardController getTestDriveRewardController();

        public BannerAdController getBannerAdController();

        public void handleNotesClicked();

        public boolean shouldShowSimilarVehicles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The keys match the extras textSeller writes; without arguments the fields keep their
        // defaults and mVehicle stays null.
        if (getArguments() != null) {
            mVehicle = Api33Kt.serializable(getArguments(), "extra_vehicle", ATVehicle.class);
            mAdLocation = Api33Kt.serializable(getArguments(), "ATAdLocation", AdLocationHelper.AdLocation.class);
            mAdTrackingInfo = Api33Kt.serializable(getArguments(), "ATAdTrackingInfo", ATAdTrackingInfo.class);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getViewLayout(), container, false);
    }

    protected void startChatWebViewChat(@NonNull String groupId) {
        FragmentActivity activity = getActivity();
        // Returns silently when there is no activity or vehicle, unlike launchTBYB, which logs the
        // failure.
        if (activity == null || mVehicle == null) {
            return;
        }
        AppHelper.startChatWebView(activity, groupId);
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVdpChat(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );
    }

    /**
     * Refreshes the saved state and note from the stored vehicle.
     */
    protected void updateVehicleFromDB() {
        // Reloads the stored copy by source and foreign id; a missing record leaves mVehicle and
        // the UI unchanged.
        ATVehicle freshVehicle = ATVehicleHelper.loadATVehicle(mVehicle.getSourceID(), mVehicle.getForeignID());
        if (freshVehicle == null) {
            return;
        }
        // The saved flag comes from the RAM cache for the fresh copy and is stored as 1 or 0; only
        // this flag and the note are copied before the view is refreshed.
        mVehicle.setIsSaved(SavedVehicleRamCache.isSavedVehicle(freshVehicle) ? 1 : 0);
        mVehicle.setNote(freshVehicle.getNote());
        setSaveToGarageView();
    }
}

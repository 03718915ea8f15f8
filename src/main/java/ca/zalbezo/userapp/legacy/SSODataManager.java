/*
 * Keeps the signed-in user's stored account and syncs garage data with the server. The user is
 * kept as a JSON string in shared preferences; getSSOUser and isSSOUser read it, and
 * saveSSOUserData and removeSSOUserData write it. Every sync goes through syncUserInfo, which
 * picks the legacy or current path from a remote config flag. syncAllInfo adds a ten-minute
 * throttle based on a static timestamp that all instances share, and clearUserDataAndSessions
 * tears the session down step by step.
 */
package ca.zalbezo.userapp.legacy;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.common.domain.services.user_account.UserSession;
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider;
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.MobileApiCaller;
import ca.zalbezo.userapp.legacy.network.apiadapter.sell.GetSellItemsAdAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOGetUserInfoApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous.AnonymousGetUserInfoApiAdapter;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.NetworkApiUserException;
import ca.zalbezo.userapp.model.sso.SSOSync;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.model.sso.SavedVehicles;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.PrivateCatIdProviderDefault;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.userapp.savesearch.network.SaveSearchRetrofitClient;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class SSODataManager {

    /**
     * Ten minutes in milliseconds (600,000); a sync counts as due only once strictly more than
     * this has passed since the last mark.
     */
    public static final long SSO_DATA_SYNC_INTERVAL = 10 * DateUtils.MINUTE_IN_MILLIS;

    /**
     * Minus twenty minutes, so after a reset isSyncDue sees the elapsed time plus twenty minutes,
     * which always exceeds the interval; e.g. at 5 minutes since boot the gap is 25 minutes and a
     * sync is due.
     */
    private static final long defaultLastSyncTime = -2 * SSO_DATA_SYNC_INTERVAL;

    /**
     * Static, so the throttle is shared by every instance; it holds SystemClock.elapsedRealtime
     * values, which count from boot and are not wall-clock time.
     */
    private static AtomicLong lastSyncTime = new AtomicLong(defaultLastSyncTime);

    private Context context;

    /**
     * When true and a context is set, a missing sign-in opens the garage screen through
     * triggerUserLogin.
     */
    private boolean requireLogin;

    /**
     * Runs a full sync with no throttle check and does not mark the sync time, so a following
     * syncAllInfo call may still sync.
     */
    public MyGarageSyncResult syncAllInfoNoFrills() throws NetworkCommunicationException, AuthenticationFailedException, NetworkApiUserException {
        MyGarageSyncResult syncResult = syncUserInfo(false);
        return syncResult;
    }

    public enum SsoScreenOpenedBy {
        SSO_SCREEN,
        STARTING_APP,
        GARAGE_FUNCIONS,
        GARAGE_TAB
    }

    public SSODataManager(Context c, boolean requireLogin) {
        this.requireLogin = requireLogin;
        this.context = c;
    }

    /**
     * Legacy path: for a signed-in user it calls the account API and then the anonymous user-info
     * API; for anyone else it makes no calls and returns a count of -1. Success is reported as
     * true on every return, and failures surface only as exceptions.
     */
    protected MyGarageSyncResult legacySync(boolean syncingUserAccountInfoOnly) throws NetworkCommunicationException, AuthenticationFailedException, NetworkApiUserException {
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_sso", "---syncUserInfo---");
        }

        int savedVehicleNum = -1;

        if (SSODataManager.isSSOUser()) {

            SSOGetUserInfoApiAdapter apiAdapter = new SSOGetUserInfoApiAdapter(context);
            try {
                apiAdapter.setSendUserAccountInfoOnly(syncingUserAccountInfoOnly);

                MobileApiCaller.callAppApi(apiAdapter);

                // An API-level error reported by the adapter becomes a NetworkApiUserException
                // that carries the adapter's message and code.
                if (apiAdapter.failed()) {
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_sso", "Calling API failed with code: " + apiAdapter.getErrorCode());
                    }

                    throw new NetworkApiUserException(apiAdapter.getErrorString(), apiAdapter.getErrorCode());
                }

                savedVehicleNum = apiAdapter.getSavedVehicleNum();
            } catch (NetworkCommunicationException e) {
                if (ATLog.DEBUG_D_ON) {
                    ATLog.e("at_sso", e);
                }

                throw e;
            } catch (AuthenticationFailedException e) {
                ATLog.w("at_sso", "Authentication failed");
                if (ATLog.DEBUG_D_ON) {
                    ATLog.e("at_sso", e);
                }
                throw e;
            }

            ProfileIdProviderDefault profileIdProvider = new ProfileIdProviderDefault();
            PrivateCatIdProviderDefault catIdProvider = new PrivateCatIdProviderDefault();

            // The count from this second call replaces the one read from the account API, so this
            // call decides the returned value.
            AnonymousGetUserInfoApiAdapter adapter = new AnonymousGetUserInfoApiAdapter(catIdProvider, profileIdProvider);
            adapter.callApi();
            savedVehicleNum = adapter.getSavedVehicleNum();

        }

        return new MyGarageSyncResult(true, savedVehicleNum);
    }

    /**
     * Current path, with no checked exceptions: with an active session it first fetches and stores
     * the user's sell items by email. The anonymous user-info call runs with or without a session
     * and supplies the saved vehicle count, and success is always reported as true.
     */
    protected MyGarageSyncResult sync() {
        ProfileIdProviderDefault profileIdProvider = new ProfileIdProviderDefault();
        PrivateCatIdProviderDefault catIdProvider = new PrivateCatIdProviderDefault();

        UserSession authenticationSession = UserAccountStoreKt.getUserAccountStore().getSession();

        if (authenticationSession != null) {
            GetSellItemsAdAdapter getSellItemsAdAdapter = new GetSellItemsAdAdapter(authenticationSession.getEmail());
            getSellItemsAdAdapter.callApi();
            getSellItemsAdAdapter.storeData();
        }

        AnonymousGetUserInfoApiAdapter adapter = new AnonymousGetUserInfoApiAdapter(catIdProvider, profileIdProvider);
        adapter.callApi();
        int savedVehicleNum = adapter.getSavedVehicleNum();

        return new MyGarageSyncResult(true, savedVehicleNum);
    }

    public boolean syncAllInfo(boolean enforceSync) throws NetworkCommunicationException, AuthenticationFailedException, NetworkApiUserException {
        // Without enforceSync, a call made inside the interval returns true and does no network
        // work.
        if (!isSyncDue() && !enforceSync) {
            return true;
        }

        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_sso", "===Sync all info===");
        }
        boolean success = syncUserInfo(false).getSuccess();

        // Only a successful sync moves the throttle and records the UTC epoch millis of the update
        // in preferences; the two timestamps come from different clocks.
        if (success) {
            SSODataManager.markLastSyncTime();
            ZonedDateTime utcZonedDateTime = ZonedDateTime.now(ZoneId.of("UTC"));
            UserAppSharedPref.storeLastGarageUpdateTime(context, utcZonedDateTime.toInstant().toEpochMilli());
        }

        return success;
    }

    public void triggerUserLogin() {
        if (requireLogin && context != null) {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_sso", "Triggering login.");
            }

            // The cast requires context to be an Activity whenever requireLogin is true. Sign-in
            // lives on the my garage tab's account view.
            AppHelper.startMainActivityForMyGarage((Activity) context);
        }
    }

    /**
     * Returns the current sign-in state; when the user is signed out it also starts the login
     * flow, which happens only if requireLogin is true and a context is set.
     */
    public boolean userSignedInFromUi() {
        boolean isLoggedIn = SSODataManager.isSSOUser();

        if (!isLoggedIn) {
            triggerUserLogin();
        }

        return isLoggedIn;
    }

    protected MyGarageSyncResult syncUserInfo(boolean syncingUserAccountInfoOnly) throws NetworkCommunicationException, AuthenticationFailedException, NetworkApiUserException {
        // The flag is read on every call, so the path is chosen afresh for each sync.
        if (RemoteConfigFeature.Authentication.INSTANCE.isLegacy()) {
            return legacySync(syncingUserAccountInfoOnly);
        } else {
            return sync();
        }
    }

    /**
     * Deletes sell items from the local database and resets the throttle, so the next syncAllInfo
     * runs even without enforceSync.
     */
    public static void wipeUserDataFromDevice() {
        SSODBHelper.deleteSellMyItems(TraderApplication.getTraderDB(), null, null);
        resetLastSyncTime();
    }

    public static SSOUser getSSOUser() {
        String userJsonStr = UserAppSharedPref.getSSOUserJsonString(ATApp.getApp());
        // An empty stored string means nobody is signed in, so a non-SSO user is returned in place
        // of null.
        if (StringHelper.isEmpty(userJsonStr))
            return SSOUser.createNoneSSOUser();

        try {
            return SSOUser.fromLocalStorageJson(new JSONObject(userJsonStr));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void clearMyGarageData() {
        SavedVehicles.storeSavedVehicles(new ArrayList<>(), true);
        SavedSearches.storeSavedSearches(new ArrayList<>(), true);
    }

    /**
     * Runs asynchronously: the request for the device's profile id is queued, and later exactly
     * one listener method runs, so the listener must not be null.
     */
    public static void sendTokensToServer(PrivateCatIdProvider cat, ProfileIdProvider deviceId, final SSOSyncListener listener) {

        Call<SSOSync> call = SaveSearchRetrofitClient.getRetrofitClient(cat)
            .create(SSODataManagerRetrofitInterface.class)
            .syncProfile(deviceId.get());

        call.enqueue(new Callback<SSOSync>() {
            @Override
            public void onResponse(@NonNull Call<SSOSync> call, @NonNull Response<SSOSync> response) {
                // A non-2xx status or a null body is reported the same way as a transport failure.
                if (!response.isSuccessful() || response.body() == null) {
                    ATLog.d("Failed to call SSO sync");
                    listener.onNetworkError();
                    return;
                }

                SSOSync ssoSync = response.body();
                listener.onSyncResponseAvailable(ssoSync.getSuccess());
            }

            @Override
            public void onFailure(Call<SSOSync> call, Throwable t) {
                ATLog.d("Failed to call SSO sync");
                listener.onNetworkError();
            }
        });
    }

    public static boolean saveSSOUserData(SSOUser user) {
        // A null user throws at once, and an empty serialized string returns false before anything
        // is stored or tracked.
        if (user == null) {
            throw new RuntimeException("SSOUserManager saveSSOUserData null SSOUser");
        }

        String userJSONStr;
        try {
            JSONObject userJson = user.toLocalStorageJson();
            userJSONStr = userJson instanceof JSONObject ? JSONObjectInstrumentation.toString(userJson) : userJson.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (StringHelper.isEmpty(userJSONStr)) {
            return false;
        }

        boolean result = UserAppSharedPref.storeSSOUserJsonString(ATApp.getApp(), userJSONStr);

        // The login type is tracked after storing, whatever the store call returned.
        FirebaseAnalyticsHelper.trackLoginType();

        return result;
    }

    public static boolean removeSSOUserData() {
        // An empty string makes getSSOUser fall back to a non-SSO user.
        boolean result = UserAppSharedPref.storeSSOUserJsonString(ATApp.getApp(), "");

        FirebaseAnalyticsHelper.trackLoginType();

        return result;
    }

    /**
     * Example: marked at 100 minutes since boot, this stays false up to and including 110 minutes
     * and turns true once elapsedRealtime passes that point.
     */
    public static boolean isSyncDue() {
        long lastSyncTimeOrDefault = SSODataManager.lastSyncTime.get();

        long timeSinceLastSync = SystemClock.elapsedRealtime() - lastSyncTimeOrDefault;

        return timeSinceLastSync > SSO_DATA_SYNC_INTERVAL;
    }

    public static boolean isSSOUser() {
        return !getSSOUser().accountType.equals(SSOUser.SSOAccountType.NONE_SSO);
    }

    public static void markLastSyncTime() {
        SSODataManager.lastSyncTime.set(SystemClock.elapsedRealtime());
    }

    private static void resetLastSyncTime() {
        SSODataManager.lastSyncTime.set(defaultLastSyncTime);
    }

    /**
     * First invalidates the search session token, then clears the garage lists, the local sell
     * items and the throttle; the stored user is removed last, so isSSOUser stays true until the
     * final step.
     */
    public void clearUserDataAndSessions() {
        MobileApiCaller.SEARCH_API_CALLER.invalidSessionToken();
        SSODataManager.clearMyGarageData();
        SSODataManager.wipeUserDataFromDevice();
        SSODataManager.removeSSOUserData();
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public static long getLastSyncTime() {
        return lastSyncTime.get();
    }

    /**
     * Passes true to ask for account info only; the flag reaches the API only on the legacy path,
     * and sync() ignores it.
     */
    public MyGarageSyncResult syncUserAccountInfo() throws NetworkCommunicationException, AuthenticationFailedException, NetworkApiUserException {
        return syncUserInfo(true);
    }

    /**
     * Receives the outcome of sendTokensToServer; exactly one method fires for each request.
     */
    public interface SSOSyncListener {
        void onSyncResponseAvailable(boolean success);
        void onNetworkError();
    }

}

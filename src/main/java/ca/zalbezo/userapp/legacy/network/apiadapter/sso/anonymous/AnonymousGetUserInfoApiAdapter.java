/*
 * Fetches the anonymous user's profile with a GET to the URL built by the base class.
 * processResponse parses the JSON body with Gson into a Profile, writes its PDN setting to shared
 * preferences, and hands its saved searches and saved vehicles to their local stores. On a REST
 * error whose HTTP code is not found, the local garage data is cleared instead. The base class
 * supplies the URL and headers, and the caller drives the request and reads the outcome.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous;

import androidx.annotation.Nullable;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.data.exceptions.HttpCode;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.Profile;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.Settings;
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider;
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.model.sso.SavedSearchesConverter;
import ca.zalbezo.userapp.model.sso.SavedVehicles;
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter;
import ca.zalbezo.userapp.util.providers.GsonProvider;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class AnonymousGetUserInfoApiAdapter extends BaseAnonymousUserInfoApiAdapter {

    private int savedVehicleCount = 0;

    public AnonymousGetUserInfoApiAdapter(PrivateCatIdProvider catIdProvider, ProfileIdProvider profileIdProvider) {
        super(catIdProvider, profileIdProvider);
    }

    /**
     * A missing settings block or a null PdnEnabled value leaves the stored preference untouched,
     * so any earlier stored value stays in place.
     */
    private void storePdnSetting(@Nullable Settings settings) {
        if (settings == null) {
            return;
        }
        Boolean pdnSetting = settings.getPdnEnabled();
        if (pdnSetting != null) {
            SharedPrefHelper
                .storePreference(
                    ATApp.getApp(),
                    "Settings",
                    "PdnEnabled",
                    pdnSetting.booleanValue()
                );
        }
    }

    /**
     * Converts the API list to the app model before storing, and returns the store's boolean
     * success result.
     */
    private boolean storeSavedSearches(@Nullable List<SavedSearch> savedSearches) {
        return SavedSearches.storeSavedSearches(
            SavedSearchesConverter.INSTANCE
                .fromSavedSearches(savedSearches),
            true
        );
    }

    private boolean storeSavedVehicles(@Nullable List<SavedVehicle> savedVehicles) {
        return SavedVehicles.storeSavedVehicles(
            ATVehicleConverter.INSTANCE
                .fromSavedVehicles(savedVehicles),
            true
        );
    }

    @Override
    public boolean processResponse(JSONObject response) {
        Gson gson = new GsonProvider().provideDefault();
        Profile profile = gson.fromJson(response.toString(), Profile.class);
        storePdnSetting(profile.getSettings());
        // Because of the short-circuit &&, a false result from storing saved searches skips
        // storing saved vehicles and makes the response count as failed. The PDN setting is
        // written first and does not affect the result.
        return storeSavedSearches(profile.getSavedSearches()) &&
            storeSavedVehicles(profile.getSavedVehicles());
    }

    @Override
    public void setHasRESTError() {
        super.setHasRESTError();

        // a not found response clears the local garage data
        if (isNotFoundResponse()) {
            clearGarageData();
        }
    }

    private void clearGarageData() {
        SSODataManager.clearMyGarageData();
    }

    private boolean isNotFoundResponse() {
        // Compares the response code with the numeric value of HttpCode NOT_FOUND (404 in HTTP),
        // so other error codes leave the garage data intact.
        return getHttpResponseCode() == HttpCode.Companion.getNOT_FOUND().getValue();
    }

    @Override
    public AbstractHttpAdapter.HttpMethod getMethod() {
        return AbstractHttpAdapter.HttpMethod.GET;
    }

    public int getSavedVehicleNum() {
        return savedVehicleCount;
    }
}

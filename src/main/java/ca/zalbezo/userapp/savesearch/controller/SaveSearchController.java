package ca.zalbezo.userapp.savesearch.controller;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.userapp.model.sso.SavedSearches;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.userapp.notifications.NotificationChannelType;
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog;
import ca.zalbezo.userapp.notifications.NotificationUtils;
import ca.zalbezo.userapp.savesearch.interfaces.SaveSearchApiCallbacks;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller that defines how to save and delete a search. A search is sent to the server and,
 * once the server confirms it, stored in the local DB.
 */
public class SaveSearchController implements NotificationSubscriptionDialog.Listener, SaveSearchApiCallbacks {
    private Context context;
    private SaveSearchApiCallbacks callbacks;
    private Listener listener;

    private SearchParameters searchParams;
    private String savedSearchId;
    private String searchName;
    private String vehicleIdentifier;
    private int vehicleId;

    private boolean destroyed = false;

    /**
     * The network controller of the last subscribe, kept while this controller lives: the token
     * reply holds it only weakly, so unheld it could be collected before the search is saved.
     */
    private AnonymousSaveSearchNetworkController saveNetworkController;

    /**
     * Page the user has initiated the save search from
     */
    @NonNull private final MarketingSettings.Page page;

    /**
     * Location on the page the user initiated the save search from
     */
    @NonNull private final MarketingSettings.Location location;

    /**
     * Type of SavedSearch we are creating
     */
    @NonNull private final SavedSearch.Type searchType;

    /**
     * Listener for the SaveSearchController which is called back with information about it's progress or state
     */
    public interface Listener extends SaveSearchApiCallbacks {
        void onSubscribeRequested(boolean isSubscribed);

        void onSubscribeCancelled();

        void onSubscriptionSuccessful();

        void onSaveSearchLoadedFromDatabase(boolean savedSearchExists);

        default void onUnlockUI() {
            // The listener may choose to implement this
        }
    }

    /**
     * Creates a new SaveSearchController with all the parameters required to save a search
     *
     * @param context current Context
     * @param callbacks callback for Search Save, Deletion and status
     * @param listener listener to listen for state changes on the controller
     * @param searchParams the SearchParameters for the search to be saved
     * @param savedSearchType type of saved search we are creating
     *
     */
    public SaveSearchController(Context context, SaveSearchApiCallbacks callbacks, Listener listener,
                                SearchParameters searchParams, @NonNull final SavedSearch.Type savedSearchType,
                                @NonNull MarketingSettings.Page page,
                                @NonNull MarketingSettings.Location location) {
        this.location = location;
        this.page = page;
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
        this.searchParams = searchParams;
        // Narrows the year range to the spinner's values before anything else reads searchParams,
        // so the duplicate lookup below compares the same query the UI would produce.
        this.searchParams.matchYearRangeWithSpinnerValue(context);
        this.searchType = savedSearchType;

        // Runs during construction, so the listener may get onSaveSearchLoadedFromDatabase before
        // the constructor returns.
        initializeSaveSearchInfo();
    }

    private String buildQueryStringFromParams(final SearchParameters params) {
        // Falls back to an empty query string when encoding fails, so a SavedSearch can still be
        // built but will carry no query.
        String queryStringFromParams = "";
        try {
            queryStringFromParams = AbstractHttpAdapter.buildQueryString(SearchQueryHelper.getQueryString(params, SearchQuery.SRP_QUERY));
        } catch (UnsupportedEncodingException e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultFragment buildQueryStringFromParams UnsupportedEncodingException", true);
        }
        return queryStringFromParams;
    }

    /**
     * Obtains the SavedSearch information for the current search parameters
     */
    private void initializeSaveSearchInfo() {
        // Matching is by exact query string: two searches with the same filters in a different
        // encoded order count as different.
        ArrayList<SavedSearches> savedSearches = SavedSearches.getSavedSearchesFromDB();

        try {
            final String queryString = AbstractHttpAdapter.buildQueryString(SearchQueryHelper.getQueryString(searchParams, SearchQuery.SRP_QUERY));

            for (SavedSearches savedSearch : savedSearches) {
                // The first stored search with an identical query wins; its title becomes
                // searchName, which later drives deletion by name.
                if (queryString.equals(savedSearch.getQuery())) {
                    searchName = savedSearch.getTitle();
                    if (listener != null) {
                        listener.onSaveSearchLoadedFromDatabase(true);
                    }
                    // Returns early so the listener hears exactly one result: true on a match,
                    // false only after the whole list is scanned.
                    return;
                }
            }

            if (listener != null) {
                listener.onSaveSearchLoadedFromDatabase(false);
            }

        } catch (UnsupportedEncodingException e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SaveSearchController get saved search from DB exception", true);
        } catch (NullPointerException ne) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_data", "SaveSearchController ", ne);
        }
    }

    /**
     * Generates a random UUID to be used as the contentID when saving a Search to the SSO API
     *
     * @return UUID as a string
     */
    private String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Generates new saved search information from our current saved search parameters
     */
    private void generateSaveSearchInfo() {
        // A fresh id is made on every subscribe, so pressing subscribe twice sends two distinct
        // saved searches.
        savedSearchId = generateUUID();
        final String desiredSearchName = searchParams.toSavedSearchName(ATApp.getApp());

        // Uses the current DB contents, so the name is unique only against searches already stored
        // locally, not ones still in flight.
        searchName = SavedSearches.generateNonDuplicateSearchName(SavedSearches.getSavedSearchesFromDB(), desiredSearchName);
    }

    /**
     * Converts the SearchParameters for this controller into the format required when saving a search to the SSO API
     *
     * @return a legacy JSON representation of the SearchParameters
     */
    private String getSearchParamJsonString() {
        // Stays empty when searchParams is null (after onDestroy) or conversion fails, and that
        // empty string is what gets stored.
        String searchParamJson = "";
        try {
            if (searchParams != null) {
                JSONObject searchParamJsonObject = searchParams.toSSOSearchCollectionJSON();
                searchParamJson = searchParamJsonObject.toString();
            }
        } catch (JSONException je) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultFragment getSearchParamJsonString JSONException", true);
        } catch (NullPointerException ne) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SearchResultFragment getSearchParamJsonString NullPointerException", true);
        }
        return searchParamJson;
    }

    /**
     * Creates a new SavedSearch from the current search parameters.
     *
     * @return a Saved Search to be saved to the API
     */
    private SavedSearch generateSavedSearch(final boolean isSubscribed) {
        // Only vehicle detail or deeplink searches carry vehicle ids.
        final String vehicleId = searchType == SavedSearch.Type.VehicleDetail || searchType == SavedSearch.Type.Deeplink ?
                this.vehicleIdentifier : null;
        // Only vehicle detail or deeplink searches carry vehicle ids; vehicleId defaults to 0 if
        // setVehicleIdsForSaveSearch was never called.
        final Integer vehicleContentId = searchType == SavedSearch.Type.VehicleDetail || searchType == SavedSearch.Type.Deeplink ?
                this.vehicleId : null;
        return new SavedSearch(savedSearchId, searchName, buildQueryStringFromParams(searchParams),
                null, isSubscribed, vehicleId, vehicleContentId, searchType.getValue(),
                new MarketingSettings(location.getValue(), page.getValue(),
                        MarketingSettings.Device.Android.getValue()));
    }

    /**
     * Checks to see if the SaveSearchController is currently safe to prompt callbacks provided that it hasn't been
     * destroyed, meaning that it does not have no valid callback.
     *
     * @return true if the SaveSearchController is not destroyed and has a valid callback to implement callbacks
     */
    private boolean isCallbackAvailable() {
        // Checks only the outer callbacks; the destroyed flag is tested separately by each caller.
        return callbacks != null && callbacks.isAvailable();
    }

    /**
     * Saves the current Saved Search information to the local database
     */
    private void saveSearchToDB() {
        ContentValues values = new ContentValues();
        values.put("saved_search_id", savedSearchId);
        values.put("search_name", searchName);
        values.put("search_param", getSearchParamJsonString());
        // Stored only after the server confirms the save, so a failed request leaves no local row.
        SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), new ContentValues[] {values});
    }

    /**
     * @return an instance of AnonymousSaveSearchNetworkController to perform network operations
     */
    @VisibleForTesting
    AnonymousSaveSearchNetworkController generateAnonymousSaveSearchNetworkController() {
        ProfileIdProviderDefault profileIdProvider = new ProfileIdProviderDefault();
        // Holds this controller weakly, so responses arriving after it is collected are dropped
        // rather than keeping it alive.
        return new AnonymousSaveSearchNetworkController(profileIdProvider,
                                                        page, location,
                                                        new WeakReference<>(this));
    }

    /**
     * Sends a delete save search request to the API for this search if a saved search with this ID exists
     */
    public void handleDeleteSearch() {
        try {
            // searchName is set only by a DB match or a prior subscribe; without either, there is
            // nothing to delete.
            if (StringHelper.isEmpty(searchName)) {
                TMGLog.eLogErrorAndCrashInDev("at_data", "searchName is empty when handling Delete Search", false);
            } else {
                // Looks the server id up by name, so it relies on names being unique in the DB.
                generateAnonymousSaveSearchNetworkController().deleteSavedSearchCall(SavedSearches.getSavedSearchIdFromDB(searchName));
            }
        } catch (NullPointerException ne) {
            TMGLog.eLogErrorAndCrashInDev("at_ui", "Null pointer exception while delete saved search", false);
        } catch (IllegalArgumentException ie) {
            TMGLog.eLogErrorAndCrashInDev("at_ui", "IllegalArgumentException while delete saved search", false);
        }
    }

    /**
     * Refreshes the data in the SaveSearchController for duplicates
     */
    public void refreshData() {
        initializeSaveSearchInfo();
    }

    @Override
    public void onSaveSearchFailed() {
        // The UI is unlocked even after destroy, because the listener may still be set until
        // onDestroy clears it.
        if (listener != null) {
            listener.onUnlockUI();
        }

        if (!destroyed && isCallbackAvailable()) {
            callbacks.onSaveSearchFailed();
        }
    }

    @Override
    public void onSearchSaved(final boolean isGAEventTrackable) {
        // After destroy, searchParams is null, so writing to the DB here would store an empty
        // search; the response is ignored instead.
        if (destroyed) {
            return;
        }
        saveSearchToDB();

        if (isCallbackAvailable()) {
            callbacks.onSearchSaved(isGAEventTrackable);
        }

        if (listener != null) {
            listener.onUnlockUI();
        }

        // Reports subscription success when the event is not trackable, or when the generic
        // notification channel is on.
        if (!isGAEventTrackable || NotificationUtils.isNotificationChannelEnabled(context, NotificationChannelType.Generic)) {
            if (listener != null) {
                listener.onSubscriptionSuccessful();
            }
        }
    }

    @Override
    public void onSaveSearchErrorResponse() {
        if (listener != null) {
            listener.onUnlockUI();
        }

        if (!destroyed && isCallbackAvailable()) {
            callbacks.onSaveSearchErrorResponse();
        }
    }

    @Override
    public void onDeleteSearchFailed() {
        if (listener != null) {
            listener.onUnlockUI();
        }

        if (!destroyed && isCallbackAvailable()) {
            callbacks.onDeleteSearchFailed();
        }
    }

    @Override
    public void onSearchDeleted() {
        // Skipped after destroy so the local row is only removed while searchName is still the
        // confirmed one.
        if (destroyed) {
            return;
        }

        if (listener != null) {
            listener.onUnlockUI();
        }

        // Deletes by name rather than id, removing every row with this name.
        SSODBHelper.deleteSearch(TraderApplication.getTraderDB(), "search_name=?", new String[] {searchName});

        if (isCallbackAvailable()) {
            callbacks.onSearchDeleted();
        }
    }

    @Override
    public void onDeleteSearchErrorResponse() {
        if (listener != null) {
            listener.onUnlockUI();
        }

        if (!destroyed && isCallbackAvailable()) {
            callbacks.onDeleteSearchErrorResponse();
        }
    }

    @Override
    public boolean isAvailable() {
        // Lets the network controller see this controller as gone once onDestroy has run.
        return !destroyed;
    }

    public void onDestroy() {
        // Clears references so pending network replies cannot reach a finished screen or its
        // Context.
        destroyed = true;
        context = null;
        callbacks = null;
        listener = null;

        searchParams = null;
    }

    @Override
    public void onTermsOfUseClicked() {
        // context is null after onDestroy; these handlers assume the dialog is gone by then.
        AppHelper.startTermsOfUseWebViewActivity(context);
    }

    @Override
    public void onPrivacyClicked() {
        AppHelper.startPrivacyPolicyWebViewActivity(context);
    }

    /**
     * Starts the process of saving a subscription with the API and only once this is successful
     * will the {@link #onSearchSaved(boolean)} method be called which will then save the search
     * to the database.
     */
    @Override
    public void onSubscribeClicked(boolean isSelected, @NonNull String email) {
        // An empty email is logged but not rejected; the request still goes ahead.
        if (TextUtils.isEmpty(email)) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SaveSearchController onSubscribeClicked: Email is empty", true);
        }

        if (context != null) {
            UserAppSharedPref.storeEmailSellerUserEmail(context, email);
        }

        if (listener != null) {
            listener.onSubscribeRequested(isSelected);
        }

        // New id and name must exist before generateSavedSearch reads them.
        generateSaveSearchInfo();
        saveNetworkController = generateAnonymousSaveSearchNetworkController();
        saveNetworkController.handleNotificationToken(email, isSelected, generateSavedSearch(isSelected));
    }

    /**
     * Called if a user cancels the save search dialog
     */
    @Override
    public void onDialogCancelled() {
        if (listener != null) {
            listener.onUnlockUI();
            listener.onSubscribeCancelled();
        }
    }

    /**
     * Sets the vehicle id and vehicle identifier for the SaveSearch
     *
     * @param vehicleId id of the vehicle used for certain configurations of saved searches (VDP, Deeplink Searches)
     * @param vehicleIdentifier identifier String of the vehicle used for certain configurations of saved searches
     */
    public void setVehicleIdsForSaveSearch(final int vehicleId, final String vehicleIdentifier) {
        this.vehicleId = vehicleId;
        this.vehicleIdentifier = vehicleIdentifier;
    }

    /**
     * Updates the SearchParameters for this SaveSearchController
     *
     * @param searchParams updated SearchParameters
     */
    public void updateSearchParams(@NonNull final SearchParameters searchParams) {
        this.searchParams = searchParams;
    }
}

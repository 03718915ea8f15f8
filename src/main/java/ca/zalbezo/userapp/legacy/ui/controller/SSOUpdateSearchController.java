package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;

import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOSavedSearchAdapter;
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOSavedSearchOperationAsyncTask;
import ca.zalbezo.utils.TMGLog;

/**
 * Holds one saved search's details and runs an insert or delete of it as an async task.
 */
public class SSOUpdateSearchController {

    private Activity activity;
    private int searchId;
    private String searchName;
    private String searchQuery;
    private SSOSavedSearchOperationAsyncTask.SavedSearchUiCallback uiCallback;

    /**
     * Constructor
     */
    public SSOUpdateSearchController(Activity activity, int searchId, String searchName, String searchQuery, SSOSavedSearchOperationAsyncTask.SavedSearchUiCallback uiCallback) {
        this.activity = activity;
        this.searchId = searchId;
        this.searchName = searchName;
        this.searchQuery = searchQuery;
        this.uiCallback = uiCallback;
    }

    /**
     * If the save flag is true, save to the garage associated with the user, otherwise
     * remove from the garage associated with the user.
     */
    private void insertOrDeleteSearch(boolean saveFlag) {
        // A null activity is logged and crashes only in dev; elsewhere the call is dropped.
        if (activity == null) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "saveToOrRemoveFromGarage null paremeter", true);
            return;
        }
        if (saveFlag) {
            startUpdateSearchAsyncTask(SSOSavedSearchAdapter.SSOSavedSearchAction.INSERT);
        } else {
            startUpdateSearchAsyncTask(SSOSavedSearchAdapter.SSOSavedSearchAction.DELETE);
        }
    }

    /**
     * Starts the async task to update a save search
     *
     * @param action the type of action to execute whether an insert or delete
     */
    public void startUpdateSearchAsyncTask(SSOSavedSearchAdapter.SSOSavedSearchAction action) {
        // Builds a new task each call, since an AsyncTask can only be executed once.
        SSOSavedSearchOperationAsyncTask updateSavedSearch =
                new SSOSavedSearchOperationAsyncTask(activity, searchId, searchName, searchQuery, action, uiCallback);
        updateSavedSearch.execute(null, null);
    }

    /**
     * Removes an item from the garage
     */
    public void removeSearchFromGarage() {
        insertOrDeleteSearch(false);
    }

    /**
     * Saves an item to the garage
     */
    public void saveSearchToGarage() {
        insertOrDeleteSearch(true);
    }
}

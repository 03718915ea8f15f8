/*
 * Fetches refinement configuration for a vehicle category on a background thread and stores it
 * locally. doInBackground first asks GetRefinementConfigAdapter for a config file name. Only when
 * RefinementParamsFromDBHelper reports that the stored version differs does it download the
 * refinement list with GetRefinementJsonAdapter. onPostExecute receives that list, or null when
 * nothing new was fetched or a call failed. Only for a non-null list does it replace the
 * category's stored data and notify the listener.
 */
package ca.zalbezo.userapp.filters.refinement;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.apiadapter.search.GetRefinementConfigAdapter;
import ca.zalbezo.userapp.apiadapter.search.GetRefinementJsonAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.search.RefinementCacheData;
import ca.zalbezo.userapp.model.search.RefinementStoreToDBHelper;
import ca.zalbezo.userapp.provider.RefinementParamsFromDBHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.List;

public class GetRefinementConfigAsyncTask extends ATAsyncTask<Void, Void, List<RefinementCacheData>> {
    private VehicleCategory category;
    private ITaskCompleted    listener;
    /**
     * Written in doInBackground and read later in storeAndDeliverConfig, so it carries the fetched
     * version name from the background step to the storing step; it stays null if the config call
     * fails or throws.
     */
    private String            configFileName;

    public GetRefinementConfigAsyncTask(VehicleCategory category, ITaskCompleted listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    protected List<RefinementCacheData> doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        GetRefinementConfigAdapter configAdapter = new GetRefinementConfigAdapter(category);
        try {
            configAdapter.callApi();
            if (configAdapter.failed()) {
                TMGLog.eLogErrorAndCrashInDev(getClass().getSimpleName(),
                        "Error: " + configAdapter.getErrorMessageForLog(), true);
            } else {
                configFileName = configAdapter.getRefinementConfigFileName();
            }
        } catch (Exception ex) {
            TMGLog.eLogErrorAndReportToCrashlytics(getClass().getSimpleName(),
                    "Error: Failed to get config file" + ex.getMessage(), ex);
        }

        // A matching stored version skips the download and falls through to return null, so
        // neither storing nor the callback happens.
        if (!RefinementParamsFromDBHelper.isExistingDbVersion(category, configFileName)) {
            GetRefinementJsonAdapter jsonAdapter = new GetRefinementJsonAdapter(configFileName);
            try {
                jsonAdapter.callApi();
                if (jsonAdapter.failed()) {
                    TMGLog.eLogErrorAndCrashInDev(getClass().getSimpleName(),
                            "Error: " + jsonAdapter.getErrorMessageForLog(), true);
                } else {
                    return jsonAdapter.getRefinementList();
                }
            } catch (Exception ex) {
                TMGLog.eLogErrorAndReportToCrashlytics(getClass().getSimpleName(),
                        "Error: Failed to get Json file" + ex.getMessage(), ex);
            }
        }

        return null;
    }

    private void storeAndDeliverConfig(List<RefinementCacheData> refinementParams) {
        CrashlyticsHelper.log("[APP-7535]: get new refinement config");
        // Rows for every category ID derived from this category are deleted first, so the new list
        // replaces the old data instead of merging with it.
        RefinementParamsFromDBHelper.deleteLocalRefinementData(CategoryLevelHelper
                .getCategoryIDsForCategory(this.category, null, ATApp.getApp().getResources()));
        boolean isStored = RefinementStoreToDBHelper.storeRefinementParamsToDB(refinementParams, this.configFileName);
        // The listener is optional and is told only whether storing succeeded.
        if (listener != null) {
            listener.onRefinementConfigTaskLoaded(isStored);
        }
    }

    @Override
    protected void onPostExecute(List<RefinementCacheData> refinementParams) {
        // A null result means the stored data is current or a call failed; in both cases the
        // stored data is left untouched and the listener is not called.
        if (refinementParams != null) {
            storeAndDeliverConfig(refinementParams);
        }
    }

    public interface ITaskCompleted {
        void onRefinementConfigTaskLoaded(boolean isSuccess);
    }
}

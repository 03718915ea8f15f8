/*
 * Fetches a vehicle category's refinement configuration on a background thread in two calls. The
 * config call supplies a file name. Unless the database already holds that version for the
 * category, the JSON call then downloads the refinement list. Back on the main thread, a non-null
 * list causes the local refinement data for the category's ids to be deleted and the new list to
 * be stored under that file name. The listener is then told whether storing succeeded. The file
 * name lives in a field because doInBackground sets it and storeRefinements reads it afterwards.
 */
package ca.zalbezo.userapp.asyntasks.search;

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
    private ITaskCompleted listener;
    private VehicleCategory category;
    /**
     * This is assigned only when the config call succeeds. Otherwise it stays null and is still
     * handed to the version check and the JSON adapter.
     */
    private String refinementFileName;

    public GetRefinementConfigAsyncTask(VehicleCategory category, ITaskCompleted listener) {
        this.category = category;
        this.listener = listener;
    }

    public interface ITaskCompleted {
        void onRefinementConfigTaskLoaded(boolean success);
    }

    @Override
    protected List<RefinementCacheData> doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");
        GetRefinementConfigAdapter refinementConfigAdapter = new GetRefinementConfigAdapter(category);
        try {
            refinementConfigAdapter.callApi();
            // Errors from the config call are logged and execution continues; the version check
            // below still runs.
            if (refinementConfigAdapter.failed()) {
                TMGLog.eLogErrorAndCrashInDev(getClass().getSimpleName(), "Error: " + refinementConfigAdapter.getErrorMessageForLog(), true);
            } else {
                refinementFileName = refinementConfigAdapter.getRefinementConfigFileName();
            }
        } catch (Exception ex) {
            TMGLog.eLogErrorAndReportToCrashlytics(getClass().getSimpleName(), "Error: Failed to get config file" + ex.getMessage(), ex);
        }

        // The download is skipped when the database already matches this category and file name,
        // which leads to a null result.
        if (!RefinementParamsFromDBHelper.isExistingDbVersion(category, refinementFileName)) {
            GetRefinementJsonAdapter refinementJsonAdapter = new GetRefinementJsonAdapter(refinementFileName);
            try {
                refinementJsonAdapter.callApi();
                if (refinementJsonAdapter.failed()) {
                    TMGLog.eLogErrorAndCrashInDev(getClass().getSimpleName(), "Error: " + refinementJsonAdapter.getErrorMessageForLog(), true);
                } else {
                    // This is the only path that can return a list. Any adapter failure, exception
                    // or existing version falls through to null.
                    return refinementJsonAdapter.getRefinementList();
                }
            } catch (Exception ex) {
                TMGLog.eLogErrorAndReportToCrashlytics(getClass().getSimpleName(), "Error: Failed to get Json file" + ex.getMessage(), ex);
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(List<RefinementCacheData> refinementList) {
        // A null result means nothing is stored and the listener is never called.
        if (refinementList != null) {
            storeRefinements(refinementList);
        }
    }

    private void storeRefinements(List<RefinementCacheData> refinementList) {
        // clean old data if new parameter was found from config file
        CrashlyticsHelper.log("[APP-7535]: get new refinement config");
        // The old rows for the category's ids are deleted first, so previous refinement data does
        // not sit alongside the newly stored set.
        RefinementParamsFromDBHelper.deleteLocalRefinementData(CategoryLevelHelper.getCategoryIDsForCategory(category, null, ATApp.getApp().getResources()));

        boolean stored = RefinementStoreToDBHelper.storeRefinementParamsToDB(refinementList, refinementFileName);
        // The listener may be null. In that case the data is still stored, but no one is notified.
        if (listener != null) {
            listener.onRefinementConfigTaskLoaded(stored);
        }
    }
}

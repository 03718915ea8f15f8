/*
 * Runs GetPopupLogicManagerAdapter synchronously on a background thread and sends any failure to
 * Crashlytics. It publishes no result and no progress.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.popuplogicmanager;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseWebServiceApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.popuplogicmanager.GetPopupLogicManagerAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.CrashlyticsHelper;

public class GetPopupLogicManagerAsyncTask extends ATAsyncTask<Void, String, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        BaseWebServiceApiAdapter getPopupLogicManagerAdapter = new GetPopupLogicManagerAdapter();
        getPopupLogicManagerAdapter.callApi();
        if (getPopupLogicManagerAdapter.failed()) {
            // The error is logged with the task name prefixed to the adapter's message, so the
            // Crashlytics report identifies where it came from.
            CrashlyticsHelper.logError(new Exception("GetPopupLogicManagerAsyncTask:" + getPopupLogicManagerAdapter.getCrashlyticErrorMessage()));
        }
        return null;
    }
}

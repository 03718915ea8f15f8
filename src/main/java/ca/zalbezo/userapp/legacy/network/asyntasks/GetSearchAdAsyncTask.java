/*
 * Paginated ad search task. In the background it calls the ad search API for the given parameters,
 * stores the returned vehicles, and keeps the results, the content URL and any location the server
 * resolved. On the main thread it passes results to the callback's handleResult, or an error
 * message to handleError. Once cancelled, it drops the callback and reports nothing.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.content.Context;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetAdSearchAdapter;
import ca.zalbezo.userapp.legacy.paginate.AbstractPaginateAsyncTask;
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;

public class GetSearchAdAsyncTask extends AbstractPaginateAsyncTask<Void, Integer, Boolean> {

    private IPaginateCallback<ATVehicle> callback;
    private SearchParameters searchParameters;
    private PaginateResult<ATVehicle> searchResults;
    private String contentUrl;
    private String errorMessage;

    public GetSearchAdAsyncTask(IPaginateCallback<ATVehicle> callback, SearchParameters searchParameters) {
        this.callback = callback;
        this.searchParameters = searchParameters;
        searchResults = null;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A missing callback or parameters, cancellation, or no connection each return false with
        // errorMessage unset, so onPostExecute later fills in the generic error text.
        if (callback == null || searchParameters == null) {
            return false;
        }

        if (isCancelled() || !AndroidUtils.checkConnection(ATApp.getApp())) {
            return false;
        }

        GetAdSearchAdapter getAdSearchAdapter = new GetAdSearchAdapter(searchParameters);
        getAdSearchAdapter.callApi();
        getAdSearchAdapter.storeVehicleData();
        searchResults = getAdSearchAdapter.getSearchResults();
        SearchLocation location = getAdSearchAdapter.getSearchLocation();
        // The server's resolved city, postal code and province overwrite the location inside the
        // caller's SearchParameters object, which is later handed back through handleResult.
        if (location != null) {
            searchParameters.getLocation().setCity(location.getCity());
            searchParameters.getLocation().setPostalCode(location.getPostalCode());
            searchParameters.getLocation().setProvinceAbbreviation(location.getProvinceAbbreviation());
        }
        contentUrl = getAdSearchAdapter.getContentUrl();
        // Failure is checked after the data was stored and the fields set. The Crashlytics report
        // is wrapped so its own exception cannot stop the error from being recorded as no matching
        // vehicles.
        if (getAdSearchAdapter.failed()) {
            Exception logError = new Exception("GetSearchAdAsynTask searching failed: " + getAdSearchAdapter.getErrorMessageForLog());
            try {
                CrashlyticsHelper.logHttpError(getAdSearchAdapter.getHttpResponseCode(), getAdSearchAdapter.getFullUrl(), getAdSearchAdapter.getElapsedTime(), getAdSearchAdapter.getErrorDataString(), getAdSearchAdapter.getException());
            } catch (Exception crashLogEx) {
                crashLogEx.printStackTrace();
            }
            logError(R.string.error_no_matching_vehicles_found, logError);
            return false;
        }

        // Success requires a non-null result set even when the adapter did not fail.
        return searchResults != null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_service", "GetSearchAdAsynTask is cancelled");
        }
        // Clearing the callback ensures no result or error reaches it after cancellation.
        this.callback = null;
    }

    @Override
    protected void onPreExecute() {
        // With no callback the task cancels itself, and doInBackground would return false at its
        // null check anyway.
        if (callback == null) {
            ATLog.e("at_api", "GetSearchAdAsyncTask onPreExecute null handler");
            this.cancel(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (isCancelled()) {
            return;
        }
        if (success) {
            if (searchResults != null) {
                if (callback != null) {
                    callback.handleResult(searchResults, searchParameters.getLocation(), contentUrl, searchParameters);
                }
            } else if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_service", "GetSearchAdAsynTask This is an aborted call");
            }
        } else {
            if (StringHelper.isEmpty(errorMessage)) {
                logError(ca.zalbezo.utils.android.R.string.error, null);
            }
            if (callback != null) {
                callback.handleError(errorMessage);
            }
        }
    }

    /**
     * Resolves the resource text through the application context and stores it as the message
     * later passed to handleError. It then logs that message with the optional exception.
     */
    private void logError(int rsrc, Exception ex) {
        Context context = ATApp.getApp();
        errorMessage = context.getResources().getString(rsrc);
        ATLog.e("at_service", errorMessage, ex);
    }
}

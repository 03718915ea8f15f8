/*
 * Loads the last-search landing page widget. doInBackground runs an ad search with parameters that
 * must first be set through setSearchParameters. onPostExecute fills the widget with the filtered
 * results and passes it to the listener.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetAdSearchAdapter;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.landingpage.LastSearchWidget;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

public class GetLastSearchAsyncTask extends GetWidgetAsyncTaskBase {

    /**
     * Carries the finished search from the background step to onPostExecute.
     */
    private GetAdSearchAdapter adapter;
    private LastSearchWidget widget;
    private SearchParameters searchParameters;

    public GetLastSearchAsyncTask (LastSearchWidget widget) {
        this.widget = widget;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A missing SearchParameters is reported through TMGLog before the search is attempted.
        if (searchParameters == null) {
            TMGLog.eLogErrorAndCrashInDev(getClass().getSimpleName(), "doInBackground: did you forget to set the SearchParameters?", false);
        }
        adapter = new GetAdSearchAdapter(searchParameters);
        adapter.callApi();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The base call runs first so the pending-widget count drops even when the listener is
        // missing.
        super.onPostExecute(aVoid);
        if (mListener == null) {
            ATLog.e(getClass().getSimpleName(), "onPostExecute: Listener is null.");
            return;
        }

        if (adapter == null) {
            return;
        }

        // A failed search sends its log message to onError. A successful search with a null
        // result, a null list or no vehicles calls neither listener method.
        if (adapter.failed()) {
            ATLog.e(getClass().getSimpleName(), adapter.getErrorMessageForLog());
            if (mListener != null) {
                mListener.onError(adapter.getErrorMessageForLog());
            }
        } else {
            PaginateResult<ATVehicle> resultsPaginateResult = adapter.getSearchResults();
            if (resultsPaginateResult != null && resultsPaginateResult.getDataList() != null) {
                if (resultsPaginateResult.getDataList().size() > 0) {
                    // Results pass through LandingPageWidgetBuilder.filter before being stored on
                    // the widget that was given to the constructor.
                    widget.setData(LandingPageWidgetBuilder.filter(resultsPaginateResult.getDataList()));
                    mListener.onGetWidgetComplete(widget);
                }
            }
        }
    }
}

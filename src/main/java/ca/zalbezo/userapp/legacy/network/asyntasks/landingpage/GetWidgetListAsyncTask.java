/*
 * Fetches the list of landing page widgets for the given search parameters through
 * GetWidgetListAdapter. It reports either the list or an error to a listener registered with
 * setListener.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import ca.zalbezo.userapp.legacy.network.apiadapter.landingpage.GetWidgetListAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.utils.ATLog;

import java.util.List;

public class GetWidgetListAsyncTask extends ATAsyncTask<Void, Void, Void> {

    /**
     * Delivers a whole widget list rather than the single widget of GetWidgetAsyncTaskListener.
     */
    public interface GetWidgetListAsyncTaskListener {
        void onGetWidgetListComplete(List<BaseWidget> widgets);
        void onError(String errorMessage);
    }

    private GetWidgetListAdapter adapter;
    private GetWidgetListAsyncTaskListener listener;

    private SearchParameters searchParameters;

    public GetWidgetListAsyncTask(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    public void setListener(GetWidgetListAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ATLog.d(this.getClass().getSimpleName(), " started.");
        // Without a listener the API is not called, and onPostExecute returns before touching the
        // adapter.
        if (listener == null) {
            return null;
        }

        adapter = new GetWidgetListAdapter(searchParameters);
        adapter.callApi();
        return null;
    }

    /**
     * This class extends ATAsyncTask directly rather than GetWidgetAsyncTaskBase, so
     * getPendingWidgetCount does not count it.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        ATLog.d(this.getClass().getSimpleName(), " finished.");
        if (listener == null) {
            return;
        }

        // On failure the adapter's log message is both logged and passed to onError.
        if (adapter.failed()) {
            ATLog.e(this.getClass().getSimpleName(), "Error: " + adapter.getErrorMessageForLog());
            listener.onError(adapter.getErrorMessageForLog());
        } else {
            listener.onGetWidgetListComplete(adapter.getWidgetList());
        }
    }
}

/*
 * Loads a search-listing widget for a given source through GetWidgetAdapter and hands the widget,
 * or the adapter's error message, to the listener.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import ca.zalbezo.userapp.legacy.network.apiadapter.landingpage.GetWidgetAdapter;
import ca.zalbezo.utils.ATLog;

public class GetWidgetAsyncTask extends GetWidgetAsyncTaskBase {

    private GetWidgetAdapter adapter;
    private String source;

    public GetWidgetAsyncTask(String source) {
        this.source = source;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ATLog.d(this.getClass().getSimpleName(), " started.");
        // Without a listener the API call is skipped, and onPostExecute also returns early in that
        // case.
        if (mListener == null) {
            return null;
        }

        adapter = new GetWidgetAdapter(source);
        adapter.callApi();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        ATLog.d(this.getClass().getSimpleName(), " finished.");
        if (mListener == null) {
            return;
        }

        if (adapter.failed()) {
            ATLog.e(this.getClass().getSimpleName(), "Error: " + adapter.getErrorMessageForLog());
            mListener.onError(adapter.getErrorMessageForLog());
        } else {
            // The delivered widget comes from the adapter, not from the widget that was given to
            // the factory.
            mListener.onGetWidgetComplete(adapter.getWidget());
        }
    }
}

/*
 * Runs a refinement query in the background for the given search parameters to find the body type
 * with the highest count. It then reports that body type to the callback on the main thread.
 * Network or authentication errors are logged and leave the result null.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetRefinementItemAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

public class GetBodyTypeAndStoreSearchHistoryAsynTask extends ATAsyncTask<Void, Integer, String> {
    private final GetBodyTypeCallback callback;
    private final SearchParameters searchParameters;

    @Override
    protected String doInBackground(Void... params) {
        GetRefinementItemAdapter refinementItemAdapter = GetRefinementItemAdapter.
                newInstanceToGetBodyTypeWithHighestCount(searchParameters);
        // Stays null when either exception is caught, and onPostExecute then treats that as
        // failure.
        String bodyType = null;
        try {
            refinementItemAdapter.callAppApi();
            bodyType = refinementItemAdapter.getBodyTypeWithHighestCount();
        } catch (NetworkCommunicationException e) {
            ATLog.e("at_api", e);
        } catch (AuthenticationFailedException e) {
            ATLog.e("at_api", e);
        }
        return bodyType;
    }

    @Override
    protected void onPostExecute(String bodyType) {
        // A null or empty body type calls onFail. The callback itself may be null, in which case
        // nothing is reported either way.
        if (StringHelper.isEmpty(bodyType)) {
            ATLog.e("at_data", GetBodyTypeAndStoreSearchHistoryAsynTask.class.getSimpleName() + ": bodyType null");
            if (callback != null)
                callback.onFail();
            return;
        }

        if (callback != null) {
            callback.onSuccess(bodyType);
        }
    }

    public GetBodyTypeAndStoreSearchHistoryAsynTask(SearchParameters searchParameters, GetBodyTypeCallback callback) {
        this.callback = callback;
        this.searchParameters = searchParameters;
    }

    public interface GetBodyTypeCallback {
        void onSuccess(String bodyType);

        void onFail();
    }
}

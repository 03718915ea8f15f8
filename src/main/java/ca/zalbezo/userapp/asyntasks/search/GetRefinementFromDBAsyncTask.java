/*
 * Loads refinement values of a single type from the local database off the main thread, narrowed
 * by the filter map given to the constructor. The resulting list and the container view are then
 * handed to the callback on the main thread, so the caller knows which view to populate.
 */
package ca.zalbezo.userapp.asyntasks.search;

import android.view.ViewGroup;

import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.provider.RefinementParamsFromDBHelper;

import java.util.ArrayList;
import java.util.Map;

public class GetRefinementFromDBAsyncTask extends ATAsyncTask<RefinementParameters, Void, ArrayList<String>> {
    public interface IRefinementParamTaskCallback {
        void getRefinementListFromDb(ArrayList<String> filterParams, ViewGroup container);
    }

    private RefinementParameters.RefinementType refinementType;
    private IRefinementParamTaskCallback callback;
    private Map<String, String> filterParams;
    private ViewGroup container;

    public GetRefinementFromDBAsyncTask(ViewGroup container, Map<String, String> filterParam, RefinementParameters.RefinementType refinementType, IRefinementParamTaskCallback callback) {
        this.refinementType = refinementType;
        this.filterParams = filterParam;
        this.callback = callback;
        this.container = container;
    }

    @Override
    protected ArrayList<String> doInBackground(RefinementParameters... params) {
        // The varargs passed to execute are ignored. The refinement type and filters come only
        // from the constructor fields.
        return RefinementParamsFromDBHelper.getRefinementParamsFromDB(refinementType, filterParams);
    }

    @Override
    protected void onPostExecute(ArrayList<String> listData) {
        // The callback must be non-null because it is invoked without a check. The container is
        // passed back unchanged.
        callback.getRefinementListFromDb(listData, container);
    }
}

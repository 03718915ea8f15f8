/*
 * Fetches vehicle search pages by running one GetSearchAdAsyncTask at a time, casting the
 * parameter to SearchParameters.
 */
package ca.zalbezo.userapp.legacy.paginate;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.asyntasks.GetSearchAdAsyncTask;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.search.SearchParameters;

public class PaginateDownloaderVehicleSearchImpl implements IPaginateDownloader {

    private GetSearchAdAsyncTask searchAdTask;

    public PaginateDownloaderVehicleSearchImpl() {
    }

    @Override
    public void cancelCurrent() {
        if (ATAsyncTask.isTaskAlive(searchAdTask)) {
            searchAdTask.cancel(false);
        }
        // The callback is cleared even on a finished task, and the reference is dropped so the
        // next getPage can start a new task.
        if (searchAdTask != null)
            searchAdTask.nullifyPaginateCallback();
        searchAdTask = null;
    }

    @Override
    public boolean getPage(@NonNull PaginateParameter paginateParameter, @NonNull IPaginateCallback callback) {
        // While the previous task is alive the request is refused with false, so callers must call
        // cancelCurrent first to replace it.
        if (ATAsyncTask.isTaskAlive(searchAdTask))
            return false;

        searchAdTask = new GetSearchAdAsyncTask(callback, (SearchParameters) paginateParameter);
        searchAdTask.executeParallel();
        return true;
    }
}

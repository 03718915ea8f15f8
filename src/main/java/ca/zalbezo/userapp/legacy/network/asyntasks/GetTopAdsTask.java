package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetAdSearchAdapter;
import ca.zalbezo.userapp.model.ownerreview.PaginateOperationIdManager;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.topad.TopAdDataSource;
import ca.zalbezo.userapp.model.topad.TopAdSearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

/**
 * This QueuedTask is used for getting search results at Top Sponsored Ads area.
 * All the data are retrieved from WebService and saved to Application database.
 */
public class GetTopAdsTask extends QueuedTask {
    private TopAdSearchParameters searchParameters;

    public GetTopAdsTask(TopAdSearchParameters param) {
        this.searchParameters = param;
    }

    private void broadcastResult(ArrayList<ATVehicle> vehicleList, int totalCount, boolean succeeded) {
        Intent intent = new Intent("IntentGetTopAds");
        intent.putExtra("PaginateItemsList", vehicleList);
        intent.putExtra("PaginateTotalItemsCount", totalCount);
        intent.putExtra("PaginateParam", searchParameters);
        intent.putExtra("PaginatePageIndex", searchParameters.pageIndex);
        // The flag is the reverse of succeeded, so only a task that did not succeed reports an error.
        intent.putExtra("PaginateNetworkError", !succeeded);
        LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data","topad-- GetTopAdsTask Broadcasting!");
        }
    }

    @Override
    public void execute() {
        // Compared with the operation manager's current id twice, before the request and again
        // before storing, because a newer search can start while the API call is in flight.
        long operationId = searchParameters.getSearchId();
        PaginateOperationIdManager operationIdManager = TopAdDataSource.OPERATION_ID_MGR;
        if (operationIdManager.isNotCurrentOperation(operationId)) {
            // A stale task still broadcasts, with a null list and -1 count, so a receiver waiting
            // on this page is always answered.
            broadcastResult(null, -1, false);
            return;
        }

        // Always random
        SearchParameters params = searchParameters.getParams();
        // This overwrites the sort on the SearchParameters object returned by getParams, so any
        // other holder of that object sees the random sort too.
        params.setSortingString(SearchParameterKeys.SortSearchKey.Random.name());

        GetAdSearchAdapter search = new GetAdSearchAdapter(params);
        search.setIsTopAd(true);
        search.callApi();

        if (search.failed()) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_service", "topad-- GetTopAdsTask failed: " + search.getErrorMessageForLog(), null);
            // A failed search broadcasts a null list and -1 count, so receivers are answered for
            // this page on this path.
            broadcastResult(null, -1, false);
            return;
        }
        if (ATLog.DEBUG_V_ON)
            ATLog.v(ATLog.TAG, "topad-- GetTopAdsTask succeeded.");

        ArrayList<ATVehicle> vehicleList = search.getSearchResults().getDataList();
        // Only store the data while this operation is still the current one
        if (operationIdManager.isCurrentOperation(operationId))
            search.storeVehicleData();

        // The broadcast goes out even when storage was skipped as stale; receivers can check
        // PaginateParam and PaginatePageIndex to drop it.
        broadcastResult(vehicleList, search.getSearchResults().getTotalCount(), true);
    }

    @Override
    public void onAborted() {
        // Called by QueuedTaskExecutor when this task is evicted from the queue before running.
        broadcastResult(null, -1, false);
    }
}

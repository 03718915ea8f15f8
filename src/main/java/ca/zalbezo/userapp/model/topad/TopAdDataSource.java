/*
 * Serves top-ad vehicles page by page for one search, using the shared PaginateDataSource
 * machinery. create starts a new operation id and makes it current on the class-wide manager. The
 * instance then registers itself as page-task creator, so the base class gets one GetTopAdsTask
 * per page from getFetchPageTask and queues it on the executor shared by every instance. Incoming
 * intents update the known total, and getItem wraps positions past that total.
 */
package ca.zalbezo.userapp.model.topad;

import android.content.Intent;
import android.util.Pair;

import ca.zalbezo.userapp.legacy.network.asyntasks.GetTopAdsTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.QueuedTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.QueuedTaskExecutor;
import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;
import ca.zalbezo.userapp.model.ownerreview.PaginateOperationIdManager;
import ca.zalbezo.userapp.model.ownerreview.PaginateParameter;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;

import java.io.Serializable;

public class TopAdDataSource extends PaginateDataSource<ATVehicle> implements Serializable, PaginateDataSource.FetchPageTaskCreator {

    private static final long serialVersionUID = 1L;
    /**
     * Sentinel for a total the server has not reported. It is the default when the intent extra is
     * missing, and while it is set getItem does not wrap positions.
     */
    public static final int SERVER_TOP_AD_COUNT_UNKNOWN = -1;

    private int totalItemsCount;
    /**
     * Static, so every top-ad data source queues its page tasks on this one executor.
     */
    private static final QueuedTaskExecutor queuedTaskExecutor = new QueuedTaskExecutor(3, 2);
    /**
     * Shared by all instances; each call to create overwrites its current id with the newest
     * operation.
     */
    public static final PaginateOperationIdManager OPERATION_ID_MGR = new PaginateOperationIdManager();

    private TopAdDataSource(int totalItemsCount, TopAdSearchParamBase p, long operationId) {
        super(totalItemsCount, p, operationId);
        this.totalItemsCount = totalItemsCount;
        // Registers this instance as the base class's page-task creator, after super has run.
        setFetchPageTaskCreator(this);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "topad-- TopAdDataSource CREATED");
        }
    }

    public static TopAdDataSource create(int totalItemsCount, SearchParameters searchParams) {
        long operationId = PaginateOperationIdManager.genNextPaginateOperationId();
        TopAdDataSource.OPERATION_ID_MGR.setCurrentPaginateOperationId(operationId);

        if (ATLog.DEBUG_V_ON) {
            ATLog.v(ATLog.TAG, "topad-- TopAdDataSource searchId: " + operationId);
        }

        // Asks for 10 results per page, the same value getPageSize returns.
        TopAdSearchParamBase params = new TopAdSearchParamBase(searchParams, 10, operationId);
        return new TopAdDataSource(totalItemsCount, params, params.getSearchId());
    }

    @Override
    public boolean addTaskToPaginateTaskExecutor(QueuedTask task) {
        return queuedTaskExecutor.addTask(task);
    }

    @Override
    public QueuedTask getFetchPageTask(PaginateParameter retrieveTaskDescParams, int nextPageIndex) {

        // Each page task gets a TopAdSearchParameters built from this source's parameters plus the
        // page index.
        GetTopAdsTask taskParams = new GetTopAdsTask(new TopAdSearchParameters((TopAdSearchParamBase) retrieveTaskDescParams, nextPageIndex));
        return taskParams;
    }

    @Override
    public PaginateOperationIdManager getOperationIdManager() {
        return OPERATION_ID_MGR;
    }

    @Override
    public Pair<Boolean, Boolean> handleReveivedIntent(Intent intent) {
        int innerTotalItemsCount = intent.getIntExtra("PaginateTotalItemsCount", SERVER_TOP_AD_COUNT_UNKNOWN);
        // A missing count leaves the last known total in place.
        if (innerTotalItemsCount != SERVER_TOP_AD_COUNT_UNKNOWN)
            totalItemsCount = innerTotalItemsCount;
        return super.handleReveivedIntent(intent);
    }

    public int totalTopAdsCount() {
        return totalItemsCount;
    }

    @Override
    public ATVehicle getItem(int position, boolean skipLoading) {

        // An empty result set yields null for every position.
        if (totalItemsCount == 0) {
            return null;
        }
        // Wraps positions past a known total so the ads repeat: with 7 ads, position 9 becomes 9 %
        // 7 = 2.
        if (position >= totalItemsCount && totalItemsCount != TopAdDataSource.SERVER_TOP_AD_COUNT_UNKNOWN) {
            position = position % totalItemsCount;
        }
        return super.getItem(position, skipLoading);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}

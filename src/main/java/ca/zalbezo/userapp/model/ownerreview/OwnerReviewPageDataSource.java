/*
 * Supplies owner reviews for one year, make and model search page by page by plugging
 * review-specific pieces into PaginateDataSource. Each instance registers itself as the fetch-task
 * creator, so each missing page becomes a GetOwnerReviewsTask carrying a copy of the search
 * parameters plus the page index. Those tasks go to one executor shared by every instance.
 * Received results are checked against a static operation id manager; destroyCurrentOperation
 * moves it to a new id and drops queued tasks, so late results from the old session are ignored.
 */
package ca.zalbezo.userapp.model.ownerreview;

import ca.zalbezo.userapp.legacy.network.asyntasks.GetOwnerReviewsTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.QueuedTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.QueuedTaskExecutor;
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper;
import ca.zalbezo.utils.ATLog;

import java.io.Serializable;

public class OwnerReviewPageDataSource extends PaginateDataSource<OwnerReviewSimple> implements Serializable, PaginateDataSource.FetchPageTaskCreator {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so tasks from all instances share this queue, and destroyCurrentOperation clears it
     * for all of them.
     */
    private static final QueuedTaskExecutor taskExecutor = new QueuedTaskExecutor(3, 2);

    public static final PaginateOperationIdManager OPERATION_ID_MGR = new PaginateOperationIdManager();

    private OwnerReviewPageDataSource(int totalItems, OwnerReviewSearchParamBase parameter, long opId) {
        super(totalItems, parameter, opId);
        // Has to happen before any getItem call, since getItem builds fetch tasks through this
        // creator.
        setFetchPageTaskCreator(this);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "reviewdbg - CREATE OwnerReviewPageDataSource");
        }
    }

    /**
     * Hook create method which create paginateOperationId inside OwnerReviewSearchParamBase.
     *
     */
    public static OwnerReviewPageDataSource create(int totalItems, String year, String make, String model) {
        // Sort index 0 selects CreatedDateDesc and pages hold 20 reviews; the generated id becomes
        // both the parameter's search id and the source's operation id. For received pages to be
        // accepted, a caller has to make this id current in the manager returned by
        // getOperationIdManager().
        OwnerReviewSearchParamBase param = new OwnerReviewSearchParamBase(year, make, model, 0, 20, PaginateOperationIdManager.genNextPaginateOperationId());
        return new OwnerReviewPageDataSource(totalItems, param, param.getSearchId());
    }

    /**
     * Invalidate the current OwnerReviewPageDataSource operation and discard its queued tasks.
     *
     * @see #create(int, String, String, String, int)
     */
    public static synchronized void destroyCurrentOperation() {
        OPERATION_ID_MGR.invalidateCurrentOperation();
        taskExecutor.discardQueuedTasksWithoutNotification();
    }

    @Override
    public boolean addTaskToPaginateTaskExecutor(QueuedTask task) {
        return taskExecutor.addTask(task);
    }


    @Override
    public QueuedTask getFetchPageTask(final PaginateParameter parameter, final int pageIndex) {

        // The cast holds because both create methods build an OwnerReviewSearchParamBase; the copy
        // keeps its operation id and sort and adds the page index.
        final OwnerReviewSearchParameters searchParam = new OwnerReviewSearchParameters((OwnerReviewSearchParamBase) parameter, pageIndex);

        return new GetOwnerReviewsTask(searchParam);
    }

    public PaginateOperationIdManager getOperationIdManager() {
        return OPERATION_ID_MGR;
    }

    public OwnerReview getOwnerReviewFromDB(int pageIndex) {
        // The argument goes to getItem as an item position; if that item isn't loaded, null is
        // returned and a page fetch may be queued. Otherwise the full review is read from the
        // cache under the same number and this source's operation id.
        final OwnerReviewSimple simple = getItem(pageIndex, true);

        if (simple == null) {
            return null;
        }
        return SearchContentProviderHelper.getCachedOwnerReviewData(pageIndex, getOperationId());
    }

    public static OwnerReviewPageDataSource create(int totalItems, String year, String make, String model, int sort) {
        OwnerReviewSearchParamBase param = new OwnerReviewSearchParamBase(year, make, model, 0, 20, PaginateOperationIdManager.genNextPaginateOperationId());
        // Sort has to be an index into SORT_KEYS, 0 to 4, or setSort throws.
        param.setSort(sort);
        return new OwnerReviewPageDataSource(totalItems, param, param.getSearchId());
    }
}

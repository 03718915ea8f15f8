/*
 * Backs a list of totalItems entries with lazily created pages of 20, fetching missing pages
 * through tasks that subclasses build and queue. getItem maps a position to a page and creates the
 * page on first use. When the item is absent and the page is empty and idle, it asks the
 * FetchPageTaskCreator for a task and hands it to addTaskToPaginateTaskExecutor. Results come back
 * as an Intent to handleReveivedIntent, which drops them unless their operation id is the
 * manager's current one, then fills the page and clears its running state. setFetchPageTaskCreator
 * has to be called before the first fetch.
 */
package ca.zalbezo.userapp.model.ownerreview;

import android.content.Intent;
import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.legacy.network.asyntasks.QueuedTask;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class PaginateDataSource<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One slot per page, null until getItem first touches that page; length is the ceiling of
     * totalItems over the page size.
     */
    private PaginatablePage<T>[] pages;
    private final long operationId; // operation Id refer to a uniquely identify a paginate download session.
    private int totalItems;

    private FetchPageTaskCreator fetchTaskCreator;
    /**
     * Passed unchanged to every fetch task the creator builds.
     */
    private PaginateParameter parameter;

    public PaginateDataSource(int items, PaginateParameter parameter, long paginateOperationId) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "paginate - CREATE PaginateDataSource opId=" + paginateOperationId);
        }
        this.totalItems = items;
        // Sized from totalItems before the parameter and id are stored: 45 items give 3 pages, 0
        // items an empty array.
        this.pages = new PaginatablePage[computePageCount()];
        this.parameter = parameter;
        this.operationId = paginateOperationId;
    }

    /**
     * Only grows: a smaller or equal count returns false and changes nothing. Existing pages are
     * copied into the larger array, so loaded items and running states survive.
     */
    public boolean expandTo(int totalItems) {
        if (totalItems > this.totalItems) {
            this.totalItems = totalItems;
            PaginatablePage<T>[] newArray = new PaginatablePage[computePageCount()];
            System.arraycopy(pages, 0, newArray, 0, pages.length);
            pages = newArray;
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_ui", "TestDataSource expandTo " + this.totalItems + " pageCount=" + pages.length);
            }
            return true;
        }

        return false;
    }

    protected int getPageSize() {
        return 20;
    }

    public T getItem(int index, boolean fetchIfNolocalCaching) {
        if (ATLog.DEBUG_V_ON) ATLog.v("at_data", "paginate - getItem for position " + index);

        int pageIndex = PaginatablePage.getPageIndex(index, getPageSize());
        // An out-of-range page is logged and the array grown to cover the position: with 45 items,
        // position 60 is page 3, so expandTo(61) makes ceil(3.05) = 4 pages.
        if (pageIndex < 0 || pageIndex >= pages.length) {
            CrashlyticsHelper.log("PaginateDataSource getItem() array out off boundary  position=" + index + " downloadIfMissing=" + fetchIfNolocalCaching +
                    " pageIndex=" + pageIndex + " mPageList.length=" + pages.length + " mTotalItems=" + totalItems);
            expandTo(index + 1);
        }

        PaginatablePage<T> page = pages[pageIndex];
        if (page == null) {
            page = new PaginatablePage<T>(pageIndex);
            pages[pageIndex] = page;
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_data", "paginate - getItem create page for page:" + pageIndex);
            }
        }

        // Null here means the item isn't loaded yet; the method still returns null after queuing a
        // fetch, and callers ask again later.
        T item = page.getItem(PaginatablePage.getItemIndexOnPage(index, getPageSize()));

        if (item == null) {
            // A page already RUNNING within its 20-second window is left alone, so repeated calls
            // for items on one page queue a single task.
            if (!page.isDownloadingTaskRunning() && fetchIfNolocalCaching) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_data", "paginate - getItem need to download for page " + pageIndex);
                }

                // A page that has items but too few for this position is only logged, not
                // re-fetched here; refetchDataIfPageIsNotRunning replaces the page to force that.
                if (page.getItemList().size() > 0) {
                    ATLog.e("at_data", "paginate - getItem getting missing items - " +
                            (AndroidUtils.isFrench() ? "French" : "English") +
                            " position: " + PaginatablePage.getItemIndexOnPage(index, getPageSize())
                            + " size: " + page.getItemList().size());

                } else if (addTaskToPaginateTaskExecutor(fetchTaskCreator.getFetchPageTask(parameter, pageIndex))) {
                    // Marked running only when the executor accepts the task, so a rejected task
                    // leaves the page idle for a later retry.
                    page.newTaskStarted();
                }
            }
        }
        return item;
    }

    public abstract boolean addTaskToPaginateTaskExecutor(QueuedTask task);

    private int computePageCount() {
        // Ceiling division so a partial last page counts: 41 items make 3 pages.
        return (int) Math.ceil(totalItems * 1.0 / getPageSize());
    }

    public int getTotalNumber() {
        return totalItems;
    }

    public void setFetchPageTaskCreator(FetchPageTaskCreator fetcher) {
        this.fetchTaskCreator = fetcher;
    }

    /**
     * Given an abstract {@link FetchPageTaskCreator}, derived class can create concrete {@link QueuedTask} without mote details
     *
     */
    public static interface FetchPageTaskCreator {
        QueuedTask getFetchPageTask(final PaginateParameter parameter, final int pageIndex);
    }

    public long getOperationId() {
        return operationId;
    }

    public PaginateParameter getPaginateParameter() {
        return parameter;
    }


    public abstract PaginateOperationIdManager getOperationIdManager();

    public Pair<Boolean, Boolean> handleReveivedIntent(Intent intent) {
        PaginateParameter paginateParameter = Api33Kt.serializable(intent, "PaginateParam", PaginateParameter.class);
        // Results from a superseded session return (false, false) and leave the pages untouched,
        // even if they carried a network error.
        if (getOperationIdManager().isNotCurrentOperation(paginateParameter.mPaginateOperationId)) {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_data", "paginate operation id expires: " + paginateParameter.mPaginateOperationId);
            }
            return Pair.create(false, false);
        }

        boolean isThereData = false;
        ArrayList<T> itemList = Api33Kt.serializable(intent, "PaginateItemsList", ArrayList.class);
        boolean hasNetworkError = intent.getBooleanExtra("PaginateNetworkError", false);
        // -1 when the extra is missing, which fails the range check below.
        int pageIndex = intent.getIntExtra("PaginatePageIndex", -1);

        if (pageIndex >= 0 && pageIndex < pages.length) {
            PaginatablePage<T> page = pages[pageIndex];
            if (page != null) {
                page.fillItemListAndSetAsIdle(itemList); //itemList can be null!! handled there
                // The first value is true only for a non-empty list; an empty or null list still
                // marks the page idle.
                isThereData = (itemList != null && itemList.size() > 0);

            } else {
                // Debuggable builds throw; other builds report no data and pass the network error
                // flag through.
                if (ATApp.isManifestDebuggable()) {
                    throw new RuntimeException("PaginatablePage should not be null for " + pageIndex);
                }
                return Pair.create(false, hasNetworkError);
            }
        } else {
            // Same handling as a missing page: throw in debuggable builds, otherwise no data with
            // the network error flag.
            if (ATApp.isManifestDebuggable()) {
                throw new RuntimeException("Invalid pageIndex " + pageIndex);
            }
            return Pair.create(false, hasNetworkError);
        }
        return Pair.create(isThereData, hasNetworkError);
    }

    /**
     * Force a page refetch to get fresh data. The page must not be running.
     */
    public void refetchDataIfPageIsNotRunning(int position) {
        int pageIndex = PaginatablePage.getPageIndex(position, getPageSize());
        PaginatablePage<T> page = pages[pageIndex];
        // Nothing happens when the page was never created or is still running within its window.
        if (page != null) {
            if (!page.isDownloadingTaskRunning()) {
                // Swapping in an empty idle page makes the getItem call below queue a fresh fetch.
                pages[pageIndex] = new PaginatablePage<T>(pageIndex);
                getItem(position, true);
            }
        }
    }

    /**
     * Reset a list of pages to be able to be re-run again
     */
    public void setPageTaskStateToIdle(ArrayList<Integer> pageIndexList) {
        // Only the state changes and loaded items stay, so getItem re-fetches only pages that are
        // still empty.
        for (Integer pageIndex : pageIndexList) {
            if (pages[pageIndex] != null) {
                pages[pageIndex].setTaskState(PaginatablePage.DownloadTaskState.IDLE);
            }
        }
    }

    public void setAllPageTaskStateToIdle() {
        // Covers every created page rather than a given list; null slots are skipped.
        for (PaginatablePage<T> page : pages) {
            if (page != null) {
                page.setTaskState(PaginatablePage.DownloadTaskState.IDLE);
            }
        }
    }
}

/*
 * Holds one page of paginated items and whether a download for it is in progress.
 * PaginateDataSource maps item positions to pages with the static index helpers and marks a page
 * running when it queues a fetch. When results arrive, it fills the page through
 * fillItemListAndSetAsIdle. A running state expires after 20 seconds, so a fetch that never
 * reports back stops blocking the page.
 */
package ca.zalbezo.userapp.model.ownerreview;

import ca.zalbezo.utils.ATLog;

import java.io.Serializable;
import java.util.ArrayList;

public class PaginatablePage<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum DownloadTaskState {IDLE, RUNNING}

    private final ArrayList<T> items;
    public final int pageIndex;
    private DownloadTaskState taskState;
    /**
     * -1 until newTaskStarted; compared against the timeout only while the state is RUNNING.
     */
    private long taskStartTime = -1;

    public PaginatablePage(int pageIndex) {
        this.items = new ArrayList<T>();
        this.pageIndex = pageIndex;
        taskState = DownloadTaskState.IDLE;
    }

    /**
     * Integer division: item 45 with page size 20 falls on page 2, at position 5 from
     * getItemIndexOnPage.
     */
    public static int getPageIndex(int itemIndex, int pageSize) {
        return itemIndex / pageSize;
    }

    public static int getItemIndexOnPage(int itemIndex, int pageSize) {
        return itemIndex % pageSize;
    }

    public void fillItemListAndSetAsIdle(ArrayList<T> reviewSimpleList) {
        // The list is replaced, not merged; a null argument leaves the page empty but still marks
        // it idle.
        items.clear();

        if (reviewSimpleList != null) {
            items.addAll(reviewSimpleList);
        } else {
            ATLog.w("at_api", "reviewdbg - setOwnerReviewSimpleList get NULL reviews");
        }


        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "reviewdbg - set page state to IDLE upon get reviews" + pageIndex);
        }

        taskState = DownloadTaskState.IDLE;
    }

    public T getItem(int index) {
        // An index past the loaded items returns null, which the data source treats as not yet
        // loaded.
        if (items.size() == 0) {
            return null;
        } else if (index >= items.size()) {
            return null;
        } else {
            return items.get(index);
        }
    }

    public ArrayList<T> getItemList() {
        // Returns the live list, not a copy.
        return items;
    }

    public boolean isDownloadingTaskRunning() {
        // RUNNING counts only within 20000 ms of newTaskStarted; after that the page reports idle,
        // so getItem may queue another fetch.
        if (!taskState.equals(DownloadTaskState.IDLE) && System.currentTimeMillis() - taskStartTime <= 20000L) {
            return true;
        }

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "reviewdbg - isTaskRunning taskState: " + taskState + " elapse time=" + (System.currentTimeMillis() - taskStartTime) + " pageId=" + pageIndex);
        }

        return false;
    }

    public void newTaskStarted() {
        taskState = DownloadTaskState.RUNNING;
        taskStartTime = System.currentTimeMillis();
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "reviewdbg - newTaskStarted for page:" + pageIndex + " mTaskState=" + taskState);
        }
    }

    public void setTaskState(DownloadTaskState taskState) {
        this.taskState = taskState;
    }

}

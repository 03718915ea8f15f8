/*
 * Gives search screens a shared view of paginated vehicle results: subclasses assign mAtPaginator
 * and fill mOrganicList, and each query here reads paginator state or compares it with the list
 * size. Subclasses also receive page callbacks and decide what a footer click does.
 */
package ca.zalbezo.userapp.legacy.search;

import androidx.annotation.VisibleForTesting;

import ca.zalbezo.userapp.legacy.paginate.AtPaginator;
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.srp.vehicleFooter.VehicleFooterController;

import java.util.ArrayList;

public abstract class AbstractSearchController implements IPaginateCallback<ATVehicle> {

    public enum SearchResultState {
        Unknown,
        FreshSearch,
        ShowResult,
        ShowFirstPageError,
        BadState,
    }

    public enum ErrorHandleMethod {
        DO_NOTHING_SILENTLY,
        FINISH_ACTIVITY_WITH_TOAST,
        SHOW_DIALOG_TO_RETRY_AND_CANCEL,
        SHOW_DIALOG_TO_RETRY_AND_QUIT,
        SHOW_DIALOG_TO_QUIT
    }

    /**
     * Must be assigned before any method below runs, since each one dereferences it without a null
     * check.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public AtPaginator<ATVehicle> mAtPaginator;

    /**
     * Items loaded so far; its size sets the remaining count and whether any footer shows.
     */
    protected final ArrayList<VehicleBasicInfo> mOrganicList = new ArrayList<>();

    public abstract void handleFooterClicked(VehicleFooterController.VehicleFooterMode footerMode);

    public SearchResultState getPaginateState() {
        return mAtPaginator.getCurrentState();
    }

    public boolean downloadNextPageIfIdleAndNoError() {
        return mAtPaginator.downloadNextPageIfIdleAndNoError();
    }

    public boolean downloadNextPageIfIdleIgnoreError() {
        return mAtPaginator.downloadNextPageIfIdleIgnoreError();
    }

    public boolean lastCallHasError() {
        return mAtPaginator.lastCallHasError();
    }

    public boolean hasMoreResult() {
        return mAtPaginator.hasMore();
    }

    public int getTotalCount() {
        return mAtPaginator.getTotalCount();
    }

    /**
     * Example: a total of 45 with 20 items loaded gives 25; the result is not clamped at zero.
     */
    public int getRemainingCount() {
        return mAtPaginator.getTotalCount() - mOrganicList.size();
    }

    /**
     * A footer shows only when items exist and more pages remain, and an active download wins over
     * an earlier error: 20 items, more pages, no download and a failed last call give SHOW_ERROR.
     */
    public VehicleFooterController.VehicleFooterMode getFooterMode() {
        if (mOrganicList.size() == 0) return VehicleFooterController.VehicleFooterMode.SHOW_NONE;

        if (mAtPaginator.hasMore()) {
            if (mAtPaginator.isDownloading()) {
                return VehicleFooterController.VehicleFooterMode.SHOW_LOADING;
            } else if (mAtPaginator.lastCallHasError()) {
                return VehicleFooterController.VehicleFooterMode.SHOW_ERROR;
            }
        }
        return VehicleFooterController.VehicleFooterMode.SHOW_NONE;
    }
}

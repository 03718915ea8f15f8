/*
 * Drives page-by-page downloading for a search and tracks where the sequence stands.
 * startNewDownload stores the parameter and requests page 0. Later pages come through the
 * next-page methods, each asking the IPaginateDownloader for the page after the last accepted
 * result. The downloader reports back through this class's own handleResult or handleError, which
 * update the downloading, error and last-result state before forwarding to the listener. A result
 * whose page index is not the one expected next is treated as an error, so stale or repeated pages
 * never replace the current result.
 */
package ca.zalbezo.userapp.legacy.paginate;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.legacy.search.AbstractSearchController;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.TMGLog;

public class AtPaginator<T> implements IPaginateCallback {

    public static final int FIRST_PAGE = 1;

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public PaginateParameter mPaginateParameter;

    private PaginateResult<T> lastSuccessfulResult = null;
    private boolean lastCallError = false;
    private boolean downloading = false;
    private IPaginateCallback paginateListener;
    private IPaginateDownloader paginateDownloader;

    public AtPaginator(IPaginateCallback listener, IPaginateDownloader searchDownloader) {
        paginateListener = listener;
        paginateDownloader = searchDownloader;
    }

    /**
     * Page 0 starts a fresh sequence, so earlier results and flags are discarded. Any download in
     * flight is cancelled first so only the newest request reports back. downloading takes the
     * downloader's answer, which is false when it refuses to start.
     */
    private boolean downloadPage(final int pageIndex) {
        if(pageIndex == 0) {
            lastSuccessfulResult = null;
            downloading = false;
            lastCallError = false;
        }

        paginateDownloader.cancelCurrent();

        mPaginateParameter.setPageIndex(pageIndex);

        downloading = paginateDownloader.getPage(mPaginateParameter, this);

        return downloading;
    }

    /**
     * The vehicle search downloader casts the parameter to SearchParameters, so the parameter
     * later passed to startNewDownload must be one.
     */
    public static AtPaginator<ATVehicle> makeVehicleSearchPaginator(final IPaginateCallback listener) {
        PaginateDownloaderVehicleSearchImpl vehicleSearchDownloader = new PaginateDownloaderVehicleSearchImpl();

        return new AtPaginator<>(listener, vehicleSearchDownloader);
    }

    public void cancel() {
        paginateDownloader.cancelCurrent();
        downloading = false;
    }

    /**
     * After a failed call this refuses to continue until a new download starts, a page succeeds,
     * or the ignore-error variant retries.
     */
    public boolean downloadNextPageIfIdleAndNoError() {
        if(lastCallError) {
            return false;
        }
        else {
            return downloadNextPageIfIdleIgnoreError();
        }
    }

    /**
     * A failed call leaves the last successful result unchanged, so a retry here asks again for
     * the page that failed. Returns false while a download is running or when no pages remain.
     */
    public boolean downloadNextPageIfIdleIgnoreError() {
        if(downloading) {
            return false;
        }

        final int pageIndex = getNextPageIndex();

        if(pageIndex < 0) {
            return false;
        }

        return downloadPage(pageIndex);
    }

    /**
     * With a parameter but no accepted page, a running download means the first page is loading
     * and an error means it failed. Neither case means the state is inconsistent.
     */
    public AbstractSearchController.SearchResultState getCurrentState() {
        if(mPaginateParameter == null) {
            return AbstractSearchController.SearchResultState.Unknown;
        }
        else if(lastSuccessfulResult == null) {
            if(isDownloading()) {
                return AbstractSearchController.SearchResultState.FreshSearch;
            }
            else if(lastCallError){
                return AbstractSearchController.SearchResultState.ShowFirstPageError;
            }
            else
            {
                return AbstractSearchController.SearchResultState.BadState;
            }
        }
        else {
            return AbstractSearchController.SearchResultState.ShowResult;
        }
    }

    public PaginateResult<T> getLastSuccessfulResult() {
        return lastSuccessfulResult;
    }

    /**
     * Example: a last result at page 2 with items left gives 3, with none left gives -1, and no
     * result yet gives 0.
     */
    public int getNextPageIndex() {
        if(lastSuccessfulResult == null) {
            return 0;
        }
        else {
            if(lastSuccessfulResult.hasMore()) {
                return lastSuccessfulResult.getPageIndex() + 1;
            }
            else {
                return -1;
            }
        }
    }

    public IPaginateDownloader getPaginateDownloader() {
        return paginateDownloader;
    }

    public IPaginateCallback getPaginateListener() {
        return paginateListener;
    }

    public PaginateParameter getPaginateParameter() {
        return mPaginateParameter;
    }

    public int getTotalCount() {
        if(lastSuccessfulResult == null) {
            return 0;
        }

        return lastSuccessfulResult.getTotalCount();
    }

    @Override
    public void handleError(final String errorMessage) {
        downloading = false;
        lastCallError = true;

        paginateListener.handleError(errorMessage);
    }

    @Override
    public void handleResult(final PaginateResult result, final SearchLocation searchLocation, final String sortOrderValue, final SearchParameters searchParameters) {
        // A rejected result is logged and turned into handleError with a null message, so the
        // listener never receives it as a result.
        if(verifyResult(result)){
            downloading = false;
            lastCallError = false;
            lastSuccessfulResult = result;
            paginateListener.handleResult(result, searchLocation, sortOrderValue, searchParameters);
        }
        else {
            TMGLog.eLogErrorAndCrashInDev("at_api", "bad result", true);
            handleError(null);
        }
    }

    public boolean hasMore() {
        return getNextPageIndex() >= 0;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean lastCallHasError() {
        return lastCallError;
    }

    /**
     * Clears the parameter too, so getCurrentState reports Unknown and startNewDownload must be
     * called before pages are requested again.
     */
    public void reset() {
        lastSuccessfulResult = null;
        mPaginateParameter = null;
        downloading = false;
        lastCallError = false;
        paginateDownloader.cancelCurrent();
    }

    public void setPaginateCallback(final IPaginateCallback<T> callback) {
        paginateListener = callback;
    }

    public boolean startNewDownload(@NonNull final PaginateParameter paginateParameter) {
        if(paginateParameter == null) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "startNewDownload null parameter", new IllegalArgumentException("null parameter"), true);
            return false;
        }

        mPaginateParameter = paginateParameter;

        return downloadPage(0);
    }

    @Override
    public String toString() {
        return "mPaginateParameter " + mPaginateParameter +
                " mIsDownloading=" + downloading +
                " mLastCallHasError=" + lastCallError +
                " mLastSuccessfulResult" + lastSuccessfulResult;
    }

    /**
     * Example: after page 1 was accepted with more left, only a result for page 2 passes, and a
     * second copy of page 1 is rejected.
     */
    public boolean verifyResult(final PaginateResult result) {
        if(result == null){
            return false;
        }

        int nextPageIndex = getNextPageIndex();

        return result.getPageIndex() == nextPageIndex;
    }

    @Override
    public void notifyDataSetChanged() {
    }
}

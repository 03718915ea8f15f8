/*
 * Keeps at most one snackbar over the given view: onFailed creates it, its Retry action calls the
 * host's callback, and onPause dismisses it.
 */
package ca.zalbezo.userapp.legacy.ui;

import android.view.View;

import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a retry bar over a paginated view when a page failed to load; the retry action hands back
 * to the host.
 */
public class PaginateUIHelper {

    /** Owner of the paginated data source that adapters read from. */
    public interface PaginateDataSourceHost<T> {
        void setDataSource(PaginateDataSource<T> dataSource);

        PaginateDataSource<T> getDataSource();
    }

    public interface RetryCallback {
        void retry();
    }

    private final View mView;
    private final RetryCallback mRetryCallback;
    private Snackbar mSnackbar;

    public PaginateUIHelper(View view, RetryCallback retryCallback) {
        mView = view;
        mRetryCallback = retryCallback;
    }

    /** A page failed on the network: offer a retry, once however many pages failed. */
    public void onFailed() {
        // A bar already shown or queued absorbs further failures, so three failed pages still show
        // one bar.
        if (mSnackbar != null && mSnackbar.isShownOrQueued()) {
            return;
        }
        // Indefinite length keeps the bar up until Retry is tapped or onPause dismisses it.
        mSnackbar = Snackbar.make(mView, ca.zalbezo.utils.android.R.string.error_network, Snackbar.LENGTH_INDEFINITE)
                .setAction(ca.zalbezo.utils.android.R.string.retry, v -> mRetryCallback.retry());
        mSnackbar.show();
    }

    public void onPause() {
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            // Cleared so the next failure after resuming builds a fresh bar.
            mSnackbar = null;
        }
    }
}

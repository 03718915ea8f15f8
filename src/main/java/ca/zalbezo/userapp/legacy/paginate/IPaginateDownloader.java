/*
 * Starts and cancels page requests, reporting each outcome to the given callback.
 */
package ca.zalbezo.userapp.legacy.paginate;

import androidx.annotation.NonNull;

public interface IPaginateDownloader {
    void cancelCurrent();

    boolean getPage(@NonNull final PaginateParameter paginateParameter, @NonNull final IPaginateCallback callback);
}

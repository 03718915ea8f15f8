/*
 * Receives the outcome of a page request: an error message, or one page of results with the search
 * location, sort order and parameters used.
 */
package ca.zalbezo.userapp.legacy.paginate;

import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.model.search.SearchParameters;

public interface IPaginateCallback<T> {
    void handleError(String errorMessage);

    void handleResult(final PaginateResult<T> searchResult,
                      final SearchLocation searchLocation,
                      final String sortOrderValue,
                      final SearchParameters searchParameters);

    void notifyDataSetChanged();
}

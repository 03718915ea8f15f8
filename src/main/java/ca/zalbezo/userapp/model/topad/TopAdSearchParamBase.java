/*
 * Holds the search used for top-ad paging together with its page size and operation id. The main
 * constructor works on the result of SearchParameters.copy. The copy constructor reuses other's
 * SearchParameters object, so page-specific subclasses write into that same object.
 */
package ca.zalbezo.userapp.model.topad;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.model.ownerreview.PaginateParameter;
import ca.zalbezo.userapp.model.search.SearchParameters;

import java.io.Serializable;

public class TopAdSearchParamBase extends PaginateParameter implements Serializable {
	private static final long serialVersionUID = 1L;
    protected SearchParameters mSearchParams;

    public TopAdSearchParamBase(SearchParameters searchParams, int maxResultPerPage, long searchId) {
        super(maxResultPerPage, searchId);
        mSearchParams = SearchParameters.copy(searchParams, ATApp.getApp());
        mSearchParams.setPageSize(maxResultPerPage);
    }

    public SearchParameters getParams() {
    	return mSearchParams;
    }

    /**
     * Returns the operation id passed to the constructor as searchId.
     */
    public long getSearchId(){
    	return mPaginateOperationId;
    }

    public TopAdSearchParamBase(TopAdSearchParamBase other) {
        super(other.maxResultPerPage, other.mPaginateOperationId);
        // Same object as other's, not a new copy.
        mSearchParams = other.mSearchParams;
    }
}

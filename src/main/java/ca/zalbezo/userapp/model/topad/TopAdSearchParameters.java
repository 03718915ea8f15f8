/*
 * One page request: the parent's search parameters plus a page index.
 */
package ca.zalbezo.userapp.model.topad;

import java.io.Serializable;

	public class TopAdSearchParameters extends TopAdSearchParamBase implements Serializable {
	    private static final long serialVersionUID = 1L;
	    public final int pageIndex;

	    public TopAdSearchParameters(TopAdSearchParamBase parentPaginateInfo, int pageIndex) {
	        super(parentPaginateInfo);
	        this.pageIndex = pageIndex;
	        // Also writes the index into the SearchParameters object shared with
	        // parentPaginateInfo.
	        mSearchParams.setPageIndex(pageIndex);
	    }
	}

/*
 * Holds the page index and page size for a paginated request. The index starts at 0 and cannot be
 * set negative, and the size is kept within 1 to 20.
 */
package ca.zalbezo.userapp.legacy.paginate;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

public abstract class PaginateParameter {
	public static final int MAX_PAGE_SIZE = 20;
	
	protected int pageIndex = 0;

	protected int mPageSize = MAX_PAGE_SIZE;

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageIndex(int pageIndex) {
		if(pageIndex<0)
			throw new IllegalArgumentException("pageIndex " + pageIndex + " should not be less than zero");
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
		// An out-of-range size is reported and replaced with 20, so both 0 and 50 end up as 20.
		if(mPageSize<=0 || mPageSize>MAX_PAGE_SIZE) {
			TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, "startNewDownload invalid pageSize " + mPageSize, new IllegalArgumentException("invalid pageSize " + mPageSize), true);
			mPageSize = MAX_PAGE_SIZE;
		}
	}
}

/*
 * Describes one downloaded page: its index, its size, the total item count and the page's items,
 * which stay null until setDataList is called.
 */
package ca.zalbezo.userapp.legacy.paginate;

import java.io.Serializable;
import java.util.ArrayList;

public class PaginateResult<T> implements Serializable{
	private ArrayList<T> dataList;
	private int totalCount;
	private int pageIndex;
	private int pageSize;

	/**
	 * Rejects a negative count or index and a page size of zero or less.
	 */
	public PaginateResult(int pageSize, int pageIndex, int totalCount){
		if(totalCount<0 || pageIndex<0 || pageSize <=0)
			throw new IllegalArgumentException("PaginateResult bad args: " +
					"currentPage=" + pageIndex +
					" totalCount=" + totalCount + 
					" pageSize=" + pageSize);

		this.totalCount = totalCount;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	/**
	 * Rounds up, so 45 items at 20 per page give 3 pages, and zero items still count as one blank
	 * page.
	 */
	public static int calculatePageCount(int pageSize, int totalCount){
		if(totalCount<0 || pageSize<0)
			return 0;
		if(totalCount==0)// at least one blank page to be shown
			return 1;
		if(pageSize==0)// avoid dividing by zero
			return 1;
		return (int)Math.ceil(totalCount*1.0/pageSize);
	}

	public static boolean validateData(int pageSize, int pageIndex, int totalCount){
		return pageIndex < calculatePageCount(pageSize, totalCount) && pageIndex>=0;
	}


	public ArrayList<T> getDataList() {
		return dataList;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * True while items remain past this page. With 20 per page and 45 items, page 1 reaches item
	 * 40 so more remain, while page 2 reaches 60 so none do.
	 */
	public boolean hasMore() {
		if(calculatePageCount(pageSize, totalCount)>pageIndex && ((pageIndex + 1) * pageSize) < totalCount)
			return true;
		else
			return false;
	}

	public void setDataList(ArrayList<T> dataList) {
		this.dataList = dataList;
	}

	@Override
	public String toString() {
		return "Total=" + totalCount + " PageSize=" + pageSize + " PageIndex=" + pageIndex + " dataSizeOfThisPage=" + ((dataList==null)?0:dataList.size());
	}
}

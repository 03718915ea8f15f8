/*
 * Holds the owner review search criteria and selected sort key on top of the page size and
 * operation id from PaginateParameter. The sort is chosen by index into SORT_KEYS and stored as
 * its string, and the copy constructor lets per-page parameters keep the same session id.
 */
package ca.zalbezo.userapp.model.ownerreview;

import java.io.Serializable;

public class OwnerReviewSearchParamBase extends PaginateParameter implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Positions are the sort codes taken by the constructor and setSort; an index outside 0 to 4
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String [] SORT_KEYS=new String[]{"CreatedDateDesc",//newestfirst
                                                         "CreatedDateAsc",//oldestfirst
                                                         "RatingDesc",   //hightestfirst
                                                         "RatingAsc",    //lowestfirst
                                                         "MostHelpful"};

    //search parameter
    public final String year;
    public final String searchMake;
    public final String searchModel;

    private String sort;

    public OwnerReviewSearchParamBase(String year, String make, String model, int sortKeyIndex, int maxResultPerPage, long paginateOperationId) {
        super(maxResultPerPage, paginateOperationId);
        this.year=year;
        this.searchMake=make;
        this.searchModel=model;
        this.sort=SORT_KEYS[sortKeyIndex];
    }

    /**
     * Same value as the operation id; the data source uses it as its own operation id.
     */
    public long getSearchId() {
        return mPaginateOperationId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort( int index ) {
        this.sort = SORT_KEYS[index];
    }

    public OwnerReviewSearchParamBase(OwnerReviewSearchParamBase other) {
        super(other.maxResultPerPage, other.mPaginateOperationId);
        this.year=other.year;
        this.searchMake=other.searchMake;
        this.searchModel=other.searchModel;
        this.sort=other.sort;
    }

}

/*
 * Copies a review search's criteria, sort and operation id, and adds the page index for one page
 * fetch.
 */
package ca.zalbezo.userapp.model.ownerreview;

import java.io.Serializable;

public class OwnerReviewSearchParameters extends OwnerReviewSearchParamBase implements Serializable {

    private static final long serialVersionUID = 1L;

    public final int pageIndex;

    public OwnerReviewSearchParameters(OwnerReviewSearchParamBase parameter, int pageIndex) {
        super(parameter);
        this.pageIndex = pageIndex;
    }

}

/*
 * Carries the page size and operation id that tie a paginated request and its results to one
 * download session, both fixed at construction.
 */
package ca.zalbezo.userapp.model.ownerreview;

import java.io.Serializable;

public class PaginateParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    public final long mPaginateOperationId;
    public final int maxResultPerPage;

    public PaginateParameter(int maxResultPerPage, long paginateOperationId) {
        this.maxResultPerPage = maxResultPerPage;
        this.mPaginateOperationId = paginateOperationId;
    }
}

/*
 * Holds what a review list needs: title plus exact and rounded average ratings, all fixed at
 * construction; OwnerReview extends it with full details.
 */
package ca.zalbezo.userapp.model.ownerreview;

import java.io.Serializable;

public class OwnerReviewSimple implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String title;
    public final Double overallRating;
    public final Double overallRatingRounded;


    public OwnerReviewSimple( String title, Double avgRating, Double avgRatingRounded ) {
        this.title = title;
        this.overallRating = avgRating;
        this.overallRatingRounded = avgRatingRounded;
    }

}

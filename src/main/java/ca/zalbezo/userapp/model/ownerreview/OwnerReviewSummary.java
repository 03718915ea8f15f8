/*
 * Reads the aggregate rating and review count nested under ReviewSummary in a server JSON object.
 * fromJson returns null when the object is null, when the summary is absent or not an object, or
 * when any of its three fields is missing or mistyped. It logs only that last case.
 */
package ca.zalbezo.userapp.model.ownerreview;

import ca.zalbezo.utils.TMGLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerReviewSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String JKEY_REVIEW_SUMMARY = "ReviewSummary";
    public static final String JKEY_AVERAGE_RATING_ROUNDED = "AverageRatingRounded";
    public static final String JKEY_AVERAGE_RATING = "AverageRating";
    public static final String JKEY_TOTAL_REVIEWS = "TotalReviews";

    public final double averageRating;
    public final double averageRatingRounded;
    public final int totalReviewCount;

    public OwnerReviewSummary(double averageRating, double averageRatingRounded, int totalReviewCount) {
        this.averageRatingRounded = averageRatingRounded;
        this.averageRating = averageRating;
        this.totalReviewCount = totalReviewCount;
    }

    public static OwnerReviewSummary fromJson(JSONObject jObject ) {
        if( jObject == null ) {
            return null;
        }
        try {
            // optJSONObject yields null instead of throwing when the key is missing, so an absent
            // summary falls through to return null without logging.
            JSONObject summary = jObject.optJSONObject(OwnerReviewSummary.JKEY_REVIEW_SUMMARY);
            if(  summary != null ) {
                double averageRating = summary.getDouble(OwnerReviewSummary.JKEY_AVERAGE_RATING);
                double averageRatingRounded = summary.getDouble(OwnerReviewSummary.JKEY_AVERAGE_RATING_ROUNDED);
                int totalReviews =  summary.getInt(OwnerReviewSummary.JKEY_TOTAL_REVIEWS);
                return new OwnerReviewSummary(averageRating, averageRatingRounded, totalReviews);
            }
        } catch ( JSONException ex ) {
            // The last argument is passed as true to the logging helper; after logging, the method
            // returns null.
            TMGLog.eLogErrorAndCrashInDev("at_api", "Could not read owner review summary data in JSON object: " + ex.getMessage(), true);
        }

        return null;
    }
}

/*
 * Models one full owner review parsed from a server JSON response, adding content, a formatted
 * creation date, a trailing key segment and per-type ratings to the title and overall ratings kept
 * by OwnerReviewSimple. fromJSON reads the top-level averages first, then the nested review
 * object. It builds the instance only after parsing ends, so a parse failure still yields an
 * object made from whatever was read before the error. The constructor starts the ratings list
 * empty, and fromJSON fills it afterwards.
 */
package ca.zalbezo.userapp.model.ownerreview;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnerReview extends OwnerReviewSimple implements Serializable {

    private static final long serialVersionUID = 1L;

    public static interface OwnerReviewJKey {
        String AVERAGE_RATING = "AverageRating";
        String AVERAGE_RATING_ROUNDED = "AverageRatingRounded";
        String REVIEW = "Review";
        String TITLE = "Title";
        String CONTENT = "Content";
        String KEY = "Key";
        String CREATED_DATE = "CreatedDate";
        String RATINGS = "Ratings";
    }

    public static interface RatingJKey {
        String TYPE = "Type";
        String VALUE = "Value";
    }

    /**
     * One typed score from the review's ratings array; type is the integer read under the Type key
     * and value the number read under the Value key, both kept as given.
     */
    public static class Rating implements Serializable {
        private static final long serialVersionUID = 1L;

        public final int type;
        public final Double value;



        public Rating( int type, Double value ) {
            this.type = type;
            this.value = value;
        }
    }

    public final ArrayList<Rating> ratings;

    public final String createdDate;
    public final String content;
    /**
     * Last comma-separated segment of the review's Key string, trimmed; empty when the key is
     * empty.
     */
    public final String trim;


    public OwnerReview( String title, Double avgRating, Double avgRatingRounded, String trim, String createdDate, String content ) {
        super( title, avgRating, avgRatingRounded );
        this.trim = trim;
        this.createdDate = createdDate;
        this.content = content;
        // Starts empty and stays mutable although the field is final; fromJSON appends the parsed
        // ratings after construction.
        ratings = new ArrayList<Rating>();
    }

    /**
     * Splits on commas with limit -1 so trailing empty segments are kept: "x, y, z" gives "z",
     * while "x, y," gives "" because its last segment is empty. An empty key skips the split and
     * returns "".
     */
    private static String lastSegment( String key ) {
        String lastSegment = "";
        if( !StringHelper.isEmpty( key )) {
            String[] slist = key.split( ",", -1 );
            if( slist != null  && slist.length > 0 ) {
                lastSegment = slist[slist.length - 1];
            }
        }
        return lastSegment.trim();
    }


    public static OwnerReview fromJSON( String jsonOReviewText ) {
        Double averageRating=0.0;
        Double averageRatingRounded=0.0;
        String title = "";
        String trim = "";
        String content = "";
        String createdDate = "";
        ArrayList<Rating> ratingList=new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonOReviewText);

            // getDouble and getString throw JSONException on a missing or mistyped key, which
            // jumps to the catch; fields read before that point keep their parsed values and the
            // rest keep the defaults above.
            averageRating = jsonObject.getDouble(OwnerReviewJKey.AVERAGE_RATING);
            averageRatingRounded=jsonObject.getDouble(OwnerReviewJKey.AVERAGE_RATING_ROUNDED );
            JSONObject review = jsonObject.getJSONObject(OwnerReviewJKey.REVIEW);

            title = review.getString(OwnerReviewJKey.TITLE);
            content = review.getString(OwnerReviewJKey.CONTENT);
            String key = review.getString(OwnerReviewJKey.KEY);
            trim = lastSegment(key);
            long createdDateInMills = StringHelper.convertServerDateToMillis(review.getString(OwnerReviewJKey.CREATED_DATE));
            // The server date is converted to UTC milliseconds, then rendered in local time as
            // day, full month name and four-digit year.
            createdDate = StringHelper.UTCMillisToLocalTimeString(StringHelper.createDateTimeFormatter("dd MMMM yyyy", false, false ), createdDateInMills);

            JSONArray ratings=review.getJSONArray(OwnerReviewJKey.RATINGS);

            if(ratings!=null){
                for (int i = 0; i < ratings.length(); i++) {
                    JSONObject rating = ratings.getJSONObject(i);
                    int type=rating.getInt(RatingJKey.TYPE);
                    Double value=rating.getDouble(RatingJKey.VALUE);
                    ratingList.add(new Rating(type, value));
                }
            }
        } catch (JSONException ex) {
            // The error is only logged; the method still returns a review, with partial ratings if
            // the array failed midway.
            ATLog.e( "at_data", ex);
        }
        OwnerReview oreview= new OwnerReview( title, averageRating, averageRatingRounded,  trim, createdDate, content  );
        oreview.ratings.addAll( ratingList );
        return oreview;
    }

    /**
     * Renders a rating with one decimal place through the shared number formatter.
     */
    public static String getFormattedRating(double value ) {
        return StringHelper.getFormattedDecimalNumberString( value, 1 );
    }
}

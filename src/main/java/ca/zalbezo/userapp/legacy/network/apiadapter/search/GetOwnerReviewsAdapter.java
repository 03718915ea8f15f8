/*
 * Requests one page of owner reviews for a year, make and model search, returns lightweight review
 * objects, and caches each review's raw JSON in the local database. The request sends language,
 * token, search fields, sort, page and page size under "reviewSearch". processResult builds an
 * OwnerReviewSimple and a database row (sequence number, search id, JSON) for every review. It
 * bulk-inserts the rows only when this search id is still the current operation, so results for a
 * superseded search are returned but not written.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search;

import android.content.ContentValues;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSearchParameters;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get the List of Owner Review Adapter
 */
@Instrumented
public class GetOwnerReviewsAdapter extends BaseSearchApiAdapter {
    private OwnerReviewSearchParameters searchParameters;

    /**
     * Stays null when the server returns an empty Reviews array, even though the call succeeds.
     */
    private ArrayList<OwnerReviewSimple> reviews;


    public GetOwnerReviewsAdapter(OwnerReviewSearchParameters os) {
        searchParameters = os;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    @Override
    public final String getAPIPath() {
        return "GetReviews";
    }

    public ArrayList<OwnerReviewSimple> getOwnerReview() {
        return reviews;
    }

    @Override
    public final JSONObject getRequestJSON() throws JSONException {

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_api", "ors--------- " + "GetOwnerReviewsAdapter getRequestData ");
        }

        JSONObject data = new JSONObject();
        data.put("Language", AndroidUtils.isFrench() ? 1 : 0);
        data.put("Token", constructTokenData());

        data.put("Year", searchParameters.year);
        data.put("Make", searchParameters.searchMake);
        data.put("Model", searchParameters.searchModel);
        data.put("Sort", searchParameters.getSort());
        data.put("Page", searchParameters.pageIndex);
        data.put("MaxResults", searchParameters.maxResultPerPage);

        JSONObject req = new JSONObject();
        req.put("reviewSearch", data);

        return req;
    }

    @Override
    public final boolean processResult(JSONObject rootData) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("", "or---------- " + rootData.toString());
        }
        try {
            // getJSONArray throws when Reviews is missing or not an array, which takes the failure
            // branch.
            JSONArray reviewListJsonArray = rootData.getJSONArray("Reviews");

            if (reviewListJsonArray != null && reviewListJsonArray.length() > 0) {
                int arrayLen = reviewListJsonArray.length();
                ContentValues[] reviewValues = new ContentValues[arrayLen];

                reviews = new ArrayList<>();
                // The base uses a fixed 20 per page, not maxResultPerPage. For example, pageIndex
                // 2 numbers its rows 40, 41 and so on.
                int pSeqBase = (searchParameters.pageIndex) * 20;

                for (int i = 0; i < arrayLen; i++) {
                    JSONObject jsonObject = reviewListJsonArray.getJSONObject(i);

                    // Any missing field on any review throws and fails the whole page. Because
                    // insertion happens after the loop, nothing from that page is written.
                    Double rating = jsonObject.getDouble("AverageRating");
                    Double roundedRating = jsonObject.getDouble("AverageRatingRounded");
                    JSONObject reviewData = jsonObject.getJSONObject("Review");
                    String title = reviewData.getString("Title");

                    OwnerReviewSimple review = new OwnerReviewSimple(title, rating, roundedRating);
                    reviews.add(review);

                    ContentValues value = new ContentValues();
                    value.put("review_sequence_no", pSeqBase + i);
                    value.put("review_search_id", String.valueOf(searchParameters.getSearchId()));
                    value.put("review_json", jsonObject.toString());
                    reviewValues[i] = value;

                }
                if (arrayLen > 0) {
                    // If a newer search has started, these rows are dropped, but reviews is still
                    // filled and the call reports success.
                    if (OwnerReviewPageDataSource.OPERATION_ID_MGR.isCurrentOperation(searchParameters.getSearchId())) {
                        int num = TraderApplication.getTraderDB().bulkInsertReviews(reviewValues);
                        // A short insert is only logged and does not fail the call.
                        if (num != arrayLen) {
                            ATLog.e("at_service", "bulk insert has error " + arrayLen + ":" + num);
                        }
                    } else {
                        if (ATLog.DEBUG_D_ON) {
                            ATLog.d("at_service", "bulk insert searchID expired");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ATLog.e("Could not read owner review data in JSON object.");
            setFailed(true);
            return false;
        }

        setFailed(false);

        return true;
    }
}

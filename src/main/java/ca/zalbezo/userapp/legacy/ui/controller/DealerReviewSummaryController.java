/*
 * Shows a dealer's Google review rating in a given view and opens the dealer's review page when
 * the view is tapped. The view starts hidden and shows only after populateDealerReviewSummary
 * receives a dealer with a maps link and a high enough rating.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.utils.StringHelper;

public class DealerReviewSummaryController {
    /**
     * A rating below this hides the summary: 3.4 hides it, while 3.5 or 4.2 shows it.
     */
    final float minRating = 3.5f;
    private boolean callbackEnabled = false;
    private Activity activity;
    private View view;

    /**
     * The review listener is only notified on click when callbackEnabled is true.
     */
    public DealerReviewSummaryController(Activity activity, View view, boolean callbackEnabled) {
        this.activity = activity;
        this.view = view;

        this.view.setVisibility(View.GONE);

        this.callbackEnabled = callbackEnabled;
    }

    public interface OnClickGoogleReviewListener {
        void onClickGoogleReview();
    }

    public void populateDealerReviewSummary(final Dealer dealer) {
        populateDealerReviewSummary(dealer, null);
    }

    /**
     * Each call that fails a check hides the view again, so a reused view does not keep an earlier
     * dealer's summary.
     */
    public void populateDealerReviewSummary(final Dealer dealer, final OnClickGoogleReviewListener reviewListener) {
        if (dealer == null
                || !StringHelper.isNotEmpty(dealer.getGoogleMapsLinkURL())
                || dealer.getGoogleReviewRating() < minRating) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.startDealerReviewWebViewActivity(activity, dealer.getGoogleMapsLinkURL());
                // The review page opens first; the listener then runs only if the controller was
                // built with callbackEnabled and a listener was given.
                if (callbackEnabled && reviewListener != null) {
                    reviewListener.onClickGoogleReview();
                }
            }
        });

        // Expects a RatingBar with this id inside the view.
        RatingBar reviewsRatingBar = (RatingBar) view.findViewById(R.id.dealer_review_summary_rating_bar);
        reviewsRatingBar.setRating(dealer.getGoogleReviewRating());
    }
}

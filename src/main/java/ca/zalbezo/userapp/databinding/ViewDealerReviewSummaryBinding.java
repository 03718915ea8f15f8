/*
 * Wraps the view_dealer_review_summary layout and exposes its RatingBar under a LinearLayout root.
 * The inflate overloads inflate the layout and defer to bind. ViewDealerPageHeaderBinding also
 * calls bind on its included review summary.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewDealerReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar dealerReviewSummaryRatingBar;

  private ViewDealerReviewSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar dealerReviewSummaryRatingBar) {
    this.rootView = rootView;
    this.dealerReviewSummaryRatingBar = dealerReviewSummaryRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealerReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealerReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Otherwise parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.view_dealer_review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealerReviewSummaryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id that can reach the exception is
    // dealer_review_summary_rating_bar. A root that is not a LinearLayout instead fails the cast
    // below.
    missingId: {
      id = R.id.dealer_review_summary_rating_bar;
      RatingBar dealerReviewSummaryRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dealerReviewSummaryRatingBar == null) {
        break missingId;
      }

      return new ViewDealerReviewSummaryBinding((LinearLayout) rootView,
          dealerReviewSummaryRatingBar);
    }
    // The message reads "Missing required view with ID:" followed by the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_ad_owner_reviews layout, a LinearLayout root with seven required views: a
 * ListView, a RatingBar, a Spinner and four TextViews. Both inflate overloads end in bind, which
 * looks the views up in the same order as the fields. It stops at the first one missing and throws
 * with that view's resource name. The binding is built only when all seven have been found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentAdOwnerReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and set once by the private constructor, so each one keeps pointing at
   * the view it was bound to.
   */
  @NonNull
  public final ListView adOwnerReviewsListView;

  @NonNull
  public final RatingBar adOwnerReviewsOverallRatingBar;

  @NonNull
  public final TextView adOwnerReviewsOverallRatingValue;

  @NonNull
  public final TextView adOwnerReviewsSortLabel;

  @NonNull
  public final Spinner adOwnerReviewsSortSpinner;

  @NonNull
  public final TextView adOwnerReviewsTotalReviewsText;

  @NonNull
  public final TextView adOwnerReviewsVehicleTitle;

  /**
   * Parameter order must match the call in bind; four of them share the TextView type, so swapping
   * two would still compile but would wire each field to the wrong view.
   */
  private FragmentAdOwnerReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView adOwnerReviewsListView,
      @NonNull RatingBar adOwnerReviewsOverallRatingBar,
      @NonNull TextView adOwnerReviewsOverallRatingValue,
      @NonNull TextView adOwnerReviewsSortLabel, @NonNull Spinner adOwnerReviewsSortSpinner,
      @NonNull TextView adOwnerReviewsTotalReviewsText,
      @NonNull TextView adOwnerReviewsVehicleTitle) {
    this.rootView = rootView;
    this.adOwnerReviewsListView = adOwnerReviewsListView;
    this.adOwnerReviewsOverallRatingBar = adOwnerReviewsOverallRatingBar;
    this.adOwnerReviewsOverallRatingValue = adOwnerReviewsOverallRatingValue;
    this.adOwnerReviewsSortLabel = adOwnerReviewsSortLabel;
    this.adOwnerReviewsSortSpinner = adOwnerReviewsSortSpinner;
    this.adOwnerReviewsTotalReviewsText = adOwnerReviewsTotalReviewsText;
    this.adOwnerReviewsVehicleTitle = adOwnerReviewsVehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdOwnerReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdOwnerReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so that inflate returns the layout's own root, which bind
    // needs; any attaching happens after.
    View root = inflater.inflate(R.layout.fragment_ad_owner_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdOwnerReviewsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups run in field order, so if both the ListView and the sort spinner are absent, the
      // error names adOwnerReviewsListView.
      id = R.id.adOwnerReviewsListView;
      ListView adOwnerReviewsListView = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsListView == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsOverallRatingBar;
      RatingBar adOwnerReviewsOverallRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsOverallRatingBar == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsOverallRatingValue;
      // The result is assigned to a TextView, so a view with this ID of another class fails with
      // ClassCastException rather than the missing-view message.
      TextView adOwnerReviewsOverallRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsOverallRatingValue == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsSortLabel;
      TextView adOwnerReviewsSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsSortLabel == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsSortSpinner;
      Spinner adOwnerReviewsSortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsSortSpinner == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsTotalReviewsText;
      TextView adOwnerReviewsTotalReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsTotalReviewsText == null) {
        break missingId;
      }

      id = R.id.adOwnerReviewsVehicleTitle;
      TextView adOwnerReviewsVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerReviewsVehicleTitle == null) {
        break missingId;
      }

      // Reached only after all seven null checks pass; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentAdOwnerReviewsBinding((LinearLayout) rootView, adOwnerReviewsListView,
          adOwnerReviewsOverallRatingBar, adOwnerReviewsOverallRatingValue, adOwnerReviewsSortLabel,
          adOwnerReviewsSortSpinner, adOwnerReviewsTotalReviewsText, adOwnerReviewsVehicleTitle);
    }
    // id still holds the ID whose lookup failed, so the message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps one owner rating row: a RatingBar plus name and value text views inside a
 * RelativeLayout root. Both inflate overloads feed bind, which checks the three children in the
 * order bar, name, value. It stops at the first absent child and throws with that child's resource
 * name; the binding is built only when all three are found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewOwnerReviewRatingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingBar ownerReviewRatingBar;

  @NonNull
  public final TextView ownerReviewRatingName;

  @NonNull
  public final TextView ownerReviewRatingValue;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private ViewOwnerReviewRatingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RatingBar ownerReviewRatingBar, @NonNull TextView ownerReviewRatingName,
      @NonNull TextView ownerReviewRatingValue) {
    this.rootView = rootView;
    this.ownerReviewRatingBar = ownerReviewRatingBar;
    this.ownerReviewRatingName = ownerReviewRatingName;
    this.ownerReviewRatingValue = ownerReviewRatingValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnerReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOwnerReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here. Attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_owner_review_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOwnerReviewRatingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.ownerReviewRatingBar;
      RatingBar ownerReviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewRatingBar == null) {
        break missingId;
      }

      id = R.id.ownerReviewRatingName;
      TextView ownerReviewRatingName = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewRatingName == null) {
        break missingId;
      }

      // Reached only when the bar and the name were found. If this lookup fails, id still holds
      // ownerReviewRatingValue, so the message names it rather than an earlier child.
      id = R.id.ownerReviewRatingValue;
      TextView ownerReviewRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewRatingValue == null) {
        break missingId;
      }

      return new ViewOwnerReviewRatingItemBinding((RelativeLayout) rootView, ownerReviewRatingBar,
          ownerReviewRatingName, ownerReviewRatingValue);
    }
    // getResourceName gives the package:id/name form, which ends in id/ownerReviewRatingValue in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

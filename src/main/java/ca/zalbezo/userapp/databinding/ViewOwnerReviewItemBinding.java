/*
 * Inflates or wraps an owner review item layout and exposes its rating and title text views.
 * inflate creates the view tree and calls bind. bind looks up both children under the root in a
 * fixed order, then either returns a binding or throws naming the first id it could not find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewOwnerReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ownerReviewRating;

  @NonNull
  public final TextView ownerReviewTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ViewOwnerReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ownerReviewRating, @NonNull TextView ownerReviewTitle) {
    this.rootView = rootView;
    this.ownerReviewRating = ownerReviewRating;
    this.ownerReviewTitle = ownerReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnerReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOwnerReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_owner_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOwnerReviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.ownerReviewRating;
      TextView ownerReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewRating == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the break carries the failing id. If the rating is
      // found but the title is not, the message names ownerReviewTitle.
      id = R.id.ownerReviewTitle;
      TextView ownerReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the root is not a LinearLayout.
      return new ViewOwnerReviewItemBinding((LinearLayout) rootView, ownerReviewRating,
          ownerReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

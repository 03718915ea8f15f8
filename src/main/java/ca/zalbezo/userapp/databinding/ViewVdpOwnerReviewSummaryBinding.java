/*
 * Binds the owner review summary layout: its root plus an icon, a rating bar and a text view. bind
 * reuses the root itself as the ownerReviewSummary field instead of searching for it. It then
 * looks up the other three children in order and throws naming the first one absent. Both inflate
 * overloads end in bind.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpOwnerReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed under its own name; both refer to the layout's root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout ownerReviewSummary;

  @NonNull
  public final ImageView ownerReviewSummaryClickableIcon;

  @NonNull
  public final RatingBar ownerReviewSummaryRatingBar;

  @NonNull
  public final TextView ownerReviewSummaryText;

  /**
   * Receives the root twice, once as rootView and once as ownerReviewSummary.
   */
  private ViewVdpOwnerReviewSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ownerReviewSummary,
      @NonNull ImageView ownerReviewSummaryClickableIcon,
      @NonNull RatingBar ownerReviewSummaryRatingBar, @NonNull TextView ownerReviewSummaryText) {
    this.rootView = rootView;
    this.ownerReviewSummary = ownerReviewSummary;
    this.ownerReviewSummaryClickableIcon = ownerReviewSummaryClickableIcon;
    this.ownerReviewSummaryRatingBar = ownerReviewSummaryRatingBar;
    this.ownerReviewSummaryText = ownerReviewSummaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpOwnerReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpOwnerReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so this method controls attachment and bind gets the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.view_vdp_owner_review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpOwnerReviewSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root needs no lookup, so this cast can fail only with ClassCastException, never with
      // the missing-view error. It happens before any child is checked.
      RelativeLayout ownerReviewSummary = (RelativeLayout) rootView;

      // Lookups run in the order icon, rating bar, text. If both the icon and the text are
      // missing, the message names only the icon.
      id = R.id.owner_review_summary_clickable_icon;
      ImageView ownerReviewSummaryClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewSummaryClickableIcon == null) {
        break missingId;
      }

      id = R.id.owner_review_summary_rating_bar;
      RatingBar ownerReviewSummaryRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewSummaryRatingBar == null) {
        break missingId;
      }

      id = R.id.owner_review_summary_text;
      TextView ownerReviewSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewSummaryText == null) {
        break missingId;
      }

      return new ViewVdpOwnerReviewSummaryBinding((RelativeLayout) rootView, ownerReviewSummary,
          ownerReviewSummaryClickableIcon, ownerReviewSummaryRatingBar, ownerReviewSummaryText);
    }
    // getResourceName gives the ID's full package:type/entry form. For example, if only the text
    // view is missing, the name ends in id/owner_review_summary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

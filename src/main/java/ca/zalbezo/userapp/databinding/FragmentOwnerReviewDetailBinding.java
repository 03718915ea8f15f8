/*
 * Gives typed access to the fragment_owner_review_detail layout, a ScrollView root with four
 * TextViews and a LinearLayout. inflate builds the tree and passes it to bind, which looks up each
 * view in a fixed order, stops at the first one that is absent and reports it by resource name,
 * and otherwise fills the final fields once. Callers reach the root through getRoot and the child
 * views through the public fields.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentOwnerReviewDetailBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to ScrollView; returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ownerReviewDetailContent;

  @NonNull
  public final TextView ownerReviewDetailDate;

  /**
   * The only child held as a container rather than a TextView; its lookup is typed LinearLayout.
   */
  @NonNull
  public final LinearLayout ownerReviewDetailRatingsLinearLayout;

  @NonNull
  public final TextView ownerReviewDetailTitle;

  @NonNull
  public final TextView ownerReviewDetailYearMakeModelTrim;

  /**
   * Private, so every instance comes from bind, which has already checked all five children for
   * null.
   */
  private FragmentOwnerReviewDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView ownerReviewDetailContent, @NonNull TextView ownerReviewDetailDate,
      @NonNull LinearLayout ownerReviewDetailRatingsLinearLayout,
      @NonNull TextView ownerReviewDetailTitle,
      @NonNull TextView ownerReviewDetailYearMakeModelTrim) {
    this.rootView = rootView;
    this.ownerReviewDetailContent = ownerReviewDetailContent;
    this.ownerReviewDetailDate = ownerReviewDetailDate;
    this.ownerReviewDetailRatingsLinearLayout = ownerReviewDetailRatingsLinearLayout;
    this.ownerReviewDetailTitle = ownerReviewDetailTitle;
    this.ownerReviewDetailYearMakeModelTrim = ownerReviewDetailYearMakeModelTrim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnerReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnerReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is handled by addView below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_owner_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnerReviewDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    // The checks run as content, date, ratings layout, title and year/make/model/trim; if both
    // date and title are absent, only the date ID is reported.
    missingId: {
      id = R.id.ownerReviewDetailContent;
      TextView ownerReviewDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailContent == null) {
        break missingId;
      }

      id = R.id.ownerReviewDetailDate;
      TextView ownerReviewDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailDate == null) {
        break missingId;
      }

      id = R.id.ownerReviewDetailRatingsLinearLayout;
      // findChildViewById is generic, so the cast happens on assignment: a view that has this ID
      // but is not a LinearLayout would throw ClassCastException here, not fall through to the
      // missing-ID report.
      LinearLayout ownerReviewDetailRatingsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailRatingsLinearLayout == null) {
        break missingId;
      }

      id = R.id.ownerReviewDetailTitle;
      TextView ownerReviewDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailTitle == null) {
        break missingId;
      }

      id = R.id.ownerReviewDetailYearMakeModelTrim;
      TextView ownerReviewDetailYearMakeModelTrim = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailYearMakeModelTrim == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must itself be a ScrollView or this
      // cast fails.
      return new FragmentOwnerReviewDetailBinding((ScrollView) rootView, ownerReviewDetailContent,
          ownerReviewDetailDate, ownerReviewDetailRatingsLinearLayout, ownerReviewDetailTitle,
          ownerReviewDetailYearMakeModelTrim);
    }
    // id is the ID of the lookup that broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_owner_review_detail layout to typed fields: a RelativeLayout root, a
 * ViewPager and a PagerTabStrip. The inflate methods build the view tree and pass its root to
 * bind. bind looks up the pager and then the tab strip, and returns the immutable binding only if
 * both are found under the root.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import ca.zalbezo.userapp.R;

public final class ActivityOwnerReviewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager ownerReviewDetailPager;

  @NonNull
  public final PagerTabStrip ownerReviewDetailPagerTabStrip;

  private ActivityOwnerReviewDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager ownerReviewDetailPager,
      @NonNull PagerTabStrip ownerReviewDetailPagerTabStrip) {
    this.rootView = rootView;
    this.ownerReviewDetailPager = ownerReviewDetailPager;
    this.ownerReviewDetailPagerTabStrip = ownerReviewDetailPagerTabStrip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnerReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnerReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters.
    // attachToParent true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_owner_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnerReviewDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The pager is checked before the tab strip. If the pager is missing, the break leaves id at
    // ownerReviewDetailPager and the strip is never looked up. If only the strip is missing, id
    // holds ownerReviewDetailPagerTabStrip.
    missingId: {
      id = R.id.ownerReviewDetailPager;
      ViewPager ownerReviewDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailPager == null) {
        break missingId;
      }

      id = R.id.ownerReviewDetailPagerTabStrip;
      PagerTabStrip ownerReviewDetailPagerTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (ownerReviewDetailPagerTabStrip == null) {
        break missingId;
      }

      // Both views were found, and the cast requires the layout's root element to be a
      // RelativeLayout.
      return new ActivityOwnerReviewDetailBinding((RelativeLayout) rootView,
          ownerReviewDetailPager, ownerReviewDetailPagerTabStrip);
    }
    // Reached only through the break, and it reports the first missing view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

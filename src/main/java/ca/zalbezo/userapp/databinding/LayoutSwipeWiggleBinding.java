/*
 * Wraps one inflated swipe layout and hands callers typed references to its eight views, so no
 * repeated lookups are needed. Both inflate overloads build the view tree and pass it to bind, the
 * single place where child views are found and checked; callers that already hold an inflated tree
 * can call bind directly. Lookups run in a fixed order, and the first absent view stops
 * construction with an exception naming its resource, so a returned binding has every field set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class LayoutSwipeWiggleBinding implements ViewBinding {
  /**
   * Same object as rlOutsideBackground; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adSwipeArrows;

  @NonNull
  public final ImageView adSwipeBrackets;

  @NonNull
  public final RelativeLayout carouselSwipeLayout;

  @NonNull
  public final RelativeLayout detailSwipeLayout;

  @NonNull
  public final ImageView imageSwipeArrows;

  @NonNull
  public final ImageView imageSwipeBrackets;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout rlOutsideBackground;

  @NonNull
  public final FrameLayout spacer;

  private LayoutSwipeWiggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adSwipeArrows, @NonNull ImageView adSwipeBrackets,
      @NonNull RelativeLayout carouselSwipeLayout, @NonNull RelativeLayout detailSwipeLayout,
      @NonNull ImageView imageSwipeArrows, @NonNull ImageView imageSwipeBrackets,
      @NonNull ConstraintLayout rlOutsideBackground, @NonNull FrameLayout spacer) {
    this.rootView = rootView;
    this.adSwipeArrows = adSwipeArrows;
    this.adSwipeBrackets = adSwipeBrackets;
    this.carouselSwipeLayout = carouselSwipeLayout;
    this.detailSwipeLayout = detailSwipeLayout;
    this.imageSwipeArrows = imageSwipeArrows;
    this.imageSwipeBrackets = imageSwipeBrackets;
    this.rlOutsideBackground = rlOutsideBackground;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeWiggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeWiggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when given, only supplies layout
    // parameters for the root. The addView below is the only attach step, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_swipe_wiggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeWiggleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.ad_swipe_arrows;
      ImageView adSwipeArrows = ViewBindings.findChildViewById(rootView, id);
      if (adSwipeArrows == null) {
        break missingId;
      }

      id = R.id.ad_swipe_brackets;
      ImageView adSwipeBrackets = ViewBindings.findChildViewById(rootView, id);
      if (adSwipeBrackets == null) {
        break missingId;
      }

      id = R.id.carousel_swipe_layout;
      RelativeLayout carouselSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselSwipeLayout == null) {
        break missingId;
      }

      id = R.id.detail_swipe_layout;
      RelativeLayout detailSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailSwipeLayout == null) {
        break missingId;
      }

      id = R.id.image_swipe_arrows;
      ImageView imageSwipeArrows = ViewBindings.findChildViewById(rootView, id);
      if (imageSwipeArrows == null) {
        break missingId;
      }

      id = R.id.image_swipe_brackets;
      ImageView imageSwipeBrackets = ViewBindings.findChildViewById(rootView, id);
      if (imageSwipeBrackets == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before spacer is checked, instead of raising the missing-view
      // error.
      ConstraintLayout rlOutsideBackground = (ConstraintLayout) rootView;

      id = R.id.spacer;
      FrameLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new LayoutSwipeWiggleBinding((ConstraintLayout) rootView, adSwipeArrows,
          adSwipeBrackets, carouselSwipeLayout, detailSwipeLayout, imageSwipeArrows,
          imageSwipeBrackets, rlOutsideBackground, spacer);
    }
    // getResourceName yields a package:type/entry string, so a missing spacer gives a message
    // ending in id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_banner_ad_layout: a LinearLayout root with a RelativeLayout container, a FrameLayout
 * and a title TextView. inflate hands the inflated root to bind. bind looks up bannerAdContainer,
 * bannerAdLayout and bannerAdTitle in that order and throws a NullPointerException naming the
 * first missing one, so only a full set yields a binding.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdContainer;

  /**
   * Not the root: bind finds it by id beneath rootView, which only getRoot exposes.
   */
  @NonNull
  public final FrameLayout bannerAdLayout;

  @NonNull
  public final TextView bannerAdTitle;

  private ViewBannerAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerAdContainer, @NonNull FrameLayout bannerAdLayout,
      @NonNull TextView bannerAdTitle) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerAdLayout = bannerAdLayout;
    this.bannerAdTitle = bannerAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches the root, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewBannerAdLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      id = R.id.bannerAdContainer;
      RelativeLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bannerAdLayout;
      FrameLayout bannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.bannerAdTitle;
      TextView bannerAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ViewBannerAdLayoutBinding((LinearLayout) rootView, bannerAdContainer,
          bannerAdLayout, bannerAdTitle);
    }
    // With both bannerAdLayout and bannerAdTitle missing, only bannerAdLayout is checked and
    // named, since the first null breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

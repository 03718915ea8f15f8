/*
 * Binds the full-screen image pager layout, a RelativeLayout root with a close ImageButton and a
 * ViewPager2. inflate builds the tree and calls bind, which finds both children in order and
 * throws, naming the first missing one, if either is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.zalbezo.userapp.R;

public final class PagerFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton fullScreenImageCloseButton;

  @NonNull
  public final ViewPager2 pagerFullScreenImage;

  private PagerFullScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton fullScreenImageCloseButton, @NonNull ViewPager2 pagerFullScreenImage) {
    this.rootView = rootView;
    this.fullScreenImageCloseButton = fullScreenImageCloseButton;
    this.pagerFullScreenImage = pagerFullScreenImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only provides layout parameters. The manual
    // addView attaches the root when asked, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.pager_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFullScreenImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.full_screen_image_close_button;
      ImageButton fullScreenImageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageCloseButton == null) {
        break missingId;
      }

      id = R.id.pager_full_screen_image;
      ViewPager2 pagerFullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (pagerFullScreenImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a wrong root type surfaces as
      // ClassCastException, never as the missing-view message.
      return new PagerFullScreenImageBinding((RelativeLayout) rootView,
          fullScreenImageCloseButton, pagerFullScreenImage);
    }
    // A missing pager gives a message ending in id/pager_full_screen_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

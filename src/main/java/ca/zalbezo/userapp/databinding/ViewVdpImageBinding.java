/*
 * Gives typed access to the image gallery layout: a paging view, its page indicator, a counter
 * text, a placeholder image, an overlay group with its own image and text, and a button. inflate
 * builds the tree and delegates to bind, which finds each child by id and stores it in a final
 * field of a new instance. bind checks the eight ids in the order the fields are declared and
 * throws on the first one missing, so a returned instance has every field populated. The root must
 * be a ConstraintLayout.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.ViewPagerCustom;

import ru.tinkoff.scrolling_pager_indicator.ScrollingPagerIndicator;

public final class ViewVdpImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageCounter;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final ImageView placeholderImage;

  /**
   * Typed as the app's own ViewPagerCustom, so the layout must declare that class under this id; a
   * different view class under the same id fails with ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final ViewPagerCustom vdpPagerView;

  @NonNull
  public final Button vdpYouTubeVideoIconMain;

  private ViewVdpImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageCounter,
      @NonNull ScrollingPagerIndicator indicator, @NonNull ImageView overlayImage,
      @NonNull ConstraintLayout overlayLayout, @NonNull TextView overlayText,
      @NonNull ImageView placeholderImage, @NonNull ViewPagerCustom vdpPagerView,
      @NonNull Button vdpYouTubeVideoIconMain) {
    this.rootView = rootView;
    this.imageCounter = imageCounter;
    this.indicator = indicator;
    this.overlayImage = overlayImage;
    this.overlayLayout = overlayLayout;
    this.overlayText = overlayText;
    this.placeholderImage = placeholderImage;
    this.vdpPagerView = vdpPagerView;
    this.vdpYouTubeVideoIconMain = vdpYouTubeVideoIconMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: a null parent and false mean the caller attaches the root later and supplies
   * its layout params.
   */
  @NonNull
  public static ViewVdpImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes the layout params; attaching happens
    // through addView only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_vdp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if indicator is missing, image_counter is found, id becomes R.id.indicator, that
   * lookup returns null, and the thrown message ends with the indicator's resource name;
   * overlayImage and the ids after it are never looked up.
   */
  @NonNull
  public static ViewVdpImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_counter;
      TextView imageCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageCounter == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.overlayText;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.vdpPagerView;
      ViewPagerCustom vdpPagerView = ViewBindings.findChildViewById(rootView, id);
      if (vdpPagerView == null) {
        break missingId;
      }

      id = R.id.vdp_you_tube_video_icon_main;
      Button vdpYouTubeVideoIconMain = ViewBindings.findChildViewById(rootView, id);
      if (vdpYouTubeVideoIconMain == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all eight lookups have
      // succeeded.
      return new ViewVdpImageBinding((ConstraintLayout) rootView, imageCounter, indicator,
          overlayImage, overlayLayout, overlayText, placeholderImage, vdpPagerView,
          vdpYouTubeVideoIconMain);
    }
    // The name of the first missing id is looked up through the root's resources so it can be put
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

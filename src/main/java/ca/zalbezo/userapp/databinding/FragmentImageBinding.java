/*
 * Wraps an image layout with a ConstraintLayout root, giving typed access to one ImageView and two
 * Buttons. Both inflate overloads end in bind, which requires all three children and throws on the
 * first one absent, so a returned instance never holds a null view.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView carouselImageView;

  /**
   * Both this and the next field are Buttons; a view of another class under either id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Button vdpImageCounter;

  @NonNull
  public final Button vdpYouTubeVideoIcon;

  private FragmentImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView carouselImageView,
      @NonNull Button vdpImageCounter, @NonNull Button vdpYouTubeVideoIcon) {
    this.root = root;
    this.carouselImageView = carouselImageView;
    this.vdpImageCounter = vdpImageCounter;
    this.vdpYouTubeVideoIcon = vdpYouTubeVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it;
    // inflating unattached still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.carouselImageView;
      ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageView == null) {
        break missingId;
      }

      // Reached only once carouselImageView is found; if this id is then absent, id already holds
      // it, so the message names vdp_image_counter.
      id = R.id.vdp_image_counter;
      Button vdpImageCounter = ViewBindings.findChildViewById(rootView, id);
      if (vdpImageCounter == null) {
        break missingId;
      }

      id = R.id.vdp_you_tube_video_icon;
      Button vdpYouTubeVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vdpYouTubeVideoIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentImageBinding((ConstraintLayout) rootView, carouselImageView,
          vdpImageCounter, vdpYouTubeVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a thumbnail wrapper layout: a FrameLayout root holding two ImageViews, thumbnail and
 * thumbnailPlayVideoImage. inflate delegates to bind, which finds both in order and throws with
 * the first missing view's resource name.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ThumbnailWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnailPlayVideoImage;

  private ThumbnailWrapperBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView thumbnailPlayVideoImage) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.thumbnailPlayVideoImage = thumbnailPlayVideoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater; parent only shapes layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.thumbnail_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailWrapperBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.thumbnail;
      // Searches below rootView, so the root's own id does not count as a match.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_play_video_image;
      ImageView thumbnailPlayVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPlayVideoImage == null) {
        break missingId;
      }

      // Both lookups passed; a root that is not a FrameLayout throws ClassCastException at this
      // cast.
      return new ThumbnailWrapperBinding((FrameLayout) rootView, thumbnail,
          thumbnailPlayVideoImage);
    }
    // If only the play image is absent, id is R.id.thumbnail_play_video_image and the message ends
    // in id/thumbnail_play_video_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

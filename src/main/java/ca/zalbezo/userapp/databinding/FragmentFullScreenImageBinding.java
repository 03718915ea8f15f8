/*
 * Wraps the full-screen media layout, giving typed access to a play-video icon, a progress bar, a
 * pinch-zoom image view and a YouTube player view under a FrameLayout root. Both inflate overloads
 * end in bind, which looks these up in field order and throws on the first one absent, so a
 * returned instance holds all four views at once.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.ImageViewPinchZoom;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView fullScreenPlayVideoImage;

  @NonNull
  public final ProgressBar fullScreenProgressBar;

  @NonNull
  public final ImageViewPinchZoom imageViewFullScreen;

  /**
   * A third-party library view; it is bound like any other child, with no setup done here.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentFullScreenImageBinding(@NonNull FrameLayout root,
      @NonNull ImageView fullScreenPlayVideoImage, @NonNull ProgressBar fullScreenProgressBar,
      @NonNull ImageViewPinchZoom imageViewFullScreen, @NonNull YouTubePlayerView youtubePlayerView) {
    this.root = root;
    this.fullScreenPlayVideoImage = fullScreenPlayVideoImage;
    this.fullScreenProgressBar = fullScreenProgressBar;
    this.imageViewFullScreen = imageViewFullScreen;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.full_screen_play_video_image;
      ImageView fullScreenPlayVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenPlayVideoImage == null) {
        break missingId;
      }

      id = R.id.full_screen_progress_bar;
      ProgressBar fullScreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenProgressBar == null) {
        break missingId;
      }

      id = R.id.image_view_full_screen;
      // findChildViewById's result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      ImageViewPinchZoom imageViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFullScreen == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentFullScreenImageBinding((FrameLayout) rootView, fullScreenPlayVideoImage,
          fullScreenProgressBar, imageViewFullScreen, youtubePlayerView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a raw number; an id unknown to these resources would itself throw here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

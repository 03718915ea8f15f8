/*
 * Wraps a LinearLayout root holding one required ImageView. Both inflate overloads end in bind,
 * which finds the ImageView by id and returns the binding, or throws a NullPointerException naming
 * the id that was not found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewWhatIsIcoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icoYoutubeThumbnail;

  private ViewWhatIsIcoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icoYoutubeThumbnail) {
    this.rootView = rootView;
    this.icoYoutubeThumbnail = icoYoutubeThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatIsIcoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attaching and layout parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatIsIcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done explicitly below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_what_is_ico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatIsIcoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ico_youtube_thumbnail;
      ImageView icoYoutubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (icoYoutubeThumbnail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewWhatIsIcoBinding((LinearLayout) rootView, icoYoutubeThumbnail);
    }
    // Reached only when the ico_youtube_thumbnail lookup broke out, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

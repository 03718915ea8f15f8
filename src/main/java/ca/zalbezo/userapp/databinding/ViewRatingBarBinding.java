/*
 * Wraps the view_rating_bar layout, keeping its root LinearLayout and its RatingBar as final
 * fields. Inflating and binding go through bind, which either returns a binding with both
 * references set or throws if the RatingBar is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  private ViewRatingBarBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView after inflation rather than by the inflater, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ratingBar;
      // findChildViewById searches each child of rootView in turn and returns null if rootView is
      // not a ViewGroup. A root that is not a ViewGroup therefore ends up in the exception below.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ViewRatingBarBinding((LinearLayout) rootView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the newsfeed layout, whose LinearLayout root is exposed both through getRoot and as
 * newsfeedLayout. Inflation goes through bind, which only checks the root itself, since no child
 * is looked up.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewNewsfeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout newsfeedLayout;

  private ViewNewsfeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsfeedLayout) {
    this.rootView = rootView;
    this.newsfeedLayout = newsfeedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_newsfeed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsfeedLayoutBinding bind(@NonNull View rootView) {
    // Without this check the null would pass the cast and produce a binding whose two fields are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout newsfeedLayout = (LinearLayout) rootView;

    return new ViewNewsfeedLayoutBinding((LinearLayout) rootView, newsfeedLayout);
  }
}

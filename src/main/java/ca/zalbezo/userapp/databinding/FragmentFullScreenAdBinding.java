/*
 * View binding for the full-screen ad fragment layout, whose root is a RelativeLayout and which
 * exposes no child views. inflate() inflates the layout without attaching it, adds it to the
 * parent itself when asked, and then hands the view to bind(), which wraps it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class FragmentFullScreenAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentFullScreenAdBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_screen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a RelativeLayout; a view of any other type throws
    // ClassCastException here.
    return new FragmentFullScreenAdBinding((RelativeLayout) rootView);
  }
}

/*
 * Wraps the view_compare_spec_divider layout, which exposes no child views, so the holder keeps
 * only the root view that getRoot returns.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewCompareSpecDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCompareSpecDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareSpecDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareSpecDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, when asked for, happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_compare_spec_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareSpecDividerBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so this explicit test is what rejects a null root,
    // with an exception whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted, since no cast or child lookup is done.
    return new ViewCompareSpecDividerBinding(rootView);
  }
}

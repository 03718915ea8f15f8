/*
 * Wraps the view_divider_dark_grey layout. The layout has no id-bound children, so the binding
 * holds only its root, which may be a View of any type.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewDividerDarkGreyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDividerDarkGreyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerDarkGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerDarkGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent true it must be non-null, since the
    // root is added to it afterwards.
    View root = inflater.inflate(R.layout.view_divider_dark_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerDarkGreyBinding bind(@NonNull View rootView) {
    // There are no children to check, so the only failure bind reports is a null rootView, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDividerDarkGreyBinding(rootView);
  }
}

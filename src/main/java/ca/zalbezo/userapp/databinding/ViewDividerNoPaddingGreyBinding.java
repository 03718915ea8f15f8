/*
 * Wraps the view_divider_no_padding_grey layout. That layout binds no child views, so the binding
 * keeps only its root, which may be a View of any type.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewDividerNoPaddingGreyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDividerNoPaddingGreyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerNoPaddingGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerNoPaddingGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used to build the root's layout params only. Adding to it happens below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_divider_no_padding_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerNoPaddingGreyBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so the only error bind can raise is for a null rootView,
    // reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDividerNoPaddingGreyBinding(rootView);
  }
}

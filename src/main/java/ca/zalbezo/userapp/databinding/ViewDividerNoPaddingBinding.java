/*
 * Wraps the view_divider_no_padding layout. No child is bound by id, so the binding keeps just its
 * root, which may be a View of any type.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewDividerNoPaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDividerNoPaddingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_divider_no_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerNoPaddingBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind fails only on a null rootView, throwing a NullPointerException
    // whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDividerNoPaddingBinding(rootView);
  }
}

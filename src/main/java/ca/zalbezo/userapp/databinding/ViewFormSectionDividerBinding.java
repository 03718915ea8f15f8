/*
 * Wraps the LinearLayout at the root of the view_form_section_divider layout as a ViewBinding that
 * exposes only that root. The inflate overloads create the views and always finish in bind, which
 * checks for null and casts.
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

public final class ViewFormSectionDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFormSectionDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, because it is told not to attach.
    // The attachment happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_form_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormSectionDividerBinding bind(@NonNull View rootView) {
    // A null root stops here with the message "rootView" rather than inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFormSectionDividerBinding((LinearLayout) rootView);
  }
}

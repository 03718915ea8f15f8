/*
 * Wraps the ConstraintLayout at the root of the view_ico_landing_page_header layout as a
 * ViewBinding with no child view fields. The inflate overloads build the views and pass the root
 * to bind, which checks for null and casts it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewIcoLandingPageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewIcoLandingPageHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoLandingPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoLandingPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the parent only supplies layout params. addView
    // attaches it when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ico_landing_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoLandingPageHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a ConstraintLayout.
    return new ViewIcoLandingPageHeaderBinding((ConstraintLayout) rootView);
  }
}

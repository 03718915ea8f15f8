/*
 * Wraps the RelativeLayout at the root of the view_form_required_text layout as a ViewBinding with
 * no child view fields. Both inflate overloads build the view tree and pass it to bind, which
 * checks the root for null and casts it.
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

public final class ViewFormRequiredTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewFormRequiredTextBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormRequiredTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormRequiredTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params without adding it, and the addView below then attaches it once. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_form_required_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormRequiredTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a RelativeLayout.
    return new ViewFormRequiredTextBinding((RelativeLayout) rootView);
  }
}

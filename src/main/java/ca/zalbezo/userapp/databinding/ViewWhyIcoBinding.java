/*
 * Wraps the inflated view_why_ico layout as a ViewBinding whose root must be a LinearLayout; both
 * inflate overloads end in bind, which only casts the root because the layout exposes no child
 * views by ID.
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

public final class ViewWhyIcoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWhyIcoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhyIcoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhyIcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false returns the layout's own root for bind to cast, while a
    // non-null parent still supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.view_why_ico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhyIcoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewWhyIcoBinding((LinearLayout) rootView);
  }
}

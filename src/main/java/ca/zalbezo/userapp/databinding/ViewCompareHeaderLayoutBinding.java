/*
 * Holds the view_compare_header_layout root and its specLayout child, a LinearLayout found under
 * the root. inflate builds the layout, optionally attaches it to the parent, then calls bind,
 * which throws if specLayout is absent and otherwise returns the holder.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewCompareHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout specLayout;

  private ViewCompareHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout specLayout) {
    this.rootView = rootView;
    this.specLayout = specLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compare_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareHeaderLayoutBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check and throw stand in for the labelled block
    // used where several ids are looked up.
    LinearLayout specLayout = ViewBindings.findChildViewById(rootView, R.id.specLayout);
    if (specLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.specLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself must be a LinearLayout, or this cast throws ClassCastException even though
    // the child lookup succeeded.
    return new ViewCompareHeaderLayoutBinding((LinearLayout) rootView, specLayout);
  }
}

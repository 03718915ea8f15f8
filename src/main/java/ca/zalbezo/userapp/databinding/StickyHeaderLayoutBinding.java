/*
 * Wraps the sticky header layout, which exposes no child views, so the binding holds only its
 * FrameLayout root.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class StickyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StickyHeaderLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only gives layout parameters, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sticky_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyHeaderLayoutBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is only an annotation; a null argument fails here
    // with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new StickyHeaderLayoutBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the divider layout, whose FrameLayout root has no children the binding refers to. It is
 * inflated on its own or used by the specification-row binding to wrap its divider.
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

public final class ViewVdpWidgetItemDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewVdpWidgetItemDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpWidgetItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpWidgetItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vdp_widget_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpWidgetItemDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the one failure bind reports itself, as a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout, such as a divider of another type in a parent layout,
    // throws ClassCastException here.
    return new ViewVdpWidgetItemDividerBinding((FrameLayout) rootView);
  }
}

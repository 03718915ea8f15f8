/*
 * Wraps one specification row: a LinearLayout root with a nested divider binding, two TextViews
 * and an inner LinearLayout. bind resolves the divider first and wraps it with the divider
 * binding's own bind, then finds the two TextViews and the inner layout in order. Any missing
 * child stops the chain and raises a NullPointerException naming that id; all four must be present
 * for a binding to be returned.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpSpecificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewVdpWidgetItemDividerBinding divider;

  @NonNull
  public final TextView specLabel;

  @NonNull
  public final TextView specText;

  @NonNull
  public final LinearLayout vdpSpecLayout;

  private ViewVdpSpecificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVdpWidgetItemDividerBinding divider, @NonNull TextView specLabel,
      @NonNull TextView specText, @NonNull LinearLayout vdpSpecLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.specLabel = specLabel;
    this.specText = specText;
    this.vdpSpecLayout = vdpSpecLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSpecificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSpecificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vdp_specification_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSpecificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is found as a plain View, then handed to the divider binding, whose bind casts
      // it to FrameLayout; a divider of another type throws ClassCastException, not the missing-id
      // error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups; if specLabel, specText or
      // vdpSpecLayout is missing, it is dropped along with the exception.
      ViewVdpWidgetItemDividerBinding binding_divider = ViewVdpWidgetItemDividerBinding.bind(divider);

      id = R.id.specLabel;
      TextView specLabel = ViewBindings.findChildViewById(rootView, id);
      if (specLabel == null) {
        break missingId;
      }

      id = R.id.specText;
      TextView specText = ViewBindings.findChildViewById(rootView, id);
      if (specText == null) {
        break missingId;
      }

      id = R.id.vdpSpecLayout;
      LinearLayout vdpSpecLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdpSpecLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewVdpSpecificationItemBinding((LinearLayout) rootView, binding_divider, specLabel,
          specText, vdpSpecLayout);
    }
    // id holds whichever lookup broke out last, so the message names that one child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

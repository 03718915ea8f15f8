/*
 * Binds the view_sell_my_car_widget layout: a ConstraintLayout root whose only bound child is a
 * ComposeView. bind finds that ComposeView beneath the root and stores it with the root. The
 * binding itself sets no composition content; callers work with sellMyCarComposeView after
 * binding.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSellMyCarWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView sellMyCarComposeView;

  private ViewSellMyCarWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView sellMyCarComposeView) {
    this.rootView = rootView;
    this.sellMyCarComposeView = sellMyCarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellMyCarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent, so layout params from a container are not applied
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellMyCarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToParent false in every case, and the optional addView below is what
    // attaches the root.
    View root = inflater.inflate(R.layout.view_sell_my_car_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellMyCarWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sellMyCarComposeView;
      // findChildViewById returns null when the root has no ComposeView with this id among its
      // children's subtrees, which leads to the exception below naming sellMyCarComposeView.
      ComposeView sellMyCarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (sellMyCarComposeView == null) {
        break missingId;
      }

      return new ViewSellMyCarWidgetBinding((ConstraintLayout) rootView, sellMyCarComposeView);
    }
    // The name comes from the resources of the root view, so it is resolved against the same
    // package the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the disclaimer layout, a LinearLayout root holding a divider view and a disclaimer
 * TextView. inflate passes its root to bind, which finds both children in order. It throws on the
 * first missing one with that id in the message, so a returned binding has both.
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

public final class ViewVdpDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup and no narrower type is
   * expected.
   */
  @NonNull
  public final View disclaimerDivider;

  @NonNull
  public final TextView txtDisclaimer;

  private ViewVdpDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull View disclaimerDivider, @NonNull TextView txtDisclaimer) {
    this.rootView = rootView;
    this.disclaimerDivider = disclaimerDivider;
    this.txtDisclaimer = txtDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView only when asked; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.view_vdp_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpDisclaimerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.disclaimer_divider;
      View disclaimerDivider = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerDivider == null) {
        break missingId;
      }

      // Looked up after the divider, so a layout missing both reports disclaimer_divider.
      id = R.id.txt_disclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is any other type.
      return new ViewVdpDisclaimerBinding((LinearLayout) rootView, disclaimerDivider,
          txtDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

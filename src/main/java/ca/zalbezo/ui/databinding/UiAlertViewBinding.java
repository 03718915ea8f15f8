/*
 * Binds a layout with two SwitchView children to typed fields, with a ConstraintLayout as the
 * root. Both inflate overloads inflate the layout, attach it to the parent if requested, and hand
 * the view to bind. bind requires both switches; the first one it cannot find is named in a
 * NullPointerException. alertContainer and getRoot() return the same view.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;
import ca.zalbezo.ui.views.SwitchView;

public final class UiAlertViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertContainer;

  @NonNull
  public final SwitchView switchPriceAlert;

  @NonNull
  public final SwitchView switchPushAlert;

  private UiAlertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertContainer, @NonNull SwitchView switchPriceAlert,
      @NonNull SwitchView switchPushAlert) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.switchPriceAlert = switchPriceAlert;
    this.switchPushAlert = switchPushAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ui_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAlertViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before either switch is searched for.
      ConstraintLayout alertContainer = (ConstraintLayout) rootView;

      // Writing id before each search keeps the failing id for the error path. If switchPriceAlert
      // is missing, the push switch is never looked up.
      id = R.id.switchPriceAlert;
      SwitchView switchPriceAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchPriceAlert == null) {
        break missingId;
      }

      id = R.id.switchPushAlert;
      SwitchView switchPushAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchPushAlert == null) {
        break missingId;
      }

      return new UiAlertViewBinding((ConstraintLayout) rootView, alertContainer, switchPriceAlert,
          switchPushAlert);
    }
    // getResourceName gives the resource name of the id left by the break, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

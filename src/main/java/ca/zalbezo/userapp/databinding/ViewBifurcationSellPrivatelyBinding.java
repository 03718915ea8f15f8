/*
 * Binds the views of the sell-privately layout: one button and two text views under a LinearLayout
 * root. Inflating hands the new tree to bind, which checks each required child by id in turn. It
 * returns a binding only when all three are present and otherwise throws an exception naming the
 * missing id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Built only by bind, so its public fields are never null on a returned instance.
 */
public final class ViewBifurcationSellPrivatelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIcoPrivateSell;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeader2;

  private ViewBifurcationSellPrivatelyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIcoPrivateSell, @NonNull TextView txtHeader, @NonNull TextView txtHeader2) {
    this.rootView = rootView;
    this.btnIcoPrivateSell = btnIcoPrivateSell;
    this.txtHeader = txtHeader;
    this.txtHeader2 = txtHeader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBifurcationSellPrivatelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBifurcationSellPrivatelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters; adding to it happens
    // in the next step.
    View root = inflater.inflate(R.layout.view_bifurcation_sell_privately, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    // Because bind runs the id checks, a layout lacking a required view fails at inflate time
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ViewBifurcationSellPrivatelyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ico_private_sell;
      Button btnIcoPrivateSell = ViewBindings.findChildViewById(rootView, id);
      if (btnIcoPrivateSell == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHeader2;
      TextView txtHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups succeed; any other root class fails
      // here with a ClassCastException.
      return new ViewBifurcationSellPrivatelyBinding((LinearLayout) rootView, btnIcoPrivateSell,
          txtHeader, txtHeader2);
    }
    // For example, if both txtHeader and txtHeader2 are absent, only txtHeader is named, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the sell-to-dealership layout: a button, a logo image and two text views
 * under a LinearLayout root. Both inflate overloads pass the new tree to bind, which checks the
 * four required children by id in a fixed order. It returns a binding holding all of them or
 * throws an exception naming the first id that was not found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Created only through bind, so all four public view fields are non-null on any instance returned.
 */
public final class ViewBifurcationSellToDealershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIcoSellDealer;

  @NonNull
  public final ImageView imgPoweredLogo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleDescription;

  private ViewBifurcationSellToDealershipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIcoSellDealer, @NonNull ImageView imgPoweredLogo,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleDescription) {
    this.rootView = rootView;
    this.btnIcoSellDealer = btnIcoSellDealer;
    this.imgPoweredLogo = imgPoweredLogo;
    this.txtTitle = txtTitle;
    this.txtTitleDescription = txtTitleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBifurcationSellToDealershipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attaching is impossible, so false is passed for the flag.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBifurcationSellToDealershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only shapes the layout parameters of
    // the inflated root.
    View root = inflater.inflate(R.layout.view_bifurcation_sell_to_dealership, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBifurcationSellToDealershipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, if img_powered_logo
      // and txt_title are both missing, the message names img_powered_logo, because it is checked
      // second and txt_title third.
      id = R.id.btn_ico_sell_dealer;
      Button btnIcoSellDealer = ViewBindings.findChildViewById(rootView, id);
      if (btnIcoSellDealer == null) {
        break missingId;
      }

      id = R.id.img_powered_logo;
      ImageView imgPoweredLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPoweredLogo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_description;
      TextView txtTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDescription == null) {
        break missingId;
      }

      // The cast runs only once all four children exist; a root of another class throws a
      // ClassCastException here instead of the missing-view exception.
      return new ViewBifurcationSellToDealershipBinding((LinearLayout) rootView, btnIcoSellDealer,
          imgPoweredLogo, txtTitle, txtTitleDescription);
    }
    // id holds the id of the lookup that returned null, since each check assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

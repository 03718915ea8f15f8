/*
 * Holds typed references to the vehicle detail header's title, label and price views, so callers
 * need no id lookups of their own. Either inflate method builds the layout and passes its root to
 * bind. Bind looks up each required child by id, stops at the first one that is absent and throws
 * with that id's resource name. Otherwise it hands every reference to the private constructor. The
 * root must be a LinearLayout, and headerContainer is that same root object.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;

public final class ViewDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealerPriceFrame;

  @NonNull
  public final TextView dealerPriceLabel;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView msrpLabel;

  @NonNull
  public final LinearLayout msrpPriceFrame;

  @NonNull
  public final TextView textDealerPrice;

  @NonNull
  public final TextView textMsrpPrice;

  @NonNull
  public final TextView vehicleTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null once an
   * instance exists.
   */
  private ViewDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealerPriceFrame, @NonNull TextView dealerPriceLabel,
      @NonNull LinearLayout headerContainer, @NonNull TextView msrpLabel,
      @NonNull LinearLayout msrpPriceFrame, @NonNull TextView textDealerPrice,
      @NonNull TextView textMsrpPrice, @NonNull TextView vehicleTitle) {
    this.rootView = rootView;
    this.dealerPriceFrame = dealerPriceFrame;
    this.dealerPriceLabel = dealerPriceLabel;
    this.headerContainer = headerContainer;
    this.msrpLabel = msrpLabel;
    this.msrpPriceFrame = msrpPriceFrame;
    this.textDealerPrice = textDealerPrice;
    this.textMsrpPrice = textMsrpPrice;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ViewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false, and adding happens in the next step
    // only when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw below and skips the constructor; lookups run in this
    // order, so if msrp_label and vehicle_title were both absent the message would name
    // msrp_label.
    missingId: {
      id = R.id.dealer_price_frame;
      LinearLayout dealerPriceFrame = ViewBindings.findChildViewById(rootView, id);
      if (dealerPriceFrame == null) {
        break missingId;
      }

      id = R.id.dealer_price_label;
      TextView dealerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealerPriceLabel == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root itself, and this cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.msrp_label;
      TextView msrpLabel = ViewBindings.findChildViewById(rootView, id);
      if (msrpLabel == null) {
        break missingId;
      }

      id = R.id.msrp_price_frame;
      LinearLayout msrpPriceFrame = ViewBindings.findChildViewById(rootView, id);
      if (msrpPriceFrame == null) {
        break missingId;
      }

      id = R.id.text_dealer_price;
      TextView textDealerPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDealerPrice == null) {
        break missingId;
      }

      id = R.id.text_msrp_price;
      TextView textMsrpPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMsrpPrice == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      return new ViewDetailHeaderBinding((LinearLayout) rootView, dealerPriceFrame,
          dealerPriceLabel, headerContainer, msrpLabel, msrpPriceFrame, textDealerPrice,
          textMsrpPrice, vehicleTitle);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list-item layout with a RelativeLayout root and two text views, one for details and one
 * for a price. inflate creates the layout and passes it to bind, which checks both ids before it
 * builds the instance.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpPricingOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pricingOptionDetails;

  @NonNull
  public final TextView pricingOptionPrice;

  private ViewVdpPricingOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pricingOptionDetails, @NonNull TextView pricingOptionPrice) {
    this.rootView = rootView;
    this.pricingOptionDetails = pricingOptionDetails;
    this.pricingOptionPrice = pricingOptionPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPricingOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row on its own; it is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPricingOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching stays with the
    // explicit addView, so the returned binding's root is the row itself.
    View root = inflater.inflate(R.layout.view_vdp_pricing_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPricingOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // If pricing_option_details is missing, the first break leaves id at that value; if only
    // pricing_option_price is missing, id has already moved on to it, so the message names the
    // view that failed.
    missingId: {
      id = R.id.pricing_option_details;
      TextView pricingOptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptionDetails == null) {
        break missingId;
      }

      id = R.id.pricing_option_price;
      TextView pricingOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptionPrice == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root is not a RelativeLayout.
      return new ViewVdpPricingOptionItemBinding((RelativeLayout) rootView, pricingOptionDetails,
          pricingOptionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

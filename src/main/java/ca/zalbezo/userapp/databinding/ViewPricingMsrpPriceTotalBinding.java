/*
 * Inflates or wraps the MSRP price total row, a RelativeLayout root holding a total price text and
 * its title text. inflate hands the new view to bind. bind requires both children in the order
 * price, then title, and throws with the resource name of the first one it cannot find.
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

public final class ViewPricingMsrpPriceTotalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pricingMsrpTotalPrice;

  @NonNull
  public final TextView pricingMsrpTotalPriceTitle;

  /**
   * Private, and reached only from bind once both lookups have succeeded, so no field is ever
   * null.
   */
  private ViewPricingMsrpPriceTotalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pricingMsrpTotalPrice, @NonNull TextView pricingMsrpTotalPriceTitle) {
    this.rootView = rootView;
    this.pricingMsrpTotalPrice = pricingMsrpTotalPrice;
    this.pricingMsrpTotalPriceTitle = pricingMsrpTotalPriceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPricingMsrpPriceTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPricingMsrpPriceTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. The addView below attaches the root and
    // throws a NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.view_pricing_msrp_price_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPricingMsrpPriceTotalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.pricing_msrp_total_price;
      TextView pricingMsrpTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (pricingMsrpTotalPrice == null) {
        break missingId;
      }

      // If only the title is absent, id already points at pricing_msrp_total_price_title when the
      // break is taken, so the message names the title.
      id = R.id.pricing_msrp_total_price_title;
      TextView pricingMsrpTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingMsrpTotalPriceTitle == null) {
        break missingId;
      }

      return new ViewPricingMsrpPriceTotalBinding((RelativeLayout) rootView, pricingMsrpTotalPrice,
          pricingMsrpTotalPriceTitle);
    }
    // Produces the package:id/name form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

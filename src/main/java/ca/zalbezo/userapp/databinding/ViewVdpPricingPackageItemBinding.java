/*
 * Binds a package list-item layout: a RelativeLayout holding title, details and price text views.
 * Both inflate overloads go through bind. bind resolves the three ids in the order details, price,
 * title, and returns the binding only when all three are found. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class ViewVdpPricingPackageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pricingPackageDetails;

  @NonNull
  public final TextView pricingPackagePrice;

  @NonNull
  public final TextView pricingPackageTitle;

  /**
   * Private; instances are built only by bind, after all three views have been found.
   */
  private ViewVdpPricingPackageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pricingPackageDetails, @NonNull TextView pricingPackagePrice,
      @NonNull TextView pricingPackageTitle) {
    this.rootView = rootView;
    this.pricingPackageDetails = pricingPackageDetails;
    this.pricingPackagePrice = pricingPackagePrice;
    this.pricingPackageTitle = pricingPackageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPricingPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPricingPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below, so bind sees the item's
    // own root.
    View root = inflater.inflate(R.layout.view_vdp_pricing_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPricingPackageItemBinding bind(@NonNull View rootView) {
    int id;
    // When several views are missing, the message names the first one in lookup order; for
    // example, with both details and title missing, it reports pricing_package_details.
    missingId: {
      id = R.id.pricing_package_details;
      TextView pricingPackageDetails = ViewBindings.findChildViewById(rootView, id);
      if (pricingPackageDetails == null) {
        break missingId;
      }

      id = R.id.pricing_package_price;
      TextView pricingPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (pricingPackagePrice == null) {
        break missingId;
      }

      id = R.id.pricing_package_title;
      TextView pricingPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingPackageTitle == null) {
        break missingId;
      }

      return new ViewVdpPricingPackageItemBinding((RelativeLayout) rootView,
          pricingPackageDetails, pricingPackagePrice, pricingPackageTitle);
    }
    // getResourceName turns the failing int id into a readable name; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

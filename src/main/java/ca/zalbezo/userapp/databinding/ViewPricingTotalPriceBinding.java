/*
 * Wraps the pricing total-price layout and gives typed access to its RelativeLayout root and its
 * two TextViews, one for the price and one for the title. Both inflate overloads end in bind, and
 * callers can also pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order. It then either builds the immutable holder or throws, naming the first id it
 * could not find.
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

public final class ViewPricingTotalPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pricingTotalPricePrice;

  @NonNull
  public final TextView pricingTotalPriceTitle;

  private ViewPricingTotalPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pricingTotalPricePrice, @NonNull TextView pricingTotalPriceTitle) {
    this.rootView = rootView;
    this.pricingTotalPricePrice = pricingTotalPricePrice;
    this.pricingTotalPriceTitle = pricingTotalPriceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPricingTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPricingTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated layout itself rather than the
    // parent, and parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_pricing_total_price, parent, false);
    // A true flag with a null parent fails on addView, so the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPricingTotalPriceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pricing_total_price_price;
      TextView pricingTotalPricePrice = ViewBindings.findChildViewById(rootView, id);
      if (pricingTotalPricePrice == null) {
        break missingId;
      }

      id = R.id.pricing_total_price_title;
      TextView pricingTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingTotalPriceTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind only accepts a RelativeLayout (or subclass) as
      // its root and throws ClassCastException otherwise.
      return new ViewPricingTotalPriceBinding((RelativeLayout) rootView, pricingTotalPricePrice,
          pricingTotalPriceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the valuation_widget_summary_layout layout to typed fields, so callers reach
 * its price, title and vehicle views without their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each required id beneath the root and builds
 * the binding only when all ten lookups succeed; the root itself becomes both rootView and
 * summaryLayout. A missing id ends in a NullPointerException that names it, so any binding that
 * exists holds non-null fields, set once by the private constructor.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ValuationWidgetSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout privateSaleLayout;

  @NonNull
  public final TextView privateSaleLayoutAvgPrice;

  @NonNull
  public final TextView privateSaleLayoutTitle;

  @NonNull
  public final TextView privateSalePriceText;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with its own id.
   */
  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final RelativeLayout tradeInLayout;

  @NonNull
  public final TextView tradeInLayoutAvgPrice;

  @NonNull
  public final TextView tradeInLayoutTitle;

  @NonNull
  public final TextView tradeInPriceText;

  @NonNull
  public final TextView vehicleTrim;

  @NonNull
  public final TextView vehicleYearMakeModel;

  /**
   * Private, so instances come only from bind, after every view has been found; it stores the
   * references without checking them again.
   */
  private ValuationWidgetSummaryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout privateSaleLayout, @NonNull TextView privateSaleLayoutAvgPrice,
      @NonNull TextView privateSaleLayoutTitle, @NonNull TextView privateSalePriceText,
      @NonNull LinearLayout summaryLayout, @NonNull RelativeLayout tradeInLayout,
      @NonNull TextView tradeInLayoutAvgPrice, @NonNull TextView tradeInLayoutTitle,
      @NonNull TextView tradeInPriceText, @NonNull TextView vehicleTrim,
      @NonNull TextView vehicleYearMakeModel) {
    this.rootView = rootView;
    this.privateSaleLayout = privateSaleLayout;
    this.privateSaleLayoutAvgPrice = privateSaleLayoutAvgPrice;
    this.privateSaleLayoutTitle = privateSaleLayoutTitle;
    this.privateSalePriceText = privateSalePriceText;
    this.summaryLayout = summaryLayout;
    this.tradeInLayout = tradeInLayout;
    this.tradeInLayoutAvgPrice = tradeInLayoutAvgPrice;
    this.tradeInLayoutTitle = tradeInLayoutTitle;
    this.tradeInPriceText = tradeInPriceText;
    this.vehicleTrim = vehicleTrim;
    this.vehicleYearMakeModel = vehicleYearMakeModel;
  }

  /**
   * Returns the stored root with its LinearLayout type, narrowing the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is inflated detached and the caller must
   * place it in a hierarchy.
   */
  @NonNull
  public static ValuationWidgetSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValuationWidgetSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params; attaching is done by
    // addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.valuation_widget_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the root may already sit in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout: the lookups search beneath it, and a root that
   * is not a LinearLayout fails with ClassCastException at the cast.
   */
  @NonNull
  public static ValuationWidgetSummaryLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with both trade_in_layout and
      // vehicle_trim missing, the error names trade_in_layout.
      id = R.id.private_sale_layout;
      RelativeLayout privateSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleLayout == null) {
        break missingId;
      }

      id = R.id.private_sale_layout_avg_price;
      TextView privateSaleLayoutAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleLayoutAvgPrice == null) {
        break missingId;
      }

      id = R.id.private_sale_layout_title;
      TextView privateSaleLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleLayoutTitle == null) {
        break missingId;
      }

      id = R.id.private_sale_price_text;
      TextView privateSalePriceText = ViewBindings.findChildViewById(rootView, id);
      if (privateSalePriceText == null) {
        break missingId;
      }

      // The root is cast, not looked up, because summaryLayout is the root view itself; this cast
      // runs before the later lookups, which may still fail.
      LinearLayout summaryLayout = (LinearLayout) rootView;

      id = R.id.trade_in_layout;
      RelativeLayout tradeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeInLayout == null) {
        break missingId;
      }

      id = R.id.trade_in_layout_avg_price;
      TextView tradeInLayoutAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tradeInLayoutAvgPrice == null) {
        break missingId;
      }

      id = R.id.trade_in_layout_title;
      TextView tradeInLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeInLayoutTitle == null) {
        break missingId;
      }

      id = R.id.trade_in_price_text;
      TextView tradeInPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tradeInPriceText == null) {
        break missingId;
      }

      id = R.id.vehicle_trim;
      TextView vehicleTrim = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTrim == null) {
        break missingId;
      }

      id = R.id.vehicle_year_make_model;
      TextView vehicleYearMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleYearMakeModel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; rootView is cast again for the rootView
      // field.
      return new ValuationWidgetSummaryLayoutBinding((LinearLayout) rootView, privateSaleLayout,
          privateSaleLayoutAvgPrice, privateSaleLayoutTitle, privateSalePriceText, summaryLayout,
          tradeInLayout, tradeInLayoutAvgPrice, tradeInLayoutTitle, tradeInPriceText, vehicleTrim,
          vehicleYearMakeModel);
    }
    // Reached only through a break; id still holds the id whose lookup failed, and getResourceName
    // turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

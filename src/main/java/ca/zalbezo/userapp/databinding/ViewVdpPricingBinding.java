/*
 * Holds typed references to the views of a pricing layout whose root is a LinearLayout: three text
 * views, two DefaultRecyclerView lists and two included frames. The inflate methods create the
 * layout and end in bind. bind looks up each id in a fixed order and wraps the two frame views in
 * their own binding classes. It then builds the instance, or throws a NullPointerException naming
 * the first id that was not found.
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

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class ViewVdpPricingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the included layout's binding rather than as the bare View found for its id.
   */
  @NonNull
  public final ViewPricingMsrpPriceTotalBinding msrpPriceTotalFrame;

  @NonNull
  public final TextView optionsSubTitle;

  @NonNull
  public final TextView pricingDisclaimer;

  @NonNull
  public final DefaultRecyclerView pricingOptionRecyclerview;

  @NonNull
  public final DefaultRecyclerView pricingPackageRecyclerview;

  @NonNull
  public final TextView pricingTitle;

  @NonNull
  public final ViewPricingTotalPriceBinding pricingTotalPriceFrame;

  private ViewVdpPricingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPricingMsrpPriceTotalBinding msrpPriceTotalFrame,
      @NonNull TextView optionsSubTitle, @NonNull TextView pricingDisclaimer,
      @NonNull DefaultRecyclerView pricingOptionRecyclerview,
      @NonNull DefaultRecyclerView pricingPackageRecyclerview, @NonNull TextView pricingTitle,
      @NonNull ViewPricingTotalPriceBinding pricingTotalPriceFrame) {
    this.rootView = rootView;
    this.msrpPriceTotalFrame = msrpPriceTotalFrame;
    this.optionsSubTitle = optionsSubTitle;
    this.pricingDisclaimer = pricingDisclaimer;
    this.pricingOptionRecyclerview = pricingOptionRecyclerview;
    this.pricingPackageRecyclerview = pricingPackageRecyclerview;
    this.pricingTitle = pricingTitle;
    this.pricingTotalPriceFrame = pricingTotalPriceFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_vdp_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPricingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break jumps past the return to the exception, which reports
    // whatever id was last assigned.
    missingId: {
      id = R.id.msrp_price_total_frame;
      View msrpPriceTotalFrame = ViewBindings.findChildViewById(rootView, id);
      if (msrpPriceTotalFrame == null) {
        break missingId;
      }
      // The frame is wrapped only after the null check, so the nested bind is never handed null;
      // the views inside the frame are left to that binding.
      ViewPricingMsrpPriceTotalBinding binding_msrpPriceTotalFrame = ViewPricingMsrpPriceTotalBinding.bind(msrpPriceTotalFrame);

      id = R.id.options_sub_title;
      TextView optionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsSubTitle == null) {
        break missingId;
      }

      id = R.id.pricing_disclaimer;
      TextView pricingDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (pricingDisclaimer == null) {
        break missingId;
      }

      id = R.id.pricing_option_recyclerview;
      // findChildViewById returns its result through a generic cast, so a view of another class
      // under this id fails with a ClassCastException at this assignment.
      DefaultRecyclerView pricingOptionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pricingOptionRecyclerview == null) {
        break missingId;
      }

      id = R.id.pricing_package_recyclerview;
      DefaultRecyclerView pricingPackageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pricingPackageRecyclerview == null) {
        break missingId;
      }

      id = R.id.pricing_title;
      TextView pricingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingTitle == null) {
        break missingId;
      }

      id = R.id.pricing_total_price_frame;
      View pricingTotalPriceFrame = ViewBindings.findChildViewById(rootView, id);
      if (pricingTotalPriceFrame == null) {
        break missingId;
      }
      ViewPricingTotalPriceBinding binding_pricingTotalPriceFrame = ViewPricingTotalPriceBinding.bind(pricingTotalPriceFrame);

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ViewVdpPricingBinding((LinearLayout) rootView, binding_msrpPriceTotalFrame,
          optionsSubTitle, pricingDisclaimer, pricingOptionRecyclerview, pricingPackageRecyclerview,
          pricingTitle, binding_pricingTotalPriceFrame);
    }
    // For example, if every view is present except pricing_title, id still holds
    // R.id.pricing_title here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

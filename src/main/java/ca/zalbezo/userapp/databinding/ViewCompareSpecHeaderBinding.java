/*
 * Gives the spec-comparison header layout, view_compare_spec_header, fifteen typed child
 * references: three ImageViews, five RelativeLayouts, five TextViews, a plain View divider and a
 * TopAlignedTextView title. inflate creates the layout, attaches it only on request, then calls
 * bind. bind looks up each child in a fixed order and either returns a fully populated holder or
 * throws for the first id not found. All fields are final, so a holder keeps pointing at the views
 * of the one layout instance it was bound to.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.TopAlignedTextView;

public final class ViewCompareSpecHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compareAddNewBtn;

  @NonNull
  public final ImageView compareGarageBtn;

  @NonNull
  public final RelativeLayout compareHeaderLayout;

  @NonNull
  public final ImageView compareRemoveBtn;

  @NonNull
  public final RelativeLayout compareTitlePriceLayout;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final RelativeLayout hotDealsPriceLayoutFrame;

  @NonNull
  public final TextView hotDealsSaleText;

  @NonNull
  public final TextView newVehicle;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final View specDivider;

  @NonNull
  public final TopAlignedTextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private so that a holder can only come from bind, which has already checked that every
   * argument was found.
   */
  private ViewCompareSpecHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compareAddNewBtn, @NonNull ImageView compareGarageBtn,
      @NonNull RelativeLayout compareHeaderLayout, @NonNull ImageView compareRemoveBtn,
      @NonNull RelativeLayout compareTitlePriceLayout, @NonNull TextView deleteBtn,
      @NonNull RelativeLayout hotDealsPriceLayoutFrame, @NonNull TextView hotDealsSaleText,
      @NonNull TextView newVehicle, @NonNull TextView originalPrice, @NonNull TextView price,
      @NonNull RelativeLayout priceLayout, @NonNull View specDivider,
      @NonNull TopAlignedTextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.compareAddNewBtn = compareAddNewBtn;
    this.compareGarageBtn = compareGarageBtn;
    this.compareHeaderLayout = compareHeaderLayout;
    this.compareRemoveBtn = compareRemoveBtn;
    this.compareTitlePriceLayout = compareTitlePriceLayout;
    this.deleteBtn = deleteBtn;
    this.hotDealsPriceLayoutFrame = hotDealsPriceLayoutFrame;
    this.hotDealsSaleText = hotDealsSaleText;
    this.newVehicle = newVehicle;
    this.originalPrice = originalPrice;
    this.price = price;
    this.priceLayout = priceLayout;
    this.specDivider = specDivider;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareSpecHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareSpecHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root get layout params suited to that
    // parent without the inflater adding it.
    View root = inflater.inflate(R.layout.view_compare_spec_header, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareSpecHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error code below while id still names that lookup, instead of repeating the throw fifteen
    // times.
    missingId: {
      // Lookups follow the field names in alphabetical order; when several views are missing, only
      // the first in this order is reported.
      id = R.id.compare_add_new_btn;
      // The result type is inferred from the variable, so a view with this id that is not an
      // ImageView fails with ClassCastException at this assignment rather than giving null.
      ImageView compareAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareAddNewBtn == null) {
        break missingId;
      }

      id = R.id.compare_garage_btn;
      ImageView compareGarageBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareGarageBtn == null) {
        break missingId;
      }

      id = R.id.compare_header_layout;
      RelativeLayout compareHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareHeaderLayout == null) {
        break missingId;
      }

      id = R.id.compare_remove_btn;
      ImageView compareRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareRemoveBtn == null) {
        break missingId;
      }

      id = R.id.compare_title_price_layout;
      RelativeLayout compareTitlePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareTitlePriceLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.hot_deals_price_layout_frame;
      RelativeLayout hotDealsPriceLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsPriceLayoutFrame == null) {
        break missingId;
      }

      id = R.id.hot_deals_sale_text;
      TextView hotDealsSaleText = ViewBindings.findChildViewById(rootView, id);
      if (hotDealsSaleText == null) {
        break missingId;
      }

      id = R.id.new_vehicle;
      TextView newVehicle = ViewBindings.findChildViewById(rootView, id);
      if (newVehicle == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.specDivider;
      // Typed as plain View, so whatever widget carries the specDivider id is accepted.
      View specDivider = ViewBindings.findChildViewById(rootView, id);
      if (specDivider == null) {
        break missingId;
      }

      id = R.id.title;
      // The view with this id must be a TopAlignedTextView; a plain TextView would fail the
      // implicit cast.
      TopAlignedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast requires the layout's top
      // element to be a LinearLayout, the type getRoot returns.
      return new ViewCompareSpecHeaderBinding((LinearLayout) rootView, compareAddNewBtn,
          compareGarageBtn, compareHeaderLayout, compareRemoveBtn, compareTitlePriceLayout,
          deleteBtn, hotDealsPriceLayoutFrame, hotDealsSaleText, newVehicle, originalPrice, price,
          priceLayout, specDivider, title, titleLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing price_layout yields a
    // message ending in id/price_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_dealer_page_header layout under a RelativeLayout root, giving typed access to the
 * dealer's name, address, logo, map icon and key-feature views plus two nested bindings. The
 * contact-seller buttons and the review summary are included sub-layouts. bind finds each
 * include's root by id and hands it to that layout's own bind, so their children are checked too.
 * Both inflate overloads end in bind, which either returns a binding with every field set or
 * throws a NullPointerException naming the missing id.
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

public final class ViewDealerPageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dealerPageAddressContainer;

  /**
   * Bound from the included view found under dealer_page_contact_seller_buttons. Its root is that
   * included view, not a separate inflation.
   */
  @NonNull
  public final ViewContactSellerButtonsBinding dealerPageContactSellerButtons;

  @NonNull
  public final TextView dealerPageDealerAddress;

  @NonNull
  public final RelativeLayout dealerPageDealerLogoContainer;

  @NonNull
  public final ImageView dealerPageDealerLogoImageview;

  @NonNull
  public final TextView dealerPageDealerName;

  /**
   * Holds the nested binding whose root is the view found under dealer_page_dealer_review_summary.
   */
  @NonNull
  public final ViewDealerReviewSummaryBinding dealerPageDealerReviewSummary;

  @NonNull
  public final LinearLayout dealerPageKeyFeatures;

  @NonNull
  public final ImageView dealerPageMapIcon;

  private ViewDealerPageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dealerPageAddressContainer,
      @NonNull ViewContactSellerButtonsBinding dealerPageContactSellerButtons,
      @NonNull TextView dealerPageDealerAddress,
      @NonNull RelativeLayout dealerPageDealerLogoContainer,
      @NonNull ImageView dealerPageDealerLogoImageview, @NonNull TextView dealerPageDealerName,
      @NonNull ViewDealerReviewSummaryBinding dealerPageDealerReviewSummary,
      @NonNull LinearLayout dealerPageKeyFeatures, @NonNull ImageView dealerPageMapIcon) {
    this.rootView = rootView;
    this.dealerPageAddressContainer = dealerPageAddressContainer;
    this.dealerPageContactSellerButtons = dealerPageContactSellerButtons;
    this.dealerPageDealerAddress = dealerPageDealerAddress;
    this.dealerPageDealerLogoContainer = dealerPageDealerLogoContainer;
    this.dealerPageDealerLogoImageview = dealerPageDealerLogoImageview;
    this.dealerPageDealerName = dealerPageDealerName;
    this.dealerPageDealerReviewSummary = dealerPageDealerReviewSummary;
    this.dealerPageKeyFeatures = dealerPageKeyFeatures;
    this.dealerPageMapIcon = dealerPageMapIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealerPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealerPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dealer_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealerPageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, whose id stays in id for the message
    // after the block. Reaching the end of the block always means a return, so only failures fall
    // through.
    missingId: {
      id = R.id.dealer_page_address_container;
      LinearLayout dealerPageAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageAddressContainer == null) {
        break missingId;
      }

      id = R.id.dealer_page_contact_seller_buttons;
      View dealerPageContactSellerButtons = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageContactSellerButtons == null) {
        break missingId;
      }
      // The nested bind checks its own call, email and text buttons and casts the include root to
      // LinearLayout. A missing inner button throws from there, naming that button's id, before
      // any later header view is looked up.
      ViewContactSellerButtonsBinding binding_dealerPageContactSellerButtons = ViewContactSellerButtonsBinding.bind(dealerPageContactSellerButtons);

      id = R.id.dealer_page_dealer_address;
      TextView dealerPageDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerAddress == null) {
        break missingId;
      }

      id = R.id.dealer_page_dealer_logo_container;
      RelativeLayout dealerPageDealerLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerLogoContainer == null) {
        break missingId;
      }

      id = R.id.dealer_page_dealer_logo_imageview;
      ImageView dealerPageDealerLogoImageview = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerLogoImageview == null) {
        break missingId;
      }

      id = R.id.dealer_page_dealer_name;
      TextView dealerPageDealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerName == null) {
        break missingId;
      }

      id = R.id.dealer_page_dealer_review_summary;
      View dealerPageDealerReviewSummary = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerReviewSummary == null) {
        break missingId;
      }
      // Likewise, the review summary include must be a LinearLayout holding
      // dealer_review_summary_rating_bar, or the nested bind throws before the key features and
      // map icon are checked.
      ViewDealerReviewSummaryBinding binding_dealerPageDealerReviewSummary = ViewDealerReviewSummaryBinding.bind(dealerPageDealerReviewSummary);

      id = R.id.dealer_page_key_features;
      LinearLayout dealerPageKeyFeatures = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageKeyFeatures == null) {
        break missingId;
      }

      id = R.id.dealer_page_map_icon;
      ImageView dealerPageMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageMapIcon == null) {
        break missingId;
      }

      return new ViewDealerPageHeaderBinding((RelativeLayout) rootView, dealerPageAddressContainer,
          binding_dealerPageContactSellerButtons, dealerPageDealerAddress,
          dealerPageDealerLogoContainer, dealerPageDealerLogoImageview, dealerPageDealerName,
          binding_dealerPageDealerReviewSummary, dealerPageKeyFeatures, dealerPageMapIcon);
    }
    // Example: if dealer_page_map_icon is the only absent view, every earlier lookup succeeds, id
    // ends as R.id.dealer_page_map_icon, and the message ends in id/dealer_page_map_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

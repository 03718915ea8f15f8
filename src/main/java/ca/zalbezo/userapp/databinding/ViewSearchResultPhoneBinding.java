/*
 * Gives typed access to the views of the phone search-result row layout, so callers use fields
 * instead of looking up IDs themselves. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * wraps the two included sub-layouts in their own binding classes. It then either builds an
 * instance or throws, naming the first ID that was not found. Every field is final and set once in
 * the private constructor, so one instance describes exactly one inflated tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * The constructor is private, so instances come only from bind or the two inflate overloads, which
 * route through bind; a caller therefore never holds a binding with a null view field.
 */
public final class ViewSearchResultPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object again as
   * searchResultItemContainer, so both names refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ConstraintLayout detailContainerLeft;

  @NonNull
  public final ConstraintLayout detailContainerLeftHl;

  @NonNull
  public final RelativeLayout detailContainerRight;

  @NonNull
  public final TextView detailTextCarproof;

  @NonNull
  public final TextView detailTextLeft;

  @NonNull
  public final TextView detailTextRight;

  /**
   * Held as a nested binding rather than a View because the row includes a sub-layout at this ID;
   * the views inside the banner are reached through this object.
   */
  @NonNull
  public final ViewMobileGreatPriceTreatmentBinding featuredBanner;

  @NonNull
  public final TextView financingOrMoneyBackBadge;

  /**
   * A ConstraintLayout guideline positions sibling views and shows no content, but bind still
   * requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final RelativeLayout mainPhotoContainer;

  @NonNull
  public final ImageView mobileHighlightPhoto1;

  @NonNull
  public final ImageView mobileHighlightPhoto2;

  @NonNull
  public final TextView msrpLabel;

  @NonNull
  public final LinearLayout msrpPriceFrame;

  @NonNull
  public final TextView paymentCalculatorBadge;

  @NonNull
  public final ImageView savedVehicleIndicator;

  @NonNull
  public final LinearLayout searchResultFinanceCalculatorIndicator;

  @NonNull
  public final ImageView searchResultFinanceCalculatorPriceTagImage;

  @NonNull
  public final TextView searchResultFinanceCalculatorText;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field is the same
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout searchResultItemContainer;

  @NonNull
  public final LinearLayout searchResultPrivateVehicleIndicator;

  @NonNull
  public final TextView searchResultPrivateVehicleText;

  @NonNull
  public final TextView searchResultSimilarVehicleCountText;

  @NonNull
  public final ImageView searchResultViewPlayVideoImage;

  @NonNull
  public final ImageView searchResultViewedIndicator;

  /**
   * Like featuredBanner, an included sub-layout exposed through its own binding class rather than
   * as a bare View.
   */
  @NonNull
  public final ViewStrikeThroughBinding strikeThroughPriceLayout;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textExpiryDate;

  @NonNull
  public final TextView textMsrpPrice;

  @NonNull
  public final TextView textNewVehicleIndicator;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout vehicleContainer;

  @NonNull
  public final LinearLayout vehicleTextStatusContainer;

  @NonNull
  public final LinearLayout viewDetailRight;

  @NonNull
  public final LinearLayout viewSavedCompareTitle;

  /**
   * Only stores the references it receives and performs no checks; bind has already rejected
   * nulls, and the argument order must match this parameter list exactly.
   */
  private ViewSearchResultPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout detailContainer, @NonNull ConstraintLayout detailContainerLeft,
      @NonNull ConstraintLayout detailContainerLeftHl,
      @NonNull RelativeLayout detailContainerRight, @NonNull TextView detailTextCarproof,
      @NonNull TextView detailTextLeft, @NonNull TextView detailTextRight,
      @NonNull ViewMobileGreatPriceTreatmentBinding featuredBanner,
      @NonNull TextView financingOrMoneyBackBadge, @NonNull Guideline guidelineCenter,
      @NonNull ImageView mainPhoto, @NonNull RelativeLayout mainPhotoContainer,
      @NonNull ImageView mobileHighlightPhoto1, @NonNull ImageView mobileHighlightPhoto2,
      @NonNull TextView msrpLabel, @NonNull LinearLayout msrpPriceFrame,
      @NonNull TextView paymentCalculatorBadge, @NonNull ImageView savedVehicleIndicator,
      @NonNull LinearLayout searchResultFinanceCalculatorIndicator,
      @NonNull ImageView searchResultFinanceCalculatorPriceTagImage,
      @NonNull TextView searchResultFinanceCalculatorText,
      @NonNull RelativeLayout searchResultItemContainer,
      @NonNull LinearLayout searchResultPrivateVehicleIndicator,
      @NonNull TextView searchResultPrivateVehicleText,
      @NonNull TextView searchResultSimilarVehicleCountText,
      @NonNull ImageView searchResultViewPlayVideoImage,
      @NonNull ImageView searchResultViewedIndicator,
      @NonNull ViewStrikeThroughBinding strikeThroughPriceLayout, @NonNull TextView textExpired,
      @NonNull TextView textExpiryDate, @NonNull TextView textMsrpPrice,
      @NonNull TextView textNewVehicleIndicator, @NonNull TextView textStatus,
      @NonNull TextView title, @NonNull RelativeLayout vehicleContainer,
      @NonNull LinearLayout vehicleTextStatusContainer, @NonNull LinearLayout viewDetailRight,
      @NonNull LinearLayout viewSavedCompareTitle) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailContainerLeft = detailContainerLeft;
    this.detailContainerLeftHl = detailContainerLeftHl;
    this.detailContainerRight = detailContainerRight;
    this.detailTextCarproof = detailTextCarproof;
    this.detailTextLeft = detailTextLeft;
    this.detailTextRight = detailTextRight;
    this.featuredBanner = featuredBanner;
    this.financingOrMoneyBackBadge = financingOrMoneyBackBadge;
    this.guidelineCenter = guidelineCenter;
    this.mainPhoto = mainPhoto;
    this.mainPhotoContainer = mainPhotoContainer;
    this.mobileHighlightPhoto1 = mobileHighlightPhoto1;
    this.mobileHighlightPhoto2 = mobileHighlightPhoto2;
    this.msrpLabel = msrpLabel;
    this.msrpPriceFrame = msrpPriceFrame;
    this.paymentCalculatorBadge = paymentCalculatorBadge;
    this.savedVehicleIndicator = savedVehicleIndicator;
    this.searchResultFinanceCalculatorIndicator = searchResultFinanceCalculatorIndicator;
    this.searchResultFinanceCalculatorPriceTagImage = searchResultFinanceCalculatorPriceTagImage;
    this.searchResultFinanceCalculatorText = searchResultFinanceCalculatorText;
    this.searchResultItemContainer = searchResultItemContainer;
    this.searchResultPrivateVehicleIndicator = searchResultPrivateVehicleIndicator;
    this.searchResultPrivateVehicleText = searchResultPrivateVehicleText;
    this.searchResultSimilarVehicleCountText = searchResultSimilarVehicleCountText;
    this.searchResultViewPlayVideoImage = searchResultViewPlayVideoImage;
    this.searchResultViewedIndicator = searchResultViewedIndicator;
    this.strikeThroughPriceLayout = strikeThroughPriceLayout;
    this.textExpired = textExpired;
    this.textExpiryDate = textExpiryDate;
    this.textMsrpPrice = textMsrpPrice;
    this.textNewVehicleIndicator = textNewVehicleIndicator;
    this.textStatus = textStatus;
    this.title = title;
    this.vehicleContainer = vehicleContainer;
    this.vehicleTextStatusContainer = vehicleTextStatusContainer;
    this.viewDetailRight = viewDetailRight;
    this.viewSavedCompareTitle = viewSavedCompareTitle;
  }

  /**
   * Required by ViewBinding; the type is RelativeLayout because bind casts the root to
   * RelativeLayout, so a layout with any other root type fails with ClassCastException there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; without a parent the inflater has no
   * container from which to build layout params for the root, so the caller must add the view
   * somewhere before those attributes take effect.
   */
  @NonNull
  public static ViewSearchResultPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the row and optionally adds it to parent before binding; if attachToParent is true
   * while parent is null, the addView call throws NullPointerException.
   */
  @NonNull
  public static ViewSearchResultPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can create fitting layout params for the root.
    // attachToRoot is false, so inflate returns the row's own root instead of the parent, and bind
    // receives the correct view.
    View root = inflater.inflate(R.layout.view_search_result_phone, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing ID, the half-bound row
    // has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a RelativeLayout holding every required ID among its
   * descendants. Lookups run in field order and stop at the first miss, so an instance is returned
   * only when every lookup succeeds.
   */
  @NonNull
  public static ViewSearchResultPhoneBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it still holds the ID that failed; for
    // example, if main_photo is absent, id equals R.id.main_photo when control reaches the throw.
    int id;
    // Labelled block: every failed lookup breaks out to the error path after the block, and the
    // only return sits at the block's end, so success and failure never mix.
    missingId: {
      id = R.id.detail_container;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast by
      // inference to the declared type, so a view of another class under this ID fails with
      // ClassCastException rather than the missing-ID message.
      ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detail_container_left;
      ConstraintLayout detailContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerLeft == null) {
        break missingId;
      }

      id = R.id.detail_container_left_hl;
      ConstraintLayout detailContainerLeftHl = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerLeftHl == null) {
        break missingId;
      }

      id = R.id.detail_container_right;
      RelativeLayout detailContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerRight == null) {
        break missingId;
      }

      id = R.id.detail_text_carproof;
      TextView detailTextCarproof = ViewBindings.findChildViewById(rootView, id);
      if (detailTextCarproof == null) {
        break missingId;
      }

      id = R.id.detail_text_left;
      TextView detailTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (detailTextLeft == null) {
        break missingId;
      }

      id = R.id.detail_text_right;
      TextView detailTextRight = ViewBindings.findChildViewById(rootView, id);
      if (detailTextRight == null) {
        break missingId;
      }

      id = R.id.featured_banner;
      // Fetched as a plain View because the field type is the included layout's binding, not a
      // widget class.
      View featuredBanner = ViewBindings.findChildViewById(rootView, id);
      if (featuredBanner == null) {
        break missingId;
      }
      // The found banner view is handed to the nested binding's bind, so the field holds a binding
      // scoped to the included sub-layout rather than to rootView.
      ViewMobileGreatPriceTreatmentBinding binding_featuredBanner = ViewMobileGreatPriceTreatmentBinding.bind(featuredBanner);

      id = R.id.financing_or_money_back_badge;
      TextView financingOrMoneyBackBadge = ViewBindings.findChildViewById(rootView, id);
      if (financingOrMoneyBackBadge == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.main_photo;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.main_photo_container;
      RelativeLayout mainPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoContainer == null) {
        break missingId;
      }

      id = R.id.mobile_highlight_photo_1;
      ImageView mobileHighlightPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (mobileHighlightPhoto1 == null) {
        break missingId;
      }

      id = R.id.mobile_highlight_photo_2;
      ImageView mobileHighlightPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (mobileHighlightPhoto2 == null) {
        break missingId;
      }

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

      id = R.id.payment_calculator_badge;
      TextView paymentCalculatorBadge = ViewBindings.findChildViewById(rootView, id);
      if (paymentCalculatorBadge == null) {
        break missingId;
      }

      id = R.id.saved_vehicle_indicator;
      ImageView savedVehicleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (savedVehicleIndicator == null) {
        break missingId;
      }

      id = R.id.search_result_finance_calculator_indicator;
      LinearLayout searchResultFinanceCalculatorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFinanceCalculatorIndicator == null) {
        break missingId;
      }

      id = R.id.search_result_finance_calculator_price_tag_image;
      ImageView searchResultFinanceCalculatorPriceTagImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFinanceCalculatorPriceTagImage == null) {
        break missingId;
      }

      id = R.id.search_result_finance_calculator_text;
      TextView searchResultFinanceCalculatorText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFinanceCalculatorText == null) {
        break missingId;
      }

      // Reuses rootView with no lookup and no null check; id is not updated here, so a root of the
      // wrong type surfaces as ClassCastException, not as the missing-ID error.
      RelativeLayout searchResultItemContainer = (RelativeLayout) rootView;

      id = R.id.search_result_private_vehicle_indicator;
      LinearLayout searchResultPrivateVehicleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchResultPrivateVehicleIndicator == null) {
        break missingId;
      }

      id = R.id.search_result_private_vehicle_text;
      TextView searchResultPrivateVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultPrivateVehicleText == null) {
        break missingId;
      }

      id = R.id.search_result_similar_vehicle_count_text;
      TextView searchResultSimilarVehicleCountText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSimilarVehicleCountText == null) {
        break missingId;
      }

      id = R.id.search_result_view_play_video_image;
      ImageView searchResultViewPlayVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultViewPlayVideoImage == null) {
        break missingId;
      }

      id = R.id.search_result_viewed_indicator;
      ImageView searchResultViewedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchResultViewedIndicator == null) {
        break missingId;
      }

      id = R.id.strike_through_price_layout;
      // Same pattern as the banner: the included layout is found as a View, then wrapped by its
      // own binding class on the next step.
      View strikeThroughPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughPriceLayout == null) {
        break missingId;
      }
      ViewStrikeThroughBinding binding_strikeThroughPriceLayout = ViewStrikeThroughBinding.bind(strikeThroughPriceLayout);

      id = R.id.text_expired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.text_expiry_date;
      TextView textExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_msrp_price;
      TextView textMsrpPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMsrpPrice == null) {
        break missingId;
      }

      id = R.id.text_new_vehicle_indicator;
      TextView textNewVehicleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textNewVehicleIndicator == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicle_container;
      RelativeLayout vehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleContainer == null) {
        break missingId;
      }

      id = R.id.vehicle_text_status_container;
      LinearLayout vehicleTextStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTextStatusContainer == null) {
        break missingId;
      }

      id = R.id.view_detail_right;
      LinearLayout viewDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailRight == null) {
        break missingId;
      }

      id = R.id.view_saved_compare_title;
      LinearLayout viewSavedCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSavedCompareTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Many arguments share the type TextView or
      // ImageView, so swapping two of them here would compile yet wire fields to the wrong views.
      return new ViewSearchResultPhoneBinding((RelativeLayout) rootView, detailContainer,
          detailContainerLeft, detailContainerLeftHl, detailContainerRight, detailTextCarproof,
          detailTextLeft, detailTextRight, binding_featuredBanner, financingOrMoneyBackBadge,
          guidelineCenter, mainPhoto, mainPhotoContainer, mobileHighlightPhoto1,
          mobileHighlightPhoto2, msrpLabel, msrpPriceFrame, paymentCalculatorBadge,
          savedVehicleIndicator, searchResultFinanceCalculatorIndicator,
          searchResultFinanceCalculatorPriceTagImage, searchResultFinanceCalculatorText,
          searchResultItemContainer, searchResultPrivateVehicleIndicator,
          searchResultPrivateVehicleText, searchResultSimilarVehicleCountText,
          searchResultViewPlayVideoImage, searchResultViewedIndicator, binding_strikeThroughPriceLayout,
          textExpired, textExpiryDate, textMsrpPrice, textNewVehicleIndicator, textStatus, title,
          vehicleContainer, vehicleTextStatusContainer, viewDetailRight, viewSavedCompareTitle);
    }
    // Converts the failing numeric ID into its resource name in package:type/entry form, so the
    // message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout missing a required view fails at bind time,
    // not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_top_ad_small layout to typed fields for its containers, text views, image views
 * and two nested layouts. inflate builds the tree and hands its root to bind, which looks up each
 * child in order. For featured_banner and strike_through_price_layout, bind wraps the found view
 * in its own binding class by calling that class's bind. The root LinearLayout is exposed twice,
 * through getRoot and through searchResultItemContainer, because the root itself fills that field.
 * Each direct lookup is null-checked before the constructor runs.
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

public final class ViewTopAdSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLeftContainer;

  @NonNull
  public final RelativeLayout editAndTopAdContainer;

  /**
   * Holds the binding returned by ViewMobileGreatPriceTreatmentBinding.bind for the
   * featured_banner view, not the View itself.
   */
  @NonNull
  public final ViewMobileGreatPriceTreatmentBinding featuredBanner;

  @NonNull
  public final TextView msrpLabel;

  @NonNull
  public final LinearLayout msrpPriceFrame;

  @NonNull
  public final ImageView savedIcon;

  /**
   * Same object as rootView: bind assigns the root to this field rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout searchResultItemContainer;

  @NonNull
  public final TextView searchResultSimilarVehicleCountText;

  /**
   * Binding of the strike_through_price_layout subtree, so its price views are reached as
   * strikeThroughPriceLayout.textPrice and the like.
   */
  @NonNull
  public final ViewStrikeThroughBinding strikeThroughPriceLayout;

  @NonNull
  public final TextView textMsrpPrice;

  @NonNull
  public final TextView topAdCarproof;

  @NonNull
  public final ImageView topAdMainPhoto;

  @NonNull
  public final TextView topAdMileage;

  @NonNull
  public final TextView topAdTitle;

  @NonNull
  public final ImageView topAdViewPlayVideoImage;

  @NonNull
  public final RelativeLayout vehicleContainer;

  /**
   * Private; bind is the only caller, and it passes the two nested bindings in place of their raw
   * views.
   */
  private ViewTopAdSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLeftContainer,
      @NonNull RelativeLayout editAndTopAdContainer,
      @NonNull ViewMobileGreatPriceTreatmentBinding featuredBanner, @NonNull TextView msrpLabel,
      @NonNull LinearLayout msrpPriceFrame, @NonNull ImageView savedIcon,
      @NonNull LinearLayout searchResultItemContainer,
      @NonNull TextView searchResultSimilarVehicleCountText,
      @NonNull ViewStrikeThroughBinding strikeThroughPriceLayout, @NonNull TextView textMsrpPrice,
      @NonNull TextView topAdCarproof, @NonNull ImageView topAdMainPhoto,
      @NonNull TextView topAdMileage, @NonNull TextView topAdTitle,
      @NonNull ImageView topAdViewPlayVideoImage, @NonNull RelativeLayout vehicleContainer) {
    this.rootView = rootView;
    this.bottomLeftContainer = bottomLeftContainer;
    this.editAndTopAdContainer = editAndTopAdContainer;
    this.featuredBanner = featuredBanner;
    this.msrpLabel = msrpLabel;
    this.msrpPriceFrame = msrpPriceFrame;
    this.savedIcon = savedIcon;
    this.searchResultItemContainer = searchResultItemContainer;
    this.searchResultSimilarVehicleCountText = searchResultSimilarVehicleCountText;
    this.strikeThroughPriceLayout = strikeThroughPriceLayout;
    this.textMsrpPrice = textMsrpPrice;
    this.topAdCarproof = topAdCarproof;
    this.topAdMainPhoto = topAdMainPhoto;
    this.topAdMileage = topAdMileage;
    this.topAdTitle = topAdTitle;
    this.topAdViewPlayVideoImage = topAdViewPlayVideoImage;
    this.vehicleContainer = vehicleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent only supplies layout params. Attaching
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_top_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopAdSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // The order of lookups is fixed, so when several views are missing, the earliest in this
    // sequence, starting with bottomLeftContainer, is the one reported.
    missingId: {
      id = R.id.bottomLeftContainer;
      LinearLayout bottomLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftContainer == null) {
        break missingId;
      }

      id = R.id.edit_and_top_ad_container;
      RelativeLayout editAndTopAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAndTopAdContainer == null) {
        break missingId;
      }

      id = R.id.featured_banner;
      // Found as a plain View because only its presence is checked here; the typed child lookups
      // are left to the nested bind.
      View featuredBanner = ViewBindings.findChildViewById(rootView, id);
      if (featuredBanner == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a real view. If that call fails,
      // its own exception propagates and this method's throw is not reached.
      ViewMobileGreatPriceTreatmentBinding binding_featuredBanner = ViewMobileGreatPriceTreatmentBinding.bind(featuredBanner);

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

      id = R.id.savedIcon;
      ImageView savedIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is used for this field, so rootView
      // must be a LinearLayout, as the constructor call below also requires.
      LinearLayout searchResultItemContainer = (LinearLayout) rootView;

      id = R.id.search_result_similar_vehicle_count_text;
      TextView searchResultSimilarVehicleCountText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSimilarVehicleCountText == null) {
        break missingId;
      }

      id = R.id.strike_through_price_layout;
      View strikeThroughPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughPriceLayout == null) {
        break missingId;
      }
      // ViewStrikeThroughBinding.bind checks its five children and throws its own
      // NullPointerException naming the missing one, for example text_price, before any lookup
      // below runs.
      ViewStrikeThroughBinding binding_strikeThroughPriceLayout = ViewStrikeThroughBinding.bind(strikeThroughPriceLayout);

      id = R.id.text_msrp_price;
      TextView textMsrpPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMsrpPrice == null) {
        break missingId;
      }

      id = R.id.topAdCarproof;
      TextView topAdCarproof = ViewBindings.findChildViewById(rootView, id);
      if (topAdCarproof == null) {
        break missingId;
      }

      id = R.id.topAdMainPhoto;
      ImageView topAdMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (topAdMainPhoto == null) {
        break missingId;
      }

      id = R.id.topAdMileage;
      TextView topAdMileage = ViewBindings.findChildViewById(rootView, id);
      if (topAdMileage == null) {
        break missingId;
      }

      id = R.id.topAdTitle;
      TextView topAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (topAdTitle == null) {
        break missingId;
      }

      id = R.id.top_ad_view_play_video_image;
      ImageView topAdViewPlayVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (topAdViewPlayVideoImage == null) {
        break missingId;
      }

      id = R.id.vehicle_container;
      RelativeLayout vehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleContainer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here as well; both casts refer to the same object.
      return new ViewTopAdSmallBinding((LinearLayout) rootView, bottomLeftContainer,
          editAndTopAdContainer, binding_featuredBanner, msrpLabel, msrpPriceFrame, savedIcon,
          searchResultItemContainer, searchResultSimilarVehicleCountText,
          binding_strikeThroughPriceLayout, textMsrpPrice, topAdCarproof, topAdMainPhoto,
          topAdMileage, topAdTitle, topAdViewPlayVideoImage, vehicleContainer);
    }
    // Reached only through a break. id then holds the last id set, for example vehicle_container
    // when every earlier view was found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

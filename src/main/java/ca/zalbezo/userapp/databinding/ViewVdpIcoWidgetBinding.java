/*
 * Holds typed references to the views of the offer widget layout, so callers reach its image,
 * logo, description, expiry, price and vehicle text views and an embedded call-to-action binding
 * without doing their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind, which looks up every required child by id and wraps them all in one instance. bind also
 * works on a tree inflated elsewhere, as long as its root is a LinearLayout holding all twelve
 * ids. The constructor is private and is called only from bind, so every instance has every final
 * field set.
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
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

public final class ViewVdpIcoWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout icoOfferContentLayout;

  @NonNull
  public final ImageView icoOfferPhoto;

  @NonNull
  public final ImageView imgIcoLogo;

  @NonNull
  public final LinearLayout llDescriptionWithOffer;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llViewPrice;

  @NonNull
  public final TextView txtDescriptionNoOffer;

  @NonNull
  public final TextView txtIcoDescription;

  @NonNull
  public final TextView txtIcoOfferExpiryDate;

  @NonNull
  public final TextView txtIcoVehiclePrice;

  @NonNull
  public final TextView txtVehicleInfo;

  /**
   * A nested binding rather than a raw view, produced by running that binding's own bind on the
   * view found under vdp_ico_widget_cta.
   */
  @NonNull
  public final ViewVdpCtaNewBinding vdpIcoWidgetCta;

  private ViewVdpIcoWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout icoOfferContentLayout, @NonNull ImageView icoOfferPhoto,
      @NonNull ImageView imgIcoLogo, @NonNull LinearLayout llDescriptionWithOffer,
      @NonNull LinearLayout llMainView, @NonNull LinearLayout llViewPrice,
      @NonNull TextView txtDescriptionNoOffer, @NonNull TextView txtIcoDescription,
      @NonNull TextView txtIcoOfferExpiryDate, @NonNull TextView txtIcoVehiclePrice,
      @NonNull TextView txtVehicleInfo, @NonNull ViewVdpCtaNewBinding vdpIcoWidgetCta) {
    this.rootView = rootView;
    this.icoOfferContentLayout = icoOfferContentLayout;
    this.icoOfferPhoto = icoOfferPhoto;
    this.imgIcoLogo = imgIcoLogo;
    this.llDescriptionWithOffer = llDescriptionWithOffer;
    this.llMainView = llMainView;
    this.llViewPrice = llViewPrice;
    this.txtDescriptionNoOffer = txtDescriptionNoOffer;
    this.txtIcoDescription = txtIcoDescription;
    this.txtIcoOfferExpiryDate = txtIcoOfferExpiryDate;
    this.txtIcoVehiclePrice = txtIcoVehiclePrice;
    this.txtVehicleInfo = txtVehicleInfo;
    this.vdpIcoWidgetCta = vdpIcoWidgetCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewVdpIcoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpIcoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it, while
    // attaching is left to the explicit addView below; because of that, attachToParent set to true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_vdp_ico_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants in a fixed order and stops at the
   * first one missing. Example: if llMainView is absent, the five lookups before it succeed, id
   * holds R.id.llMainView when the break fires, the exception names that resource, and the later
   * ids are never checked.
   */
  @NonNull
  public static ViewVdpIcoWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit; control reaches the code after
    // it only through break, because the success path returns from inside.
    missingId: {
      id = R.id.ico_offer_content_layout;
      RelativeLayout icoOfferContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (icoOfferContentLayout == null) {
        break missingId;
      }

      id = R.id.ico_offer_photo;
      ImageView icoOfferPhoto = ViewBindings.findChildViewById(rootView, id);
      if (icoOfferPhoto == null) {
        break missingId;
      }

      id = R.id.img_ico_logo;
      ImageView imgIcoLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgIcoLogo == null) {
        break missingId;
      }

      id = R.id.llDescriptionWithOffer;
      LinearLayout llDescriptionWithOffer = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptionWithOffer == null) {
        break missingId;
      }

      id = R.id.llMainView;
      LinearLayout llMainView = ViewBindings.findChildViewById(rootView, id);
      if (llMainView == null) {
        break missingId;
      }

      id = R.id.llViewPrice;
      LinearLayout llViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (llViewPrice == null) {
        break missingId;
      }

      id = R.id.txt_description_no_offer;
      TextView txtDescriptionNoOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionNoOffer == null) {
        break missingId;
      }

      id = R.id.txt_ico_description;
      TextView txtIcoDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtIcoDescription == null) {
        break missingId;
      }

      id = R.id.txt_ico_offer_expiry_date;
      TextView txtIcoOfferExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtIcoOfferExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtIcoVehiclePrice;
      TextView txtIcoVehiclePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtIcoVehiclePrice == null) {
        break missingId;
      }

      id = R.id.txtVehicleInfo;
      TextView txtVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleInfo == null) {
        break missingId;
      }

      id = R.id.vdp_ico_widget_cta;
      // Found as a plain View because the nested binding's bind does its own typed lookups inside
      // that subtree.
      View vdpIcoWidgetCta = ViewBindings.findChildViewById(rootView, id);
      if (vdpIcoWidgetCta == null) {
        break missingId;
      }
      ViewVdpCtaNewBinding binding_vdpIcoWidgetCta = ViewVdpCtaNewBinding.bind(vdpIcoWidgetCta);

      // The cast requires the root itself to be a LinearLayout, so any other root type fails here
      // with ClassCastException even when every child was found.
      return new ViewVdpIcoWidgetBinding((LinearLayout) rootView, icoOfferContentLayout,
          icoOfferPhoto, imgIcoLogo, llDescriptionWithOffer, llMainView, llViewPrice,
          txtDescriptionNoOffer, txtIcoDescription, txtIcoOfferExpiryDate, txtIcoVehiclePrice,
          txtVehicleInfo, binding_vdpIcoWidgetCta);
    }
    // Resolves the last recorded id to its resource name, so the message names the absent view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a dealer information section with a LinearLayout root. It contains an
 * icon, title and address text views, a key-features container, and three call-to-action blocks,
 * each wrapped in ViewVdpCtaNewBinding. The inflate methods create the layout and pass it to bind.
 * bind resolves the ids in order and binds each call-to-action view through its own bind, then
 * builds the instance or throws a NullPointerException naming the first missing id. The root and
 * lldealerInfo are the same view object.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

public final class ViewVdpSectionDealerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDealerIcon;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout lldealerInfo;

  /**
   * The three call-to-action fields share one binding type; each wraps a different child found by
   * its own id.
   */
  @NonNull
  public final ViewVdpCtaNewBinding vdpCtaDealerAddress;

  @NonNull
  public final ViewVdpCtaNewBinding vdpCtaDealerInventory;

  @NonNull
  public final ViewVdpCtaNewBinding vdpCtaDealerPhone;

  @NonNull
  public final TextView vdpDealerAddress;

  @NonNull
  public final LinearLayout vdpDealerKeyFeatures;

  @NonNull
  public final TextView vdpDealerTitle;

  private ViewVdpSectionDealerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDealerIcon, @NonNull LinearLayout lldealerInfo,
      @NonNull ViewVdpCtaNewBinding vdpCtaDealerAddress,
      @NonNull ViewVdpCtaNewBinding vdpCtaDealerInventory,
      @NonNull ViewVdpCtaNewBinding vdpCtaDealerPhone, @NonNull TextView vdpDealerAddress,
      @NonNull LinearLayout vdpDealerKeyFeatures, @NonNull TextView vdpDealerTitle) {
    this.rootView = rootView;
    this.imgDealerIcon = imgDealerIcon;
    this.lldealerInfo = lldealerInfo;
    this.vdpCtaDealerAddress = vdpCtaDealerAddress;
    this.vdpCtaDealerInventory = vdpCtaDealerInventory;
    this.vdpCtaDealerPhone = vdpCtaDealerPhone;
    this.vdpDealerAddress = vdpDealerAddress;
    this.vdpDealerKeyFeatures = vdpDealerKeyFeatures;
    this.vdpDealerTitle = vdpDealerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSectionDealerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSectionDealerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.view_vdp_section_dealer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSectionDealerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_dealer_icon;
      ImageView imgDealerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDealerIcon == null) {
        break missingId;
      }

      // No lookup is done for this field because the root is reused, so its cast happens before
      // the call-to-action lookups; a root that is not a LinearLayout fails here with a
      // ClassCastException rather than at the constructor call.
      LinearLayout lldealerInfo = (LinearLayout) rootView;

      id = R.id.vdp_cta_dealer_address;
      View vdpCtaDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (vdpCtaDealerAddress == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested binding is never handed null.
      ViewVdpCtaNewBinding binding_vdpCtaDealerAddress = ViewVdpCtaNewBinding.bind(vdpCtaDealerAddress);

      id = R.id.vdp_cta_dealer_inventory;
      View vdpCtaDealerInventory = ViewBindings.findChildViewById(rootView, id);
      if (vdpCtaDealerInventory == null) {
        break missingId;
      }
      ViewVdpCtaNewBinding binding_vdpCtaDealerInventory = ViewVdpCtaNewBinding.bind(vdpCtaDealerInventory);

      id = R.id.vdp_cta_dealer_phone;
      View vdpCtaDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (vdpCtaDealerPhone == null) {
        break missingId;
      }
      ViewVdpCtaNewBinding binding_vdpCtaDealerPhone = ViewVdpCtaNewBinding.bind(vdpCtaDealerPhone);

      id = R.id.vdp_dealer_address;
      TextView vdpDealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerAddress == null) {
        break missingId;
      }

      id = R.id.vdp_dealer_key_features;
      // Typed as LinearLayout, so a view of another class under this id fails with a
      // ClassCastException at this assignment.
      LinearLayout vdpDealerKeyFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerKeyFeatures == null) {
        break missingId;
      }

      id = R.id.vdp_dealer_title;
      TextView vdpDealerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerTitle == null) {
        break missingId;
      }

      return new ViewVdpSectionDealerInfoBinding((LinearLayout) rootView, imgDealerIcon, lldealerInfo,
          binding_vdpCtaDealerAddress, binding_vdpCtaDealerInventory, binding_vdpCtaDealerPhone,
          vdpDealerAddress, vdpDealerKeyFeatures, vdpDealerTitle);
    }
    // For example, if img_dealer_icon is present but vdp_cta_dealer_phone is missing, id holds
    // R.id.vdp_cta_dealer_phone when the block is left, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

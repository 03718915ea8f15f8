/*
 * Binds the dealer-info layout to typed fields: an address and a title TextView, a key-features
 * container, and a nested dealer review summary layout. inflate passes its root to bind, which
 * casts the root first and then finds each child in order. A missing child throws with its id
 * named, and the review summary gets its own binding, which can fail on its own children.
 */
package ca.zalbezo.userapp.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpDealerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child, so this field and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout ownerReviewSummary;

  @NonNull
  public final TextView vdpDealerInfoAddress;

  /**
   * A nested binding, not a view; the included summary view is reached through its getRoot.
   */
  @NonNull
  public final ViewDealerReviewSummaryBinding vdpDealerInfoDealerReviewSummary;

  @NonNull
  public final LinearLayout vdpDealerInfoKeyFeatures;

  @NonNull
  public final TextView vdpDealerInfoTitle;

  private ViewVdpDealerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ownerReviewSummary, @NonNull TextView vdpDealerInfoAddress,
      @NonNull ViewDealerReviewSummaryBinding vdpDealerInfoDealerReviewSummary,
      @NonNull LinearLayout vdpDealerInfoKeyFeatures, @NonNull TextView vdpDealerInfoTitle) {
    this.rootView = rootView;
    this.ownerReviewSummary = ownerReviewSummary;
    this.vdpDealerInfoAddress = vdpDealerInfoAddress;
    this.vdpDealerInfoDealerReviewSummary = vdpDealerInfoDealerReviewSummary;
    this.vdpDealerInfoKeyFeatures = vdpDealerInfoKeyFeatures;
    this.vdpDealerInfoTitle = vdpDealerInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpDealerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpDealerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added to it after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.view_vdp_dealer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpDealerInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      // The root view itself serves as the owner review summary.
      @SuppressLint("ResourceType") LinearLayout ownerReviewSummary = (LinearLayout)rootView;

      // The root cast above happens before this first lookup, so a root that is not a LinearLayout
      // throws ClassCastException before any child id is checked.
      id = R.id.vdp_dealer_info_address;
      TextView vdpDealerInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerInfoAddress == null) {
        break missingId;
      }

      id = R.id.vdp_dealer_info_dealer_review_summary;
      View vdpDealerInfoDealerReviewSummary = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerInfoDealerReviewSummary == null) {
        break missingId;
      }
      // Binding the nested summary may throw its own missing-view error, naming an id from that
      // layout.
      ViewDealerReviewSummaryBinding binding_vdpDealerInfoDealerReviewSummary = ViewDealerReviewSummaryBinding.bind(vdpDealerInfoDealerReviewSummary);

      id = R.id.vdp_dealer_info_key_features;
      LinearLayout vdpDealerInfoKeyFeatures = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerInfoKeyFeatures == null) {
        break missingId;
      }

      id = R.id.vdp_dealer_info_title;
      TextView vdpDealerInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerInfoTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; both arguments refer to the same LinearLayout.
      return new ViewVdpDealerInfoBinding((LinearLayout) rootView, ownerReviewSummary,
          vdpDealerInfoAddress, binding_vdpDealerInfoDealerReviewSummary,
          vdpDealerInfoKeyFeatures, vdpDealerInfoTitle);
    }
    // Example: if vdp_dealer_info_key_features is missing, id still holds it at the break and the
    // message names it; ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

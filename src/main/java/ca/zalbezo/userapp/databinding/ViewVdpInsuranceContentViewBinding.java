/*
 * Binds the insurance content layout: a nested call-to-action binding, a description text, a
 * disclaimer text and a shield image under a RelativeLayout root. inflate creates the tree and
 * passes it to bind, which resolves the four ids in order and builds the holder, throwing with the
 * resource name of the first id it cannot find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

/**
 * Layout mapping for Insurance content
 */
public final class ViewVdpInsuranceContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding created from the view under insurance_cta, not that view itself.
   */
  @NonNull
  public final ViewVdpCtaNewBinding insuranceCta;

  @NonNull
  public final TextView insuranceDescription;

  @NonNull
  public final TextView insuranceDisclaimer;

  @NonNull
  public final ImageView tdShield;

  private ViewVdpInsuranceContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewVdpCtaNewBinding insuranceCta, @NonNull TextView insuranceDescription,
      @NonNull TextView insuranceDisclaimer, @NonNull ImageView tdShield) {
    this.rootView = rootView;
    this.insuranceCta = insuranceCta;
    this.insuranceDescription = insuranceDescription;
    this.insuranceDisclaimer = insuranceDisclaimer;
    this.tdShield = tdShield;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpInsuranceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpInsuranceContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is a separate addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vdp_insurance_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpInsuranceContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The call-to-action is looked up and bound first, so its nested bind runs before description,
    // disclaimer and shield are checked, even if one of those is missing afterwards.
    missingId: {
      id = R.id.insurance_cta;
      View insuranceCta = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCta == null) {
        break missingId;
      }
      // Wraps the found view at once, so the holder keeps the nested binding rather than the bare
      // view.
      ViewVdpCtaNewBinding binding_insuranceCta = ViewVdpCtaNewBinding.bind(insuranceCta);

      id = R.id.insurance_description;
      TextView insuranceDescription = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDescription == null) {
        break missingId;
      }

      id = R.id.insurance_disclaimer;
      TextView insuranceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDisclaimer == null) {
        break missingId;
      }

      id = R.id.td_shield;
      ImageView tdShield = ViewBindings.findChildViewById(rootView, id);
      if (tdShield == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of any other type fails here after all
      // four lookups have passed.
      return new ViewVdpInsuranceContentViewBinding((RelativeLayout) rootView,
          binding_insuranceCta, insuranceDescription, insuranceDisclaimer, tdShield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

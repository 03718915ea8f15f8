/*
 * Wraps the dealer-event ad layout, whose RelativeLayout root must contain a RelativeLayout child
 * with the ad_container id. Both inflate overloads end in bind, and bind either returns a binding
 * holding both views or throws a NullPointerException naming the missing id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpSectionItemDealerEventDfpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  private ViewVdpSectionItemDealerEventDfpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventDfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventDfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens on the next lines, so
    // a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_vdp_section_item_dealer_event_dfp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventDfpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ViewVdpSectionItemDealerEventDfpBinding((RelativeLayout) rootView, adContainer);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

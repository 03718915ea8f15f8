/*
 * Holds typed references into the dealer-event item layout: its RelativeLayout root plus a
 * RelativeLayout container, a ProgressBar and an ImageView beneath it. Both inflate overloads end
 * in bind, which can also wrap a tree inflated elsewhere. bind looks up the children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so an instance
 * exists only once all three were found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpSectionItemDealerEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView vdpDealerEventImage;

  private ViewVdpSectionItemDealerEventBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ProgressBar progressBar,
      @NonNull ImageView vdpDealerEventImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.vdpDealerEventImage = vdpDealerEventImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_vdp_section_item_dealer_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSectionItemDealerEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in id; with
    // ad_container present but progressBar absent, the message names progressBar.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vdpDealerEventImage;
      ImageView vdpDealerEventImage = ViewBindings.findChildViewById(rootView, id);
      if (vdpDealerEventImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown here.
      return new ViewVdpSectionItemDealerEventBinding((RelativeLayout) rootView, adContainer,
          progressBar, vdpDealerEventImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

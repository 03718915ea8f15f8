/*
 * Binds the fragment_ad_map layout, a RelativeLayout root holding one required dealer info
 * container. bind finds the container's view by ID and hands it to
 * ViewAdMapDealerInfoContainerBinding.bind, so callers reach the container's children through a
 * nested binding rather than a plain view. Both inflate overloads end in that same bind call.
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

public final class FragmentAdMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View; its root and children come from the second bind call in
   * bind below.
   */
  @NonNull
  public final ViewAdMapDealerInfoContainerBinding adMapDealerInfoContainer;

  private FragmentAdMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewAdMapDealerInfoContainerBinding adMapDealerInfoContainer) {
    this.rootView = rootView;
    this.adMapDealerInfoContainer = adMapDealerInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same path as a direct bind call, so freshly inflated and already existing views are checked
    // alike.
    return bind(root);
  }

  @NonNull
  public static FragmentAdMapBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.ad_map_dealer_info_container;
      View adMapDealerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (adMapDealerInfoContainer == null) {
        break missingId;
      }
      // Runs only once the container view is known to be non-null; any exception the nested bind
      // throws is not caught and passes straight out of this method.
      ViewAdMapDealerInfoContainerBinding adMapDealerInfoContainerBinding = ViewAdMapDealerInfoContainerBinding.bind(adMapDealerInfoContainer);

      return new FragmentAdMapBinding((RelativeLayout) rootView, adMapDealerInfoContainerBinding);
    }
    // Only one ID is ever assigned in the block above, so this message can only name
    // ad_map_dealer_info_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the listing history layout, whose only required child is a list of the app's
 * DefaultRecyclerView type inside a LinearLayout root. inflate builds the tree and bind resolves
 * that one id, returning the holder or throwing with the id's resource name when the list is
 * absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class ViewVdpListingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultRecyclerView listingHistoryList;

  private ViewVdpListingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultRecyclerView listingHistoryList) {
    this.rootView = rootView;
    this.listingHistoryList = listingHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpListingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpListingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching happens through addView
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vdp_listing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpListingHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listing_history_list;
      DefaultRecyclerView listingHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (listingHistoryList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the child lookup runs first, so a missing list is
      // reported before a wrong root type.
      return new ViewVdpListingHistoryBinding((LinearLayout) rootView, listingHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

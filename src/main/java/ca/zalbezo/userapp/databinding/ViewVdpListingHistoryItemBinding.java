/*
 * Holds typed references to the three required children of the listing history item layout, found
 * once when the binding is built. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks up each child by ID and throws if any is absent, so a returned binding
 * has every field set.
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

/**
 * Instances come only from bind, since the constructor is private, and the final fields keep
 * pointing at the same views for the binding's lifetime.
 */
public final class ViewVdpListingHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listingHistoryItemMoreIcon;

  @NonNull
  public final TextView listingHistoryItemPrice;

  @NonNull
  public final TextView listingHistoryItemTitle;

  private ViewVdpListingHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listingHistoryItemMoreIcon, @NonNull TextView listingHistoryItemPrice,
      @NonNull TextView listingHistoryItemTitle) {
    this.rootView = rootView;
    this.listingHistoryItemMoreIcon = listingHistoryItemMoreIcon;
    this.listingHistoryItemPrice = listingHistoryItemPrice;
    this.listingHistoryItemTitle = listingHistoryItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpListingHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpListingHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies fitting layout
    // params. Attaching by hand below means bind still receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_vdp_listing_history_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpListingHistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.listing_history_item_more_icon;
      ImageView listingHistoryItemMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (listingHistoryItemMoreIcon == null) {
        break missingId;
      }

      id = R.id.listing_history_item_price;
      TextView listingHistoryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingHistoryItemPrice == null) {
        break missingId;
      }

      id = R.id.listing_history_item_title;
      TextView listingHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingHistoryItemTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ViewVdpListingHistoryItemBinding((RelativeLayout) rootView,
          listingHistoryItemMoreIcon, listingHistoryItemPrice, listingHistoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a price history row, a RelativeLayout root with price and title text views.
 * Both inflate overloads go through bind, which looks up the price first and the title second. It
 * then either returns the binding or throws a NullPointerException naming the first absent id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewPriceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView priceHistoryItemPrice;

  @NonNull
  public final TextView priceHistoryItemTitle;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private ViewPriceHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView priceHistoryItemPrice, @NonNull TextView priceHistoryItemTitle) {
    this.rootView = rootView;
    this.priceHistoryItemPrice = priceHistoryItemPrice;
    this.priceHistoryItemTitle = priceHistoryItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_price_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.price_history_item_price;
      TextView priceHistoryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryItemPrice == null) {
        break missingId;
      }

      // If the price was found but the title is missing, id now holds price_history_item_title,
      // which the error then reports.
      id = R.id.price_history_item_title;
      TextView priceHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException.
      return new ViewPriceHistoryItemBinding((RelativeLayout) rootView, priceHistoryItemPrice,
          priceHistoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the similar-vehicles title layout: a LinearLayout root holding one required TextView.
 * Inflating through either overload ends in bind, which finds the TextView by id and builds the
 * binding, or throws a NullPointerException whose message names the absent id.
 */
package ca.zalbezo.userapp.databinding;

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

public final class ViewVdpSimilarVehicleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adDetailsSimilarVehiclesTitle;

  private ViewVdpSimilarVehicleTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adDetailsSimilarVehiclesTitle) {
    this.rootView = rootView;
    this.adDetailsSimilarVehiclesTitle = adDetailsSimilarVehiclesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSimilarVehicleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSimilarVehicleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching is done below so that bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.view_vdp_similar_vehicle_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSimilarVehicleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_details_similar_vehicles_title;
      TextView adDetailsSimilarVehiclesTitle = ViewBindings.findChildViewById(rootView, id);
      if (adDetailsSimilarVehiclesTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ViewVdpSimilarVehicleTitleBinding((LinearLayout) rootView,
          adDetailsSimilarVehiclesTitle);
    }
    // Reached only through a break, when id still holds the id of the TextView that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

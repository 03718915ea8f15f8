/*
 * Binds the views of the vehicle card layout: an image and two text views under a ConstraintLayout
 * root. Both inflate overloads pass the inflated tree to bind, which checks the three required
 * children by id in a fixed order. It returns a binding holding them, or throws an exception
 * naming the first id whose view is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Instances exist only through bind, so the image and both text fields are never null on a
 * returned binding.
 */
public final class ViewCardVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewVehicle;

  @NonNull
  public final TextView txtVehicleBasicInfoTitle;

  @NonNull
  public final TextView txtVehiclePrice;

  private ViewCardVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewVehicle, @NonNull TextView txtVehicleBasicInfoTitle,
      @NonNull TextView txtVehiclePrice) {
    this.rootView = rootView;
    this.imageViewVehicle = imageViewVehicle;
    this.txtVehicleBasicInfoTitle = txtVehicleBasicInfoTitle;
    this.txtVehiclePrice = txtVehiclePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so the flag is passed as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout parameters; attaching, if
    // asked for, happens next.
    View root = inflater.inflate(R.layout.view_card_vehicle, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run image, then title, then price. If the title and price views are both missing,
      // only txt_vehicle_basic_info_title is reported.
      id = R.id.image_view_vehicle;
      ImageView imageViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicle == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_basic_info_title;
      TextView txtVehicleBasicInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleBasicInfoTitle == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_price;
      TextView txtVehiclePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtVehiclePrice == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all three lookups succeed; another root
      // class fails here with a ClassCastException.
      return new ViewCardVehicleBinding((ConstraintLayout) rootView, imageViewVehicle,
          txtVehicleBasicInfoTitle, txtVehiclePrice);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vehicle-details layout, either from a fresh inflation or from an existing view, as
 * FragmentTbybViewBinding does for its included section. The layout holds a details text, an image
 * and a welcome message. bind checks the three children in a fixed order and reports only the
 * first missing one, by resource name, in a NullPointerException.
 */
package ca.zalbezo.try_before_you_buy.databinding;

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

import ca.zalbezo.try_before_you_buy.R;

public final class ViewTbybVehicleDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView vehicleDetailsTextview;
    @NonNull
    public final ImageView vehicleImageview;
    @NonNull
    public final TextView welcomeMessageTextview;

    private ViewTbybVehicleDetailsBinding(@NonNull ConstraintLayout root, @NonNull TextView vehicleDetailsTextview, @NonNull ImageView vehicleImageview, @NonNull TextView welcomeMessageTextview) {
        this.root = root;
        this.vehicleDetailsTextview = vehicleDetailsTextview;
        this.vehicleImageview = vehicleImageview;
        this.welcomeMessageTextview = welcomeMessageTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewTbybVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent layout params and the caller must add
      // it to a hierarchy itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTbybVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is done by hand below rather than by the inflater. So the inflated view is
      // always this layout's own root, never the parent.
      View root = inflater.inflate(R.layout.view_tbyb_vehicle_details, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewTbybVehicleDetailsBinding bind(@NonNull View rootView) {
        
        int id;
        // A successful run returns from inside this block. The code after it is reached only
        // through a break.
        missingId: {
            id = R.id.vehicle_details_textview;
            // The result type is inferred from the variable, so a child with this id but a
            // different view class would fail here with ClassCastException.
            TextView vehicleDetailsTextview = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetailsTextview == null) {
                break missingId;
            }
            
            id = R.id.vehicle_imageview;
            ImageView vehicleImageview = ViewBindings.findChildViewById(rootView, id);
            if (vehicleImageview == null) {
                break missingId;
            }
            
            id = R.id.welcome_message_textview;
            TextView welcomeMessageTextview = ViewBindings.findChildViewById(rootView, id);
            if (welcomeMessageTextview == null) {
                break missingId;
            }

            return new ViewTbybVehicleDetailsBinding((ConstraintLayout) rootView, vehicleDetailsTextview, vehicleImageview, welcomeMessageTextview);
        }
        // For example, if welcome_message_textview is missing, id still holds that id, and the
        // message ends with a name ending in id/welcome_message_textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment layout. After inflation, bind looks up four required children and returns
 * them together with the root. One of those children is itself bound as a nested vehicle-details
 * binding. Inside the labelled block, each id is recorded before its lookup, so the code after the
 * block can name the first child that was not found.
 */
package ca.zalbezo.try_before_you_buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.try_before_you_buy.R;
import ca.zalbezo.ui.views.MessageBubblesView;
import ca.zalbezo.ui.web_view.TraderWebView;

public final class FragmentTbybViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final FrameLayout bubbleOverlay;
    @NonNull
    public final MessageBubblesView messageBubbleLayout;
    /**
     * Holds a nested binding rather than a view, so the text and image children of that section
     * are reached through this object.
     */
    @NonNull
    public final ViewTbybVehicleDetailsBinding vehicleDetails;
    @NonNull
    public final TraderWebView webView;

    private FragmentTbybViewBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout bubbleOverlay, @NonNull MessageBubblesView messageBubbleLayout, @NonNull ViewTbybVehicleDetailsBinding vehicleDetails, @NonNull TraderWebView webView) {
        this.root = root;
        this.bubbleOverlay = bubbleOverlay;
        this.messageBubbleLayout = messageBubbleLayout;
        this.vehicleDetails = vehicleDetails;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTbybViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTbybViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_tbyb_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentTbybViewBinding bind(@NonNull View rootView) {
        
        // Set just before each lookup, so that after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.bubble_overlay;
            // The search covers the descendants of rootView, not rootView itself. The result type
            // is inferred from the variable, so a child with this id but a different view class
            // fails with ClassCastException.
            FrameLayout bubbleOverlay = ViewBindings.findChildViewById(rootView, id);
            if (bubbleOverlay == null) {
                break missingId;
            }
            
            id = R.id.message_bubble_layout;
            MessageBubblesView messageBubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageBubbleLayout == null) {
                break missingId;
            }
            
            id = R.id.vehicle_details;
            View vehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetails == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException if the included layout lacks one
            // of its children. So webView is checked only after the vehicle details are complete.
            ViewTbybVehicleDetailsBinding vehicleDetailsBinding = ViewTbybVehicleDetailsBinding.bind(vehicleDetails);
            
            id = R.id.webView;
            TraderWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top element of the layout is not a
            // ConstraintLayout.
            return new FragmentTbybViewBinding((ConstraintLayout) rootView, bubbleOverlay, messageBubbleLayout, vehicleDetailsBinding, webView);
        }
        // getResourceName turns the failing id into a name such as package:id/webView, and that
        // name is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

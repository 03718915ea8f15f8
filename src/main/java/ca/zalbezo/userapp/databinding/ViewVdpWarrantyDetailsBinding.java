/*
 * Wraps the warranty details layout: a LinearLayout root holding one required TextView. Inflating
 * ends in bind, which either returns the binding with that TextView or throws a
 * NullPointerException naming the absent id.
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

public final class ViewVdpWarrantyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warrantyDetailsText;

  private ViewVdpWarrantyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView warrantyDetailsText) {
    this.rootView = rootView;
    this.warrantyDetailsText = warrantyDetailsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpWarrantyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and its layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpWarrantyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the next lines do, calling addView on a parent that must be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.view_vdp_warranty_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpWarrantyDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.warranty_details_text;
      TextView warrantyDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDetailsText == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a LinearLayout.
      return new ViewVdpWarrantyDetailsBinding((LinearLayout) rootView, warrantyDetailsText);
    }
    // Reached only when the warranty_details_text lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_saved_vehicles layout to a binding that holds only its LinearLayout root,
 * since no child views are exposed. The inflate methods build the tree and pass it to bind, which
 * wraps the root without any lookups.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ActivitySavedVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySavedVehiclesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_saved_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedVehiclesBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise go unnoticed until later use. This check
    // fails right away with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root element of the layout to be a LinearLayout.
    return new ActivitySavedVehiclesBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the save-search layout, whose single required child is a SwitchView, in a typed binding.
 * Both inflate overloads end in bind, which either returns a binding with the switch set or throws
 * naming the missing ID.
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

import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.userapp.R;

public final class ViewVdpMreSaveSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView saveSearchSwitch;

  private ViewVdpMreSaveSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView saveSearchSwitch) {
    this.rootView = rootView;
    this.saveSearchSwitch = saveSearchSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpMreSaveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpMreSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then attaching by hand, keeps the returned view the layout's
    // own root, which bind expects.
    View root = inflater.inflate(R.layout.view_vdp_mre_save_search, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpMreSaveSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.save_search_switch;
      // The generic lookup is cast to SwitchView at this assignment, so a view of another type
      // under this ID fails with ClassCastException rather than the missing-view error.
      SwitchView saveSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchSwitch == null) {
        break missingId;
      }

      return new ViewVdpMreSaveSearchBinding((LinearLayout) rootView, saveSearchSwitch);
    }
    // Reached only through break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

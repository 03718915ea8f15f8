/*
 * Wraps a layout whose LinearLayout root holds a single DefaultRecyclerView, giving typed access
 * to both. inflate creates the layout, and bind finds the list by id or throws.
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

public final class ViewVdpRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultRecyclerView recyclerview;

  private ViewVdpRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultRecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root, which bind expects;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.view_vdp_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the exception below can only report R.id.recyclerview.
    missingId: {
      id = R.id.recyclerview;
      DefaultRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ViewVdpRecyclerviewBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the one TextView in the option layout, found by ID once when the binding
 * is built. Both inflate and bind yield a binding or throw if the text view is absent.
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

public final class ViewVdpOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOptionItem;

  private ViewVdpOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOptionItem) {
    this.rootView = rootView;
    this.txtOptionItem = txtOptionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form, the same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vdp_option, parent, false);
    // attachToParent true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself, so this ID must
      // sit on a descendant.
      id = R.id.txt_option_item;
      TextView txtOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewVdpOptionBinding((LinearLayout) rootView, txtOptionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

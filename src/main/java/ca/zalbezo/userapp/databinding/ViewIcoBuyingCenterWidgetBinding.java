/*
 * Holds typed references to the root LinearLayout and the one Button of the
 * view_ico_buying_center_widget layout. Both inflate overloads end in bind, and callers that
 * already have an inflated root can call bind directly. bind looks the button up once, and the
 * resulting object only keeps the references it found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewIcoBuyingCenterWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button icoBuyingCenterBtn;

  private ViewIcoBuyingCenterWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull Button icoBuyingCenterBtn) {
    this.rootView = rootView;
    this.icoBuyingCenterBtn = icoBuyingCenterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoBuyingCenterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoBuyingCenterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always false here. When attachToParent is true, addView below does the
    // attaching, so passing true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_ico_buying_center_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoBuyingCenterWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ico_buying_center_btn;
      Button icoBuyingCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (icoBuyingCenterBtn == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewIcoBuyingCenterWidgetBinding((LinearLayout) rootView, icoBuyingCenterBtn);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view_searchlistingwidget_element layout into a typed holder for its root
 * RelativeLayout and one ImageView. Both inflate overloads lead into bind, which looks up the
 * required child by ID and then either builds the holder or throws, so callers get a fully
 * populated binding or an exception.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSearchlistingwidgetElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private ViewSearchlistingwidgetElementBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageView thumbnail) {
      this.rootView = rootView;
      this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchlistingwidgetElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchlistingwidgetElementBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from
    // parent, while any attaching happens in the next step; a true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_searchlistingwidget_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchlistingwidgetElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewSearchlistingwidgetElementBinding((RelativeLayout) rootView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

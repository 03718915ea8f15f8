/*
 * Wraps the view_valuation_title_section layout, exposing its root RelativeLayout and one child
 * found by id, container. The inflate overloads inflate the root unattached, add it to the parent
 * when asked, and pass it to bind. bind either returns a fully populated binding or throws a
 * NullPointerException naming the container id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * The view binding of <em>@layout/view_valuation_title_section</em>.
 */
public final class ViewValuationTitleSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ViewValuationTitleSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValuationTitleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValuationTitleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand so that bind receives the layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.view_valuation_title_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValuationTitleSectionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ViewValuationTitleSectionBinding((RelativeLayout) rootView, container);
    }
    // getResourceName gives the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

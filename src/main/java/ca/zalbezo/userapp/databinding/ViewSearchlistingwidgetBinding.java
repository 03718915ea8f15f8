/*
 * Binds a list widget layout with a LinearLayout root, resolving a view-more button, its
 * surrounding layout and the scrollable content container. inflate builds the tree and passes it
 * to bind, which returns the binding or throws naming the missing ID.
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

public final class ViewSearchlistingwidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button viewMoreBtn;

  @NonNull
  public final LinearLayout viewMoreLayout;

  @NonNull
  public final LinearLayout widgetScrollableView;

  private ViewSearchlistingwidgetBinding(@NonNull LinearLayout rootView,
      @NonNull Button viewMoreBtn, @NonNull LinearLayout viewMoreLayout,
      @NonNull LinearLayout widgetScrollableView) {
    this.rootView = rootView;
    this.viewMoreBtn = viewMoreBtn;
    this.viewMoreLayout = viewMoreLayout;
    this.widgetScrollableView = widgetScrollableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchlistingwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchlistingwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the widget root, which bind casts to
    // LinearLayout; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.view_searchlistingwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up three children in field order and stops at the first miss; the root is exposed only
   * through getRoot, not as a field of its own.
   */
  @NonNull
  public static ViewSearchlistingwidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_more_btn;
      Button viewMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtn == null) {
        break missingId;
      }

      id = R.id.view_more_layout;
      LinearLayout viewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      id = R.id.widget_scrollable_view;
      LinearLayout widgetScrollableView = ViewBindings.findChildViewById(rootView, id);
      if (widgetScrollableView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException even though all
      // three children were found.
      return new ViewSearchlistingwidgetBinding((LinearLayout) rootView, viewMoreBtn,
          viewMoreLayout, widgetScrollableView);
    }
    // id holds the last ID tried, that is, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

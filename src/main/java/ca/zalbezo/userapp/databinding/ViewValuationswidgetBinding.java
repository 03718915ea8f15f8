/*
 * Binds the view_valuationswidget layout, exposing its LinearLayout root together with the
 * view_more_btn button and the view_more_layout container. Both inflate overloads delegate to
 * bind, which checks the two IDs in order and throws naming the first one that is absent.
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

/**
 * A view binding class for the view {R.layout.view_valuationswidget}
 */
@SuppressWarnings("all")
public final class ViewValuationswidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both of these IDs are also looked up by ValuationsWidgetSection's view holder, which inflates
   * the same layout directly instead of through this binding.
   */
  @NonNull
  public final Button viewMoreBtn;

  @NonNull
  public final LinearLayout viewMoreLayout;

  private ViewValuationswidgetBinding(@NonNull LinearLayout rootView, @NonNull Button viewMoreBtn,
      @NonNull LinearLayout viewMoreLayout) {
    this.rootView = rootView;
    this.viewMoreBtn = viewMoreBtn;
    this.viewMoreLayout = viewMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValuationswidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValuationswidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_valuationswidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValuationswidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id set, and only a
    // full set of children reaches the return.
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

      // Casting requires the layout root to be a LinearLayout.
      return new ViewValuationswidgetBinding((LinearLayout) rootView, viewMoreBtn, viewMoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

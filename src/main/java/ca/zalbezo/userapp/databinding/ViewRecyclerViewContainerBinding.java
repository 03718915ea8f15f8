/*
 * Binds a titled list container: a LinearLayout root, a DefaultRecyclerView and an
 * AppCompatTextView title. inflate builds the layout, optionally adds it to a parent, and defers
 * to bind. bind checks the list first and then the title, so a layout missing both is reported by
 * the list's id. The resulting holder keeps final references that callers use to set the title
 * text and attach an adapter.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class ViewRecyclerViewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView recyclerViewContainerTitle;

  private ViewRecyclerViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultRecyclerView recyclerView,
      @NonNull AppCompatTextView recyclerViewContainerTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewContainerTitle = recyclerViewContainerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is this layout's own root; attaching is done explicitly
    // afterwards so bind always receives that root.
    View root = inflater.inflate(R.layout.view_recycler_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerViewContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The id variable is overwritten before each lookup, so when the block is left early it still
    // holds the id that failed. For example, a missing title leaves recycler_view_container_title
    // in id, not recycler_view.
    missingId: {
      id = R.id.recycler_view;
      DefaultRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container_title;
      AppCompatTextView recyclerViewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainerTitle == null) {
        break missingId;
      }

      // The root cast means bind only works on a LinearLayout-rooted view.
      return new ViewRecyclerViewContainerBinding((LinearLayout) rootView, recyclerView,
          recyclerViewContainerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search results screen section: a RelativeLayout root holding a progress container, a
 * ProgressBar and a DefaultRecyclerView for the results. The inflate overloads create the layout,
 * optionally add it to a parent, and pass the root to bind. bind checks the three children in a
 * fixed order. It returns the holder only when all of them exist and otherwise throws, naming the
 * first id it could not find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class ViewSearchResultListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final DefaultRecyclerView searchResultList;

  private ViewSearchResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressContainer, @NonNull ProgressBar progressSearch,
      @NonNull DefaultRecyclerView searchResultList) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.progressSearch = progressSearch;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attach is false; attaching, when asked for,
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The lookups run in a fixed order and id is reassigned before each one, so the exception
    // names the first gap. For example, with the container present but the ProgressBar absent, the
    // block is left while id is progress_search, and the results list is never looked up.
    missingId: {
      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      DefaultRecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, separate from the progressContainer child, or this cast
      // throws ClassCastException.
      return new ViewSearchResultListBinding((RelativeLayout) rootView, progressContainer,
          progressSearch, searchResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

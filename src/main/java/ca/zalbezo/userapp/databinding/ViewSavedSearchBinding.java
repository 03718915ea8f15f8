/*
 * Binds the view_saved_search layout, whose root RelativeLayout also serves as the saved search
 * item. bind looks up the delete button and the text view under the root, and it reuses the root
 * for savedSearchItem. As a result, savedSearchItem and getRoot return the same object.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSavedSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteSavedSearch;

  @NonNull
  public final RelativeLayout savedSearchItem;

  @NonNull
  public final TextView savedSearchString;

  private ViewSavedSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteSavedSearch, @NonNull RelativeLayout savedSearchItem,
      @NonNull TextView savedSearchString) {
    this.rootView = rootView;
    this.btnDeleteSavedSearch = btnDeleteSavedSearch;
    this.savedSearchItem = savedSearchItem;
    this.savedSearchString = savedSearchString;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the root
    // while leaving the choice to attach to addView below.
    View root = inflater.inflate(R.layout.view_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavedSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete_saved_search;
      // If the delete button is missing, id still holds R.id.btn_delete_saved_search, and the text
      // view is never searched for.
      Button btnDeleteSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSavedSearch == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children, never the root itself. The item view
      // is the root, so it is taken by casting instead of a lookup, and this step cannot fail
      // except by ClassCastException when the root is not a RelativeLayout.
      RelativeLayout savedSearchItem = (RelativeLayout) rootView;

      id = R.id.saved_search_string;
      TextView savedSearchString = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchString == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the two RelativeLayout arguments are
      // the same reference.
      return new ViewSavedSearchBinding((RelativeLayout) rootView, btnDeleteSavedSearch,
          savedSearchItem, savedSearchString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

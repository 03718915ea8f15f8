/*
 * Binds the dark search bar, whose RelativeLayout root holds a clickable ImageView icon and a
 * TextView for the search criteria name. Inflation creates the layout, optionally adds it to a
 * parent, and hands the root to bind. bind finds the icon before the name and throws with the
 * first missing id's resource name, so callers get either a fully populated holder or an
 * exception.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSearchBarDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchBarClickableIcon;

  @NonNull
  public final TextView searchCriteriaName;

  private ViewSearchBarDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchBarClickableIcon, @NonNull TextView searchCriteriaName) {
    this.rootView = rootView;
    this.searchBarClickableIcon = searchBarClickableIcon;
    this.searchCriteriaName = searchCriteriaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the search bar root itself; the separate addView keeps that
    // root as the value passed to bind.
    View root = inflater.inflate(R.layout.view_search_bar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarDarkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_bar_clickable_icon;
      ImageView searchBarClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchBarClickableIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found, so a layout lacking both views reports
      // search_bar_clickable_icon, while one lacking only the name reports search_criteria_name.
      id = R.id.search_criteria_name;
      TextView searchCriteriaName = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteriaName == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root because of this unchecked cast.
      return new ViewSearchBarDarkBinding((RelativeLayout) rootView, searchBarClickableIcon,
          searchCriteriaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

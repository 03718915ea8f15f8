/*
 * Binds the action_bar_edit_mode layout. It either inflates that layout or takes an existing
 * LinearLayout root, finds the icon and text children by id, and exposes them as final fields.
 * Both inflate overloads end in bind, which stops at the first child it cannot find and throws
 * with that child's resource name.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActionBarEditModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarIcon;

  @NonNull
  public final TextView actionBarText;

  private ActionBarEditModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarIcon, @NonNull TextView actionBarText) {
    this.rootView = rootView;
    this.actionBarIcon = actionBarIcon;
    this.actionBarText = actionBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarEditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, but it still uses parent to build the root's layout
    // params; the view is added afterwards only on request. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.action_bar_edit_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarEditModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing, the error names actionBarIcon
      // only.
      id = R.id.actionBarIcon;
      ImageView actionBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBarIcon == null) {
        break missingId;
      }

      id = R.id.actionBarText;
      TextView actionBarText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActionBarEditModeBinding((LinearLayout) rootView, actionBarIcon, actionBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

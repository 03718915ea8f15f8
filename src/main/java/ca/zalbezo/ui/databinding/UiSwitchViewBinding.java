/*
 * Binds a layout holding a title, a description and a Switch. The root is not a widget from the
 * layout itself but the container the layout is inflated into. inflate adds the layout's views
 * into parent and then binds parent, so the lookups search parent's subtree. bind throws on the
 * first of the three children it cannot find.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class UiSwitchViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root can be whatever view bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView uiSwitchViewDescription;

  @NonNull
  public final Switch uiSwitchViewSwitch;

  @NonNull
  public final TextView uiSwitchViewTitle;

  private UiSwitchViewBinding(@NonNull View rootView,
      @NonNull TextView uiSwitchViewDescription, @NonNull Switch uiSwitchViewSwitch,
      @NonNull TextView uiSwitchViewTitle) {
    this.rootView = rootView;
    this.uiSwitchViewDescription = uiSwitchViewDescription;
    this.uiSwitchViewSwitch = uiSwitchViewSwitch;
    this.uiSwitchViewTitle = uiSwitchViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the parent itself becomes the root.
   */
  @NonNull
  public static UiSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent,
    // so they are present before bind searches it.
    inflater.inflate(R.layout.ui_switch_view, parent);
    // Binds the parent, not the inflated view, so getRoot() returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static UiSwitchViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // The id is recorded before each search, so a missing switch is reported as
    // ui_switch_view_switch, and the title is not looked up.
    missingId: {
      id = R.id.ui_switch_view_description;
      TextView uiSwitchViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (uiSwitchViewDescription == null) {
        break missingId;
      }

      id = R.id.ui_switch_view_switch;
      Switch uiSwitchViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uiSwitchViewSwitch == null) {
        break missingId;
      }

      id = R.id.ui_switch_view_title;
      TextView uiSwitchViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiSwitchViewTitle == null) {
        break missingId;
      }

      return new UiSwitchViewBinding(rootView, uiSwitchViewDescription, uiSwitchViewSwitch,
          uiSwitchViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

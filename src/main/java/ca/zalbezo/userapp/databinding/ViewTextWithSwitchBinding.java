/*
 * Binds the view_text_with_switch layout, a RelativeLayout holding a Switch and a TextView, to
 * typed fields. inflate builds the tree and bind fetches both children, the switch first and then
 * the text.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewTextWithSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView toggleText;

  /**
   * Private; bind is the only caller and passes children it has already found.
   */
  private ViewTextWithSwitchBinding(@NonNull RelativeLayout rootView, @NonNull Switch toggleSwitch,
      @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater does not attach; parent only shapes layout
    // params. The explicit addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.view_text_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextWithSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // If toggle_switch and toggleText are both absent, only toggle_switch is reported, since the
    // first failed lookup breaks out.
    missingId: {
      id = R.id.toggle_switch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast fails.
      return new ViewTextWithSwitchBinding((RelativeLayout) rootView, toggleSwitch, toggleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

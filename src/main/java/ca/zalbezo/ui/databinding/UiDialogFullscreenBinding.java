/*
 * Binds a dialog layout whose LinearLayout root holds a Toolbar and a plain View line. The inflate
 * overloads inflate the layout, optionally attach it, and then call bind. bind looks up both
 * children and fails fast on the first one that is absent.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class UiDialogFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so no particular widget class is required for this child.
   */
  @NonNull
  public final View uiBottomDialogFragmentLine;

  private UiDialogFullscreenBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View uiBottomDialogFragmentLine) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.uiBottomDialogFragmentLine = uiBottomDialogFragmentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the result is the layout root itself, and a true flag
    // depends on a non-null parent.
    View root = inflater.inflate(R.layout.ui_dialog_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogFullscreenBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // id is set before each search, so a missing toolbar is reported without the line ever being
    // searched for.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ui_bottom_dialog_fragment_line;
      View uiBottomDialogFragmentLine = ViewBindings.findChildViewById(rootView, id);
      if (uiBottomDialogFragmentLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new UiDialogFullscreenBinding((LinearLayout) rootView, toolbar,
          uiBottomDialogFragmentLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_custom_picker layout, a LinearLayout root around one CustomNumberPickerView
 * exposed as customPicker. inflate builds the tree, attaches it only on request, and passes it to
 * bind, which fails with the picker's resource name when the picker is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.CustomNumberPickerView;

public final class ViewCustomPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNumberPickerView customPicker;

  private ViewCustomPickerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNumberPickerView customPicker) {
    this.rootView = rootView;
    this.customPicker = customPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if requested, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_custom_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required view the labelled block has only one break, but it keeps the same
    // error path: id is set before the lookup so the message can name it.
    missingId: {
      id = R.id.customPicker;
      // A view with this id that is not a CustomNumberPickerView fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      CustomNumberPickerView customPicker = ViewBindings.findChildViewById(rootView, id);
      if (customPicker == null) {
        break missingId;
      }

      return new ViewCustomPickerBinding((LinearLayout) rootView, customPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

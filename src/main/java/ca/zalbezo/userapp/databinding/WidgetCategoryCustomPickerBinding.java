/*
 * Binds the widget_category_custom_picker layout, a LinearLayout root holding one NumberPicker, to
 * typed fields. The inflate overloads create the view tree and hand its root to bind. bind looks
 * the picker up by ID and fails fast when it is absent, so code holding a binding can use
 * CustomCategoryPicker without a null check.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class WidgetCategoryCustomPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved under the root by R.id.CustomCategoryPicker in bind; a binding is only constructed
   * once this lookup has succeeded.
   */
  @NonNull
  public final NumberPicker CustomCategoryPicker;

  private WidgetCategoryCustomPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker CustomCategoryPicker) {
    this.rootView = rootView;
    this.CustomCategoryPicker = CustomCategoryPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCategoryCustomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCategoryCustomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_category_custom_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCategoryCustomPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the failed lookup one exit to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.CustomCategoryPicker;
      NumberPicker CustomCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (CustomCategoryPicker == null) {
        break missingId;
      }

      return new WidgetCategoryCustomPickerBinding((LinearLayout) rootView, CustomCategoryPicker);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

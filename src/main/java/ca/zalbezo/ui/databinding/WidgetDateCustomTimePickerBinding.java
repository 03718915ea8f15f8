/*
 * Binds the views of the widget_date_custom_time_picker layout: a LinearLayout root holding two
 * NumberPickers, one for the date and one for the time of day. The inflate methods create the tree
 * and pass its root to bind. Bind finds both pickers by id and stores them with the root.
 * DateTimePicker is not looked up at all but is the root itself, so the root is exposed through
 * both getRoot and that field.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class WidgetDateCustomTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker CustomDatePicker;

  @NonNull
  public final LinearLayout DateTimePicker;

  @NonNull
  public final NumberPicker TimeOfDayPicker;

  private WidgetDateCustomTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker CustomDatePicker, @NonNull LinearLayout DateTimePicker,
      @NonNull NumberPicker TimeOfDayPicker) {
    this.rootView = rootView;
    this.CustomDatePicker = CustomDatePicker;
    this.DateTimePicker = DateTimePicker;
    this.TimeOfDayPicker = TimeOfDayPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDateCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDateCustomTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always sees the layout's root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_date_custom_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDateCustomTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the missing view's id, which the code after the
    // block turns into a resource name for the exception message.
    missingId: {
      id = R.id.CustomDatePicker;
      NumberPicker CustomDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (CustomDatePicker == null) {
        break missingId;
      }

      // The root doubles as DateTimePicker, so only the two pickers can be missing; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout DateTimePicker = (LinearLayout) rootView;

      id = R.id.TimeOfDayPicker;
      NumberPicker TimeOfDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (TimeOfDayPicker == null) {
        break missingId;
      }

      return new WidgetDateCustomTimePickerBinding((LinearLayout) rootView, CustomDatePicker,
          DateTimePicker, TimeOfDayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_form_input_text_field layout: a RelativeLayout root with a label TextView and an
 * EditText for the value. inflate feeds the inflated root to bind. bind finds the label, then the
 * value, by id and builds the binding only if both exist.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewFormInputTextFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView formInputFieldLabel;

  @NonNull
  public final EditText formInputFieldValue;

  private ViewFormInputTextFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView formInputFieldLabel, @NonNull EditText formInputFieldValue) {
    this.rootView = rootView;
    this.formInputFieldLabel = formInputFieldLabel;
    this.formInputFieldValue = formInputFieldValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormInputTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormInputTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is done by hand below. A null parent with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.view_form_input_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormInputTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // If only the value is missing, the label lookup passes, id is left as
    // R.id.form_input_field_value, and the message ends in id/form_input_field_value.
    missingId: {
      id = R.id.form_input_field_label;
      TextView formInputFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (formInputFieldLabel == null) {
        break missingId;
      }

      id = R.id.form_input_field_value;
      EditText formInputFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (formInputFieldValue == null) {
        break missingId;
      }

      // The label and value are found before this cast, so a correct pair of children under a root
      // that is not a RelativeLayout still fails here with a ClassCastException.
      return new ViewFormInputTextFieldBinding((RelativeLayout) rootView, formInputFieldLabel,
          formInputFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

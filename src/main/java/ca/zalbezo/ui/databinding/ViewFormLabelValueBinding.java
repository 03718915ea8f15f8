/*
 * Binds a label-and-value row: a RelativeLayout root with two TextViews. Both inflate overloads
 * inflate the layout, attach it only on request, and pass it to bind. bind requires both text
 * views and throws with the first missing id.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class ViewFormLabelValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final TextView formValue;

  private ViewFormLabelValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView formLabel, @NonNull TextView formValue) {
    this.rootView = rootView;
    this.formLabel = formLabel;
    this.formValue = formValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormLabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the layout root. A true flag then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_form_label_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormLabelValueBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup; if form_label is absent, the message names it and
    // form_value is never searched for.
    missingId: {
      id = R.id.form_label;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      id = R.id.form_value;
      TextView formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a root of the wrong type
      // throws ClassCastException here.
      return new ViewFormLabelValueBinding((RelativeLayout) rootView, formLabel, formValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

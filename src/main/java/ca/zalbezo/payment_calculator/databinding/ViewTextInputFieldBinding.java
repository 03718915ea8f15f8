/*
 * Binds a text input layout whose FrameLayout root contains a Material TextInputLayout wrapper and
 * an EditText, giving callers typed access to both. Inflating builds the layout and passes its
 * root to bind. Bind looks up the edit text and then the wrapper by id and throws with the
 * resource name of the first one missing.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewTextInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText formValue;

  @NonNull
  public final TextInputLayout formWrapper;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private ViewTextInputFieldBinding(@NonNull FrameLayout rootView, @NonNull EditText formValue,
      @NonNull TextInputLayout formWrapper) {
    this.rootView = rootView;
    this.formValue = formValue;
    this.formWrapper = formWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs inflation but is not attached here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_text_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputFieldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The edit text is checked before the wrapper, so if both were absent the message would name
    // form_value.
    missingId: {
      id = R.id.form_value;
      EditText formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      id = R.id.form_wrapper;
      TextInputLayout formWrapper = ViewBindings.findChildViewById(rootView, id);
      if (formWrapper == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ViewTextInputFieldBinding((FrameLayout) rootView, formValue, formWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

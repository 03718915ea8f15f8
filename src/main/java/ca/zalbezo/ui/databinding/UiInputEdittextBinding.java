/*
 * Binds a layout that consists of a single TextInputEditText with no children, so there are no
 * lookups and no missing-id path.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.ui.R;

import com.google.android.material.textfield.TextInputEditText;

public final class UiInputEdittextBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  @NonNull
  public final TextInputEditText uiInputEdittext;

  private UiInputEdittextBinding(@NonNull TextInputEditText rootView,
      @NonNull TextInputEditText uiInputEdittext) {
    this.rootView = rootView;
    this.uiInputEdittext = uiInputEdittext;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static UiInputEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiInputEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_input_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiInputEdittextBinding bind(@NonNull View rootView) {
    // An explicit null check turns a null root into a NullPointerException labelled with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is both the bound view and the only field, so a root of any other type throws
    // ClassCastException here.
    TextInputEditText uiInputEdittext = (TextInputEditText) rootView;

    // The same instance is passed twice, so getRoot() and uiInputEdittext are identical.
    return new UiInputEdittextBinding(uiInputEdittext, uiInputEdittext);
  }
}

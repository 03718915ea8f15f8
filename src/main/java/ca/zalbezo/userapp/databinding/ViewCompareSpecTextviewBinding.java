/*
 * Wraps the view_compare_spec_textview layout, whose root is itself the only bound view, so
 * specText and getRoot return the same TextView.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewCompareSpecTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView specText;

  private ViewCompareSpecTextviewBinding(@NonNull TextView rootView, @NonNull TextView specText) {
    this.rootView = rootView;
    this.specText = specText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareSpecTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareSpecTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compare_spec_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareSpecTextviewBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so this test rejects a null root explicitly, with
    // a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root is reused as specText, so a root that is not a TextView
    // throws ClassCastException here.
    TextView specText = (TextView) rootView;

    return new ViewCompareSpecTextviewBinding((TextView) rootView, specText);
  }
}

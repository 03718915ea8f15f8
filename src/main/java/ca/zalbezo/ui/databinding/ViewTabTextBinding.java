/*
 * Binds a tab layout with a FrameLayout root and a single TextView child. Both inflate overloads
 * end in bind, which needs no labelled block because there is only one lookup to fail.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class ViewTabTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indicatorText;

  private ViewTabTextBinding(@NonNull FrameLayout rootView, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabTextBinding bind(@NonNull View rootView) {
    // With only one child there is only one id that can fail, so the error is raised inline.
    int id = R.id.indicator_text;
    TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
    if (indicatorText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when indicator_text was found.
    return new ViewTabTextBinding((FrameLayout) rootView, indicatorText);
  }
}

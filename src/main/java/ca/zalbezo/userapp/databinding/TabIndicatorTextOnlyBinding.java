/*
 * Binds a text-only tab indicator layout: a RelativeLayout root with a LinearLayout
 * indicatorFocusBottom and a TextView indicatorText. inflate builds the tree and hands it to bind,
 * which finds both views in order and throws, naming the first absent one, so instances never hold
 * null fields.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class TabIndicatorTextOnlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorFocusBottom;

  @NonNull
  public final TextView indicatorText;

  private TabIndicatorTextOnlyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorFocusBottom, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorFocusBottom = indicatorFocusBottom;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the root's layout parameters; the addView below attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_indicator_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorTextOnlyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.indicator_focus_bottom;
      // The generic lookup is cast on assignment, so a view under this id that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      LinearLayout indicatorFocusBottom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFocusBottom == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new TabIndicatorTextOnlyBinding((RelativeLayout) rootView, indicatorFocusBottom,
          indicatorText);
    }
    // A missing indicatorText gives a message ending in id/indicator_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

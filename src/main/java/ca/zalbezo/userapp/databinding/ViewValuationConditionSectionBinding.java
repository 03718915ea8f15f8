/*
 * Binds the view_valuation_condition_section layout, rooted in a RelativeLayout, to typed fields
 * for a LinearLayout, two TextViews and a SegmentedControl widget. inflate builds the tree, and
 * bind resolves the four children by id in the fixed order container, description,
 * segmented_control, title, before the private constructor stores them. A missing child stops bind
 * with a NullPointerException that names it.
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
import ca.zalbezo.userapp.legacy.ui.widget.SegmentedControl;

public final class ViewValuationConditionSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, with children already checked for null.
   */
  private ViewValuationConditionSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull SegmentedControl segmentedControl, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.segmentedControl = segmentedControl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValuationConditionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValuationConditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the explicit addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_valuation_condition_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValuationConditionSectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      // The lookup is typed as SegmentedControl, so the view with this id must be that widget or a
      // subclass; otherwise the assignment fails with a ClassCastException.
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewValuationConditionSectionBinding((RelativeLayout) rootView, container,
          description, segmentedControl, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the promoted-results divider, a LinearLayout that holds a summary TextView. Only the
 * TextView is looked up by id. The layout field is the root view itself, so getRoot and
 * promotionDividerResultSummaryLayout return the same object. The inflate paths build the view and
 * delegate to bind, which throws naming the id when the summary is missing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewResultListPromotedDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promotionDividerResultSummary;

  @NonNull
  public final LinearLayout promotionDividerResultSummaryLayout;

  private ViewResultListPromotedDividerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView promotionDividerResultSummary,
      @NonNull LinearLayout promotionDividerResultSummaryLayout) {
    this.rootView = rootView;
    this.promotionDividerResultSummary = promotionDividerResultSummary;
    this.promotionDividerResultSummaryLayout = promotionDividerResultSummaryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultListPromotedDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultListPromotedDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the divider root rather than the parent; a true
    // flag adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_result_list_promoted_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultListPromotedDividerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Only one lookup can fail, so when this block is left early id always holds
    // promotion_divider_result_summary.
    missingId: {
      id = R.id.promotion_divider_result_summary;
      TextView promotionDividerResultSummary = ViewBindings.findChildViewById(rootView, id);
      if (promotionDividerResultSummary == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root cast to LinearLayout, so it never
      // triggers the missing-id path. A root of any other type throws ClassCastException here
      // instead.
      LinearLayout promotionDividerResultSummaryLayout = (LinearLayout) rootView;

      return new ViewResultListPromotedDividerBinding((LinearLayout) rootView,
          promotionDividerResultSummary, promotionDividerResultSummaryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the variant of the result list header that adds a SwitchCompat beside the summary
 * TextView, both under a ConstraintLayout root. It shares the result_summary id with the plain
 * header, so both header layouts expose the summary under one id. bind finds the summary first and
 * then the switch, and fails on the first one that is absent. The inflate paths only create the
 * view, optionally add it to a parent, and delegate to bind.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewResultListHeaderTbybBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resultSummary;

  @NonNull
  public final SwitchCompat srpHeaderTryBeforeYouBuySwitch;

  private ViewResultListHeaderTbybBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resultSummary, @NonNull SwitchCompat srpHeaderTryBeforeYouBuySwitch) {
    this.rootView = rootView;
    this.resultSummary = resultSummary;
    this.srpHeaderTryBeforeYouBuySwitch = srpHeaderTryBeforeYouBuySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultListHeaderTbybBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultListHeaderTbybBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back this header's root, which is what bind must
    // receive; the parent is added to separately when requested.
    View root = inflater.inflate(R.layout.view_result_list_header_tbyb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultListHeaderTbybBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.result_summary;
      TextView resultSummary = ViewBindings.findChildViewById(rootView, id);
      if (resultSummary == null) {
        break missingId;
      }

      // Reached only when the summary exists, so a header lacking the switch reports
      // srp_header_try_before_you_buy_switch as the missing id.
      id = R.id.srp_header_try_before_you_buy_switch;
      SwitchCompat srpHeaderTryBeforeYouBuySwitch = ViewBindings.findChildViewById(rootView, id);
      if (srpHeaderTryBeforeYouBuySwitch == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so a differently rooted view throws
      // ClassCastException here.
      return new ViewResultListHeaderTbybBinding((ConstraintLayout) rootView, resultSummary,
          srpHeaderTryBeforeYouBuySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

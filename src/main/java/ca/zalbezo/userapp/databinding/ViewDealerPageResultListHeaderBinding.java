/*
 * Wraps the view_dealer_page_result_list_header layout: a LinearLayout root holding a result
 * summary TextView and an included section header. bind finds the include's root by id and passes
 * it to ViewVdpExpandableSectionHeaderBinding.bind. It then looks up the summary and returns a
 * binding holding both.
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

public final class ViewDealerPageResultListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewVdpExpandableSectionHeaderBinding dealerPageDealerEventSection;

  @NonNull
  public final TextView resultSummary;

  private ViewDealerPageResultListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVdpExpandableSectionHeaderBinding dealerPageDealerEventSection,
      @NonNull TextView resultSummary) {
    this.rootView = rootView;
    this.dealerPageDealerEventSection = dealerPageDealerEventSection;
    this.resultSummary = resultSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealerPageResultListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealerPageResultListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // because the view is then added to it directly.
    View root = inflater.inflate(R.layout.view_dealer_page_result_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealerPageResultListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return and leaves id on the view that was missing, which the lines
    // after the block turn into the exception message.
    missingId: {
      id = R.id.dealer_page_dealer_event_section;
      View dealerPageDealerEventSection = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageDealerEventSection == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this method before
      // result_summary is looked up.
      ViewVdpExpandableSectionHeaderBinding binding_dealerPageDealerEventSection = ViewVdpExpandableSectionHeaderBinding.bind(dealerPageDealerEventSection);

      id = R.id.result_summary;
      TextView resultSummary = ViewBindings.findChildViewById(rootView, id);
      if (resultSummary == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout or this line throws a
      // ClassCastException.
      return new ViewDealerPageResultListHeaderBinding((LinearLayout) rootView,
          binding_dealerPageDealerEventSection, resultSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

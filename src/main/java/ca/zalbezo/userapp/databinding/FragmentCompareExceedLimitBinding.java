/*
 * Gives typed access to the header text, label text, list view and divider of the compare-limit
 * layout. inflate turns the layout resource into views and delegates to bind. bind looks up the
 * four children in a fixed order and throws on the first one that is absent; otherwise it wraps
 * them with the root cast to RelativeLayout. The fields are final and set once in the private
 * constructor, so a binding always refers to the view tree it was made from.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentCompareExceedLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView compareLimitHeaderTextView;

  @NonNull
  public final TextView compareLimitLabelTextView;

  @NonNull
  public final ListView compareLimitListView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  private FragmentCompareExceedLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView compareLimitHeaderTextView, @NonNull TextView compareLimitLabelTextView,
      @NonNull ListView compareLimitListView, @NonNull View divider) {
    this.rootView = rootView;
    this.compareLimitHeaderTextView = compareLimitHeaderTextView;
    this.compareLimitLabelTextView = compareLimitLabelTextView;
    this.compareLimitListView = compareLimitListView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareExceedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareExceedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compare_exceed_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareExceedLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.compareLimitHeaderTextView;
      TextView compareLimitHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (compareLimitHeaderTextView == null) {
        break missingId;
      }

      id = R.id.compareLimitLabelTextView;
      TextView compareLimitLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (compareLimitLabelTextView == null) {
        break missingId;
      }

      id = R.id.compareLimitListView;
      ListView compareLimitListView = ViewBindings.findChildViewById(rootView, id);
      if (compareLimitListView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. A root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentCompareExceedLimitBinding((RelativeLayout) rootView,
          compareLimitHeaderTextView, compareLimitLabelTextView, compareLimitListView, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the feedback form layout, giving typed access to its form field list and progress overlay
 * under a RelativeLayout root. Both inflate overloads end in bind, which requires both children
 * and throws on the first one missing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class FragmentFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DefaultRecyclerView formFields;

  /**
   * Typed as a RelativeLayout, not a ProgressBar; a view of another class under this id fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  private FragmentFeedbackFormBinding(@NonNull RelativeLayout root,
      @NonNull DefaultRecyclerView formFields, @NonNull RelativeLayout progressBar) {
    this.root = root;
    this.formFields = formFields;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it;
    // inflating unattached still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackFormBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.form_fields;
      DefaultRecyclerView formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      // If form_fields was found but this id is absent, the message names progressBar, since id
      // was reassigned just before this lookup.
      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentFeedbackFormBinding((RelativeLayout) rootView, formFields, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

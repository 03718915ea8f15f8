/*
 * Connects the activity_feedback_form layout to six typed views: the ConstraintLayout root plus an
 * app bar, a fragment container, a progress bar, a status text view and a toolbar. The inflate
 * methods create the tree and pass it to bind. bind looks up the five children one at a time and
 * builds the binding only if every one is present. The fields are final, so a binding always
 * refers to the views of the tree it was built from.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout feedbackFormAppBar;

  @NonNull
  public final FragmentContainerView feedbackFormFragmentContainer;

  @NonNull
  public final ProgressBar feedbackFormProgressBar;

  @NonNull
  public final TextView feedbackFormStatusTextView;

  @NonNull
  public final Toolbar feedbackFormToolbar;

  private ActivityFeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout feedbackFormAppBar,
      @NonNull FragmentContainerView feedbackFormFragmentContainer,
      @NonNull ProgressBar feedbackFormProgressBar, @NonNull TextView feedbackFormStatusTextView,
      @NonNull Toolbar feedbackFormToolbar) {
    this.rootView = rootView;
    this.feedbackFormAppBar = feedbackFormAppBar;
    this.feedbackFormFragmentContainer = feedbackFormFragmentContainer;
    this.feedbackFormProgressBar = feedbackFormProgressBar;
    this.feedbackFormStatusTextView = feedbackFormStatusTextView;
    this.feedbackFormToolbar = feedbackFormToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the parent only supplies
    // layout parameters. It also means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order and stop at the first one that returns null. id is
    // reassigned before each lookup, so it always holds the id being tried. For example, if the
    // app bar is found but the fragment container is not, the break leaves id at
    // feedback_form_fragment_container, and the progress bar, status text and toolbar are never
    // looked up.
    missingId: {
      id = R.id.feedback_form_app_bar;
      AppBarLayout feedbackFormAppBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFormAppBar == null) {
        break missingId;
      }

      id = R.id.feedback_form_fragment_container;
      FragmentContainerView feedbackFormFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFormFragmentContainer == null) {
        break missingId;
      }

      id = R.id.feedback_form_progress_bar;
      ProgressBar feedbackFormProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFormProgressBar == null) {
        break missingId;
      }

      id = R.id.feedback_form_status_text_view;
      TextView feedbackFormStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFormStatusTextView == null) {
        break missingId;
      }

      id = R.id.feedback_form_toolbar;
      Toolbar feedbackFormToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFormToolbar == null) {
        break missingId;
      }

      // The constructor is reached only when all five lookups succeeded. The cast requires the
      // layout root to be a ConstraintLayout.
      return new ActivityFeedbackFormBinding((ConstraintLayout) rootView, feedbackFormAppBar,
          feedbackFormFragmentContainer, feedbackFormProgressBar, feedbackFormStatusTextView,
          feedbackFormToolbar);
    }
    // Only the first missing view is reported, by its full resource name. If several are absent,
    // fixing one can reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

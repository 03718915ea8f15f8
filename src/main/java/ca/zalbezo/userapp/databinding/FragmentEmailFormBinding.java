/*
 * Wraps the email form layout, giving typed access to its form field list, progress overlay and
 * tab host parts under a RelativeLayout root. Both inflate overloads end in bind, which checks the
 * five required children in a fixed order and throws on the first absent one, so every field of a
 * returned instance is non-null.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class FragmentEmailFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DefaultRecyclerView formFields;

  /**
   * Typed as a RelativeLayout, not a ProgressBar, to match the view found under this id in bind.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private FragmentEmailFormBinding(@NonNull RelativeLayout root,
      @NonNull DefaultRecyclerView formFields, @NonNull RelativeLayout progressBar,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.root = root;
    this.formFields = formFields;
    this.progressBar = progressBar;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEmailFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_email_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailFormBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so if both form_fields and tabs are absent only form_fields is
      // reported: the first break leaves the block with id still holding it.
      id = R.id.form_fields;
      DefaultRecyclerView formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      // Uses the platform id rather than an app id, since TabHost finds its TabWidget by
      // android.R.id.tabs.
      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentEmailFormBinding((RelativeLayout) rootView, formFields, progressBar,
          tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lead capture form layout: a RelativeLayout root and eleven child views, among them a
 * logo, a form container and a sent container, exposed as final fields. bind looks the children up
 * one by one in field order and stops at the first missing one, throwing with its resource name.
 * Both inflate overloads end in bind, so every instance has all eleven views set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.PriceDropAlertView;
import ca.zalbezo.userapp.R;

public final class ActivityCarproofRequestLeadCaptureFormBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view with this id has a different class, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PriceDropAlertView alertView;

  @NonNull
  public final ImageView carproofLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout emailAddress;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructions2;

  @NonNull
  public final RelativeLayout name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sentContainer;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has succeeded.
   */
  private ActivityCarproofRequestLeadCaptureFormBinding(@NonNull RelativeLayout rootView,
      @NonNull PriceDropAlertView alertView, @NonNull ImageView carproofLogo,
      @NonNull LinearLayout container, @NonNull RelativeLayout emailAddress,
      @NonNull LinearLayout formContainer, @NonNull TextView instructions,
      @NonNull TextView instructions2, @NonNull RelativeLayout name, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout sentContainer, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.carproofLogo = carproofLogo;
    this.container = container;
    this.emailAddress = emailAddress;
    this.formContainer = formContainer;
    this.instructions = instructions;
    this.instructions2 = instructions2;
    this.name = name;
    this.progressBar = progressBar;
    this.sentContainer = sentContainer;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarproofRequestLeadCaptureFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and its layout params are not built from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarproofRequestLeadCaptureFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params; the root
    // is added below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_carproof_request_lead_capture_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarproofRequestLeadCaptureFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order runs from alertView to submitBtn, so if both name and submit_btn are missing,
      // the error names name.
      id = R.id.alertView;
      PriceDropAlertView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.carproof_logo;
      ImageView carproofLogo = ViewBindings.findChildViewById(rootView, id);
      if (carproofLogo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_address;
      RelativeLayout emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // Ids are snake_case while the fields are camelCase, so instructions_2 fills instructions2
      // and an error shows the id form.
      id = R.id.instructions_2;
      TextView instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      id = R.id.name;
      RelativeLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sent_container;
      LinearLayout sentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentContainer == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityCarproofRequestLeadCaptureFormBinding((RelativeLayout) rootView, alertView,
          carproofLogo, container, emailAddress, formContainer, instructions, instructions2, name,
          progressBar, sentContainer, submitBtn);
    }
    // getResourceName returns the full resource name, with package, type and entry, which is then
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the report request layout: a RelativeLayout root and eleven child views, including two
 * progress or text areas, two RelativeLayout rows and two buttons, held as final fields. bind
 * checks each id in field order and throws with the resource name of the first one it cannot find.
 * Both inflate overloads end in bind.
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

public final class ActivityCarproofRequestReportBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PriceDropAlertView alertView;

  @NonNull
  public final ProgressBar carfaxProgressBar;

  @NonNull
  public final ImageView carproofLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructions2;

  @NonNull
  public final TextView instructionsThree;

  @NonNull
  public final RelativeLayout rlEmailAddress;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Button tosBtn;

  /**
   * Only bind calls this private constructor, and only once all eleven lookups have returned
   * non-null views.
   */
  private ActivityCarproofRequestReportBinding(@NonNull RelativeLayout rootView,
      @NonNull PriceDropAlertView alertView, @NonNull ProgressBar carfaxProgressBar,
      @NonNull ImageView carproofLogo, @NonNull LinearLayout container,
      @NonNull TextView instructions, @NonNull TextView instructions2,
      @NonNull TextView instructionsThree, @NonNull RelativeLayout rlEmailAddress,
      @NonNull RelativeLayout rlUserName, @NonNull Button submitBtn, @NonNull Button tosBtn) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.carfaxProgressBar = carfaxProgressBar;
    this.carproofLogo = carproofLogo;
    this.container = container;
    this.instructions = instructions;
    this.instructions2 = instructions2;
    this.instructionsThree = instructionsThree;
    this.rlEmailAddress = rlEmailAddress;
    this.rlUserName = rlUserName;
    this.submitBtn = submitBtn;
    this.tosBtn = tosBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarproofRequestReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarproofRequestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching happens below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_carproof_request_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarproofRequestReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups stop at the first gap, so with both rlUserName and tos_btn missing, only
      // rlUserName is reported.
      id = R.id.alertView;
      PriceDropAlertView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.carfax_progress_bar;
      ProgressBar carfaxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfaxProgressBar == null) {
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

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_2;
      TextView instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      // The id instructions_three fills the field instructionsThree, while rlEmailAddress and
      // rlUserName keep the same spelling in both.
      id = R.id.instructions_three;
      TextView instructionsThree = ViewBindings.findChildViewById(rootView, id);
      if (instructionsThree == null) {
        break missingId;
      }

      id = R.id.rlEmailAddress;
      RelativeLayout rlEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlEmailAddress == null) {
        break missingId;
      }

      id = R.id.rlUserName;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tos_btn;
      // A view with this id that is not a Button causes a ClassCastException at this assignment
      // rather than a missing-view error.
      Button tosBtn = ViewBindings.findChildViewById(rootView, id);
      if (tosBtn == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a RelativeLayout.
      return new ActivityCarproofRequestReportBinding((RelativeLayout) rootView, alertView,
          carfaxProgressBar, carproofLogo, container, instructions, instructions2, instructionsThree,
          rlEmailAddress, rlUserName, submitBtn, tosBtn);
    }
    // The message carries the full resource name of the id reached last, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

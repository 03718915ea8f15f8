/*
 * Binds the fragment_build_config_dialog layout, a ScrollView root with twenty-three required
 * views of nine types, among them five Spinners, four Buttons, four AppCompatButtons, three
 * EditTexts and two ToggleButtons. Both inflate overloads end in bind, which looks the views up
 * one at a time in field order. It stops at the first missing view and throws with that view's
 * resource name. The binding is built only when every lookup has succeeded. The fields are public
 * and final, so callers read each widget straight from the returned object.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.userapp.R;

public final class FragmentBuildConfigDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as RelativeLayout, so the view under this ID must be one; the capitalised field name
   * matches R.id.DownGradablePermissionLayout as spelled, so renaming either breaks the link.
   */
  @NonNull
  public final RelativeLayout DownGradablePermissionLayout;

  @NonNull
  public final ToggleButton DownGradablePermissionToggleButton;

  /**
   * advertiserId, authorizationKey, privateCatId and profileId are the four AppCompatButton
   * fields; a view under one of these IDs that is not an AppCompatButton fails the typed lookup
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatButton advertiserId;

  @NonNull
  public final EditText appVersionEditText;

  @NonNull
  public final AppCompatButton authorizationKey;

  @NonNull
  public final Spinner bannerAdSpinner;

  @NonNull
  public final Button configClearBtn;

  @NonNull
  public final TextView configHeaderTextView;

  @NonNull
  public final TextView configLabelTextView;

  @NonNull
  public final Button copyNotificationLogsButton;

  @NonNull
  public final Button crashBtn;

  /**
   * Typed as plain View, so any widget under this ID passes the lookup; only its absence can fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button findAdById;

  /**
   * This is the ComposeView class imported from ca.zalbezo.axle.compose.core, not androidx's;
   * the view in the layout must be assignable to it.
   */
  @NonNull
  public final ComposeView findAdByIdComposeView;

  @NonNull
  public final Spinner newsfeedSpinner;

  @NonNull
  public final EditText notifcationTimeEditText;

  @NonNull
  public final AppCompatButton privateCatId;

  @NonNull
  public final AppCompatButton profileId;

  @NonNull
  public final ToggleButton remoteConfigIsTestToggleButton;

  @NonNull
  public final EditText remoteConfigUserIdEditText;

  @NonNull
  public final Spinner searchSpinner;

  @NonNull
  public final Spinner sellSpinner;

  @NonNull
  public final Spinner splashPlusSpinner;

  /**
   * Takes all twenty-four references by position, and bind passes them in field order; because
   * many share a type, a reorder here must be repeated in bind, or views end up crossed with no
   * compile error.
   */
  private FragmentBuildConfigDialogBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout DownGradablePermissionLayout,
      @NonNull ToggleButton DownGradablePermissionToggleButton,
      @NonNull AppCompatButton advertiserId, @NonNull EditText appVersionEditText,
      @NonNull AppCompatButton authorizationKey, @NonNull Spinner bannerAdSpinner,
      @NonNull Button configClearBtn, @NonNull TextView configHeaderTextView,
      @NonNull TextView configLabelTextView, @NonNull Button copyNotificationLogsButton,
      @NonNull Button crashBtn, @NonNull View divider, @NonNull Button findAdById,
      @NonNull ComposeView findAdByIdComposeView, @NonNull Spinner newsfeedSpinner,
      @NonNull EditText notifcationTimeEditText, @NonNull AppCompatButton privateCatId,
      @NonNull AppCompatButton profileId,
      @NonNull ToggleButton remoteConfigIsTestToggleButton,
      @NonNull EditText remoteConfigUserIdEditText, @NonNull Spinner searchSpinner,
      @NonNull Spinner sellSpinner, @NonNull Spinner splashPlusSpinner) {
    // Plain assignments with no null checks of their own; non-null values come from bind having
    // checked every lookup before calling.
    this.rootView = rootView;
    this.DownGradablePermissionLayout = DownGradablePermissionLayout;
    this.DownGradablePermissionToggleButton = DownGradablePermissionToggleButton;
    this.advertiserId = advertiserId;
    this.appVersionEditText = appVersionEditText;
    this.authorizationKey = authorizationKey;
    this.bannerAdSpinner = bannerAdSpinner;
    this.configClearBtn = configClearBtn;
    this.configHeaderTextView = configHeaderTextView;
    this.configLabelTextView = configLabelTextView;
    this.copyNotificationLogsButton = copyNotificationLogsButton;
    this.crashBtn = crashBtn;
    this.divider = divider;
    this.findAdById = findAdById;
    this.findAdByIdComposeView = findAdByIdComposeView;
    this.newsfeedSpinner = newsfeedSpinner;
    this.notifcationTimeEditText = notifcationTimeEditText;
    this.privateCatId = privateCatId;
    this.profileId = profileId;
    this.remoteConfigIsTestToggleButton = remoteConfigIsTestToggleButton;
    this.remoteConfigUserIdEditText = remoteConfigUserIdEditText;
    this.searchSpinner = searchSpinner;
    this.sellSpinner = sellSpinner;
    this.splashPlusSpinner = splashPlusSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ScrollView root instead of the parent, and bind's root
    // cast relies on that; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_build_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name below.
    int id;
    missingId: {
      // First of twenty-three checks, so a missing DownGradablePermissionLayout is the one
      // reported even when later views are missing too.
      id = R.id.DownGradablePermissionLayout;
      RelativeLayout DownGradablePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (DownGradablePermissionLayout == null) {
        break missingId;
      }

      id = R.id.DownGradablePermissionToggleButton;
      ToggleButton DownGradablePermissionToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (DownGradablePermissionToggleButton == null) {
        break missingId;
      }

      id = R.id.advertiserId;
      AppCompatButton advertiserId = ViewBindings.findChildViewById(rootView, id);
      if (advertiserId == null) {
        break missingId;
      }

      id = R.id.appVersionEditText;
      EditText appVersionEditText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionEditText == null) {
        break missingId;
      }

      id = R.id.authorizationKey;
      AppCompatButton authorizationKey = ViewBindings.findChildViewById(rootView, id);
      if (authorizationKey == null) {
        break missingId;
      }

      id = R.id.bannerAdSpinner;
      Spinner bannerAdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdSpinner == null) {
        break missingId;
      }

      id = R.id.configClearBtn;
      Button configClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (configClearBtn == null) {
        break missingId;
      }

      id = R.id.configHeaderTextView;
      TextView configHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (configHeaderTextView == null) {
        break missingId;
      }

      id = R.id.configLabelTextView;
      TextView configLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (configLabelTextView == null) {
        break missingId;
      }

      id = R.id.copyNotificationLogsButton;
      Button copyNotificationLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (copyNotificationLogsButton == null) {
        break missingId;
      }

      id = R.id.crashBtn;
      Button crashBtn = ViewBindings.findChildViewById(rootView, id);
      if (crashBtn == null) {
        break missingId;
      }

      // divider is looked up as View, so only its absence, never its class, can fail this step.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.findAdById;
      Button findAdById = ViewBindings.findChildViewById(rootView, id);
      if (findAdById == null) {
        break missingId;
      }

      id = R.id.findAdByIdComposeView;
      ComposeView findAdByIdComposeView = ViewBindings.findChildViewById(rootView, id);
      if (findAdByIdComposeView == null) {
        break missingId;
      }

      id = R.id.newsfeedSpinner;
      Spinner newsfeedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedSpinner == null) {
        break missingId;
      }

      // The field and the ID share the spelling notifcationTimeEditText, and both must keep it for
      // the lookup to match.
      id = R.id.notifcationTimeEditText;
      EditText notifcationTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (notifcationTimeEditText == null) {
        break missingId;
      }

      id = R.id.privateCatId;
      AppCompatButton privateCatId = ViewBindings.findChildViewById(rootView, id);
      if (privateCatId == null) {
        break missingId;
      }

      id = R.id.profileId;
      AppCompatButton profileId = ViewBindings.findChildViewById(rootView, id);
      if (profileId == null) {
        break missingId;
      }

      id = R.id.remoteConfigIsTestToggleButton;
      ToggleButton remoteConfigIsTestToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigIsTestToggleButton == null) {
        break missingId;
      }

      id = R.id.remoteConfigUserIdEditText;
      EditText remoteConfigUserIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigUserIdEditText == null) {
        break missingId;
      }

      id = R.id.searchSpinner;
      Spinner searchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchSpinner == null) {
        break missingId;
      }

      id = R.id.sellSpinner;
      Spinner sellSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sellSpinner == null) {
        break missingId;
      }

      // This is the last lookup, so once it passes all twenty-three views exist and the
      // constructor below receives no nulls.
      id = R.id.splashPlusSpinner;
      Spinner splashPlusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (splashPlusSpinner == null) {
        break missingId;
      }

      // Arguments follow field order exactly; the cast throws ClassCastException if the layout
      // root is not a ScrollView.
      return new FragmentBuildConfigDialogBinding((ScrollView) rootView,
          DownGradablePermissionLayout, DownGradablePermissionToggleButton, advertiserId,
          appVersionEditText, authorizationKey, bannerAdSpinner, configClearBtn,
          configHeaderTextView, configLabelTextView, copyNotificationLogsButton, crashBtn, divider,
          findAdById, findAdByIdComposeView, newsfeedSpinner, notifcationTimeEditText, privateCatId,
          profileId, remoteConfigIsTestToggleButton, remoteConfigUserIdEditText, searchSpinner,
          sellSpinner, splashPlusSpinner);
    }
    // For example, if crashBtn is the first view not found, id still holds R.id.crashBtn, and
    // getResourceName turns it into the package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the help layout, looked up once in bind so callers need
 * no further id lookups. inflate adds the layout's children directly into a caller's parent and
 * then binds that parent, so the parent becomes the root. bind checks each required child in a
 * fixed order and wraps six of them in their own binding classes. It throws on the first child it
 * cannot find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class HelpBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ViewRowWithToggleBinding appVersion;

  @NonNull
  public final Button debugButton;

  @NonNull
  public final LinearLayout debugInfoSection;

  @NonNull
  public final TextView debugInfoTextView;

  @NonNull
  public final Button findAdById;

  @NonNull
  public final ViewAdchoicesTrusteBinding moreAdchoicesTruste;

  @NonNull
  public final LinearLayout myGarageHelp;

  @NonNull
  public final ViewRowWithToggleBinding preferenceCenter;

  @NonNull
  public final ViewRowWithToggleBinding shareApp;

  @NonNull
  public final ViewRowWithToggleBinding submitFeedback;

  @NonNull
  public final ViewRowWithToggleBinding viewFAQ;

  private HelpBinding(@NonNull View rootView,
      @NonNull ViewRowWithToggleBinding appVersion, @NonNull Button debugButton,
      @NonNull LinearLayout debugInfoSection, @NonNull TextView debugInfoTextView,
      @NonNull Button findAdById, @NonNull ViewAdchoicesTrusteBinding moreAdchoicesTruste,
      @NonNull LinearLayout myGarageHelp, @NonNull ViewRowWithToggleBinding preferenceCenter,
      @NonNull ViewRowWithToggleBinding shareApp, @NonNull ViewRowWithToggleBinding submitFeedback,
      @NonNull ViewRowWithToggleBinding viewFAQ) {
    // Only bind calls this constructor, and only after every lookup has returned non-null, so each
    // field refers to a view found under rootView.
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.debugButton = debugButton;
    this.debugInfoSection = debugInfoSection;
    this.debugInfoTextView = debugInfoTextView;
    this.findAdById = findAdById;
    this.moreAdchoicesTruste = moreAdchoicesTruste;
    this.myGarageHelp = myGarageHelp;
    this.preferenceCenter = preferenceCenter;
    this.shareApp = shareApp;
    this.submitFeedback = submitFeedback;
    this.viewFAQ = viewFAQ;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This overload has no attach flag and always inflates into parent, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, two-argument inflate attaches the layout's views to parent; its return
    // value is not used because parent itself is bound next.
    inflater.inflate(R.layout.help, parent);
    // The lookups then run under parent, which now holds the inflated children.
    return bind(parent);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the resource id of the lookup in progress, so a failed lookup is reported by
    // that id. For example, if debugButton is absent, id is R.id.debugButton when the block is
    // left. No lookups run after the first miss.
    missingId: {
      id = R.id.appVersion;
      View appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }
      // The nested binding is created as soon as its child is found, before the remaining ids are
      // checked.
      ViewRowWithToggleBinding appVersionBinding = ViewRowWithToggleBinding.bind(appVersion);

      id = R.id.debugButton;
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.debugInfoSection;
      LinearLayout debugInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoSection == null) {
        break missingId;
      }

      id = R.id.debugInfoTextView;
      TextView debugInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoTextView == null) {
        break missingId;
      }

      // Field names are the camelCase forms of the layout ids, so find_ad_by_id becomes findAdById
      // and my_garage_help becomes myGarageHelp.
      id = R.id.find_ad_by_id;
      Button findAdById = ViewBindings.findChildViewById(rootView, id);
      if (findAdById == null) {
        break missingId;
      }

      id = R.id.more_adchoices_truste;
      View moreAdchoicesTruste = ViewBindings.findChildViewById(rootView, id);
      if (moreAdchoicesTruste == null) {
        break missingId;
      }
      // The label and icons of this child are reached through the nested binding object, not
      // through fields of this class.
      ViewAdchoicesTrusteBinding moreAdchoicesTrusteBinding = ViewAdchoicesTrusteBinding.bind(moreAdchoicesTruste);

      id = R.id.my_garage_help;
      LinearLayout myGarageHelp = ViewBindings.findChildViewById(rootView, id);
      if (myGarageHelp == null) {
        break missingId;
      }

      id = R.id.preferenceCenter;
      View preferenceCenter = ViewBindings.findChildViewById(rootView, id);
      if (preferenceCenter == null) {
        break missingId;
      }
      ViewRowWithToggleBinding preferenceCenterBinding = ViewRowWithToggleBinding.bind(preferenceCenter);

      id = R.id.shareApp;
      View shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }
      ViewRowWithToggleBinding shareAppBinding = ViewRowWithToggleBinding.bind(shareApp);

      id = R.id.submitFeedback;
      View submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }
      ViewRowWithToggleBinding submitFeedbackBinding = ViewRowWithToggleBinding.bind(submitFeedback);

      id = R.id.viewFAQ;
      View viewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (viewFAQ == null) {
        break missingId;
      }
      ViewRowWithToggleBinding viewFAQBinding = ViewRowWithToggleBinding.bind(viewFAQ);

      // Reached only when all eleven lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new HelpBinding(rootView, appVersionBinding, debugButton, debugInfoSection,
          debugInfoTextView, findAdById, moreAdchoicesTrusteBinding, myGarageHelp,
          preferenceCenterBinding, shareAppBinding, submitFeedbackBinding, viewFAQBinding);
    }
    // getResourceName returns the package:type/entry form, so the message names both the package
    // and the id entry of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, the same type that inflate throws for a null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

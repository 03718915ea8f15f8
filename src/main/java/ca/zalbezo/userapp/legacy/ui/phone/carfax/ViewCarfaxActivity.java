/*
 * Shows a form that takes a name and email and sends a vehicle history report request to the
 * seller as a lead, and can also subscribe the user to a price drop alert and a saved or similar
 * search. onCreate reads the vehicle, ids and tracking info from the intent extras into a
 * LeadInfo, sets up the action bar, form fields and alert toggles, and builds the save-search and
 * save-vehicle controllers, which both report back through one shared listener. Submit either
 * sends the lead at once or first chains the alert subscriptions, whose callbacks end in
 * sendLeadInfo. sendLeadInfo validates the fields and launches the request through
 * ViewCarfaxUseCase. formMode moves from INIT to SENDING to DONE, or back to INIT on failure, and
 * the submit and action-bar buttons act according to it.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation;
import ca.zalbezo.common.domain.utils.FlowUtilsKt;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.ui.R;
import ca.zalbezo.ui.views.PriceDropAlertView;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers.EmailFormFieldController;
import ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers.NameFormFieldController;
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.userapp.model.LeadInfoExtentionsKt;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.savevehicle.SaveVehicleController;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringValidator;

import java.util.Map;

import kotlin.Unit;

public class ViewCarfaxActivity extends BaseATAppCompatActivity implements View.OnClickListener {

  private LinearLayout container;

  private Button submit;

  private TextView instruction2Text;

  /**
   * Written only by setInit, setInProgress and setSent; onClick branches on it to decide what the
   * submit and action-bar buttons do.
   */
  private FormMode formMode = FormMode.INIT;

  /**
   * Gets its ids and upsell info in onCreate and its contact name and email from updateContact
   * just before each request is built.
   */
  private LeadInfo leadInfo;

  private ViewCarfaxUseCase viewCarfaxUseCase;

  /**
   * Stays null until sendLeadInfo passes validation, then holds DealerLead; it is handed to the
   * feedback handler when the user closes from DONE.
   */
  private UserFeedbackEvent userFeedbackEvent;

  private PriceDropAlertView alertView;

  private NameFormFieldController nameFieldController;

  private EmailFormFieldController emailFieldController;

  private SwitchView pushAlertToggle;

  /**
   * Together with saveSearchEnabled, this selects the branch taken in performPriceDropSaveSearch.
   */
  private boolean priceDropAlertEnabled;

  private boolean saveSearchEnabled;

  /**
   * Decides where searchParameters come from, which SavedSearch type is saved, and whether
   * tracking reports a saved search or a similar search.
   */
  private boolean isFromSrp;

  private ATVehicle vehicle;

  private SaveVehicleController saveVehicleMreController;

  private SaveSearchController saveSearchController;

  /**
   * Can stay null on the search-results path when the extras lack the SearchParams key; it is
   * still passed to the controller and to tracking.
   */
  private SearchParameters searchParameters;

  private UpSellInfo upSellInfo;

  /**
   * Intent extra key under which SearchParameters arrive when the vehicle was opened from search
   * results.
   */
  private static final String SAVE_SEARCH_STRING = "SearchParams";

  /**
   * Set when neither a price drop alert nor a saved search exists yet, so that both are created
   * one after the other.
   */

  private boolean checkForBoth;

  /**
   * INIT means the form is editable, SENDING means a request or subscription is in flight, and
   * DONE means the sent screen is showing.
   */
  enum FormMode {
    INIT, SENDING, DONE
  }

  /**
   * One instance serves as the callback for both controllers; saveSearchController receives it in
   * two parameter positions.
   */
  private CarfaxLeadSaveListener mCarfaxLeadSaveListener = new CarfaxLeadSaveListener() {
    /* Called with whether a saved search already exists */
    @Override public void onSaveSearchLoadedFromDatabase(boolean hasSaveAlert) {
      saveSearchEnabled = hasSaveAlert;
      // Refreshes the alert view with both current flags, so its switch wording reflects which
      // subscriptions already exist.
      alertView.setAlertFlags(priceDropAlertEnabled, hasSaveAlert, isFromSrp);
    }

    /* Once the notification token is saved, request the price drop alert */
    @Override public void onNotificationTokenSaved(boolean hasKey) {
      // hasKey is not checked, so every token save continues into requestPriceDrop.
      requestPriceDrop();
    }

    @Override public void onSearchSaved(boolean isLoggedOut) {
      // The lead is sent first and tracking follows; isLoggedOut is passed straight through to the
      // tracking calls.
      sendLeadInfo();
      trackGaSaveSearch(isLoggedOut);
    }
  };

  @SuppressLint("InflateParams") @Override public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(ca.zalbezo.userapp.R.layout.activity_carproof_request_lead_capture_form);

    container = (LinearLayout) findViewById(ca.zalbezo.userapp.R.id.container);

    leadInfo = new LeadInfo();
    viewCarfaxUseCase = new ViewCarfaxUseCase();

    Bundle data = getIntent().getExtras();

    VehicleBasicInfo basicInfo = null;
    ATAdTrackingInfo adTrackingInfo = null;

    if (data != null) {
      // basicInfo stays null when there are no extras, and then no ids are set on the lead.
      basicInfo = Api33Kt.serializable(data, "extra_vehicle_info", VehicleBasicInfo.class);
    }
    if (basicInfo != null) {
      String sellerId = Api33Kt.serializable(data, "extra_dealer_id", String.class);
      // Integer.parseInt throws NumberFormatException unless the source id is a decimal integer;
      // for example "12" becomes 12.
      leadInfo.setIds(basicInfo.getForeignId(), Integer.parseInt(basicInfo.getSourceId()),
          sellerId);
    }
    if (data != null) {
      vehicle = Api33Kt.serializable(data, "extra_vehicle", ATVehicle.class);
      adTrackingInfo = Api33Kt.serializable(data, "ATAdTrackingInfo", ATAdTrackingInfo.class);
    }
    if (adTrackingInfo != null) {
      // The upsell info is kept both on the lead and in a field, because sendCarfaxRequest passes
      // upSellInfo to buildCollection separately.
      leadInfo.setUpSellInfo(adTrackingInfo.getUpSellInfo());
      upSellInfo = adTrackingInfo.getUpSellInfo();
    }

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      TraderApplication.setupActionBar(getResources(), actionBar, true, false);

      LayoutInflater inflater =
          (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // It is inflated with a null root because it becomes the action bar's custom view; this is
      // why onCreate carries the InflateParams suppression.
      View view = inflater.inflate(ca.zalbezo.userapp.R.layout.action_bar_edit_mode, null);
      TextView titleTextView = (TextView) view.findViewById(ca.zalbezo.userapp.R.id.actionBarText);
      titleTextView.setText(getString(ca.zalbezo.userapp.R.string.view_carproof_report));
      // A tap on the custom icon goes to onClick, which acts according to formMode.
      view.findViewById(ca.zalbezo.userapp.R.id.actionBarIcon).setOnClickListener(this);

      // The mask covers home, title and custom, but only DISPLAY_SHOW_CUSTOM is set, so the home
      // and title bits are cleared and only the custom view shows.
      actionBar.setDisplayOptions(
          ActionBar.DISPLAY_SHOW_CUSTOM,
          ActionBar.DISPLAY_SHOW_HOME
              | ActionBar.DISPLAY_SHOW_TITLE
              | ActionBar.DISPLAY_SHOW_CUSTOM);
      actionBar.setCustomView(view);
    }

    submit = (Button) findViewById(ca.zalbezo.userapp.R.id.submit_btn);
    submit.setOnClickListener(this);

    alertView = (PriceDropAlertView) findViewById(ca.zalbezo.userapp.R.id.alertView);
    // The fields and instruction2Text must exist before setInit enables them and before
    // showPushNotificationToggle changes instruction2Text's visibility.
    setupEmailField();
    setupNameField();
    setupInstruction2TextView();
    setInit();
    setupHideKeyboardTouchOutside();

    // The price alert switch starts on and the push toggle starts visible; turning the switch off
    // hides both the push toggle and the disclaimer text.
    SwitchView switchView = (SwitchView) alertView.findViewById(R.id.switchPriceAlert);
    pushAlertToggle = (SwitchView) alertView.findViewById(R.id.switchPushAlert);
    switchView.setSwitchOn(true);
    showPushNotificationToggle();
    switchView.setListener(switchOn -> {
      if (switchOn) {
        showPushNotificationToggle();
      } else {
        pushAlertToggle.setVisibility(View.GONE);
        instruction2Text.setVisibility(View.GONE);
      }
    });

    /* Whether price drop notifications are already enabled for this saved vehicle */
    priceDropAlertEnabled = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(vehicle);

    // The intent must carry extra_vehicle, because vehicle is dereferenced here without a null
    // check.
    isFromSrp = vehicle.isFromSRP();

    if (!isFromSrp) {
      // Away from search results, a similar-search query is derived from the vehicle and the price
      // bracket array.
      searchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(
          getResources().getIntArray(ca.zalbezo.utils.android.R.array.prices), vehicle);
    } else {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {

        if (extras.containsKey(SAVE_SEARCH_STRING)) {
          searchParameters = Api33Kt.serializable(extras, SAVE_SEARCH_STRING, SearchParameters.class);
        }
      }
    }

    // Opening from search results saves a VehicleDetail search; otherwise a Deeplink search is
    // saved.
    SavedSearch.Type type =
        vehicle.isFromSRP() ? SavedSearch.Type.VehicleDetail : SavedSearch.Type.Deeplink;

    saveSearchController =
        new SaveSearchController(this, mCarfaxLeadSaveListener, mCarfaxLeadSaveListener,
            searchParameters, type, MarketingSettings.Page.VDP,
            MarketingSettings.Location.CarfaxForm);
    saveVehicleMreController =
        new SaveVehicleController(this, MarketingSettings.Page.VDP,
            MarketingSettings.Location.CarfaxForm, mCarfaxLeadSaveListener);

    // The default result is canceled, so any exit other than pressing submit in DONE reports
    // RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);

    handleBackPressed();
  }

  private void handleBackPressed() {
    // Back presses set RESULT_CANCELED and finish, whatever the form mode is.
    ApplicationUtils.handleBackPressed(this, () -> {
      setResult(RESULT_CANCELED);
      finish();
    });
  }

  private void showPushNotificationToggle() {
    // Each time it is shown again the push switch is reset to on, so an earlier off choice does
    // not carry over.
    pushAlertToggle.setVisibility(View.VISIBLE);
    instruction2Text.setVisibility(View.VISIBLE);
    pushAlertToggle.setSwitchOn(true);
    pushAlertToggle.setDescription(
        getString(ca.zalbezo.utils.android.R.string.mre_subscription_dialog_notification));
  }

  private void trackGaSaveSearch(boolean isLoggedOut) {
    // Search-results vehicles are tracked as saved searches, and other vehicles as similar
    // searches.
    if (isFromSrp) {
      trackSaveSearchGa(isLoggedOut);
    } else {
      trackSimilarSearchGa(isLoggedOut);
    }
  }

  private void trackSaveSearchGa(boolean isLoggedOut) {
   // The subscription that was made is inferred from the text in the price alert switch's content
   // description. The first branch reports both a saved search and a price alert, the second
   // reports only the saved search, and the third reports only the price alert.
   if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
              .contains(getString(ca.zalbezo.utils.android.R.string.not_pricedropalert_savesearch_text))) {
      MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(searchParameters,
          AnalyticsMreSaveSearchLocation.CARFAX_VIEW, isLoggedOut);
      saveVehicleMreController.handleMreGaAfterSubscribed(vehicle, isLoggedOut,
              AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
    } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.pricedropalert_text)) || alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.saved_search_new_listings_text))) {
      MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(searchParameters,
          AnalyticsMreSaveSearchLocation.CARFAX_VIEW, isLoggedOut);
    } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.savesearch_text))) {
      saveVehicleMreController.handleMreGaAfterSubscribed(vehicle, isLoggedOut,
              AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
    }
  }

  private void trackSimilarSearchGa(boolean isLoggedOut) {
    // This mirrors trackSaveSearchGa but matches the similar-search wording and reports a
    // similar-search subscription instead of a saved search.
    if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.price_drop_similar_search_text))) {
      MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(searchParameters,
          AnalyticsMreSaveSimilarLocation.CARFAX_VIEW, isLoggedOut);
      saveVehicleMreController.handleMreGaAfterSubscribed(vehicle, isLoggedOut,
          AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
    } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.pricedropalert_text)) || alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.saved_search_new_listings_text))) {
      MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(searchParameters,
          AnalyticsMreSaveSimilarLocation.CARFAX_VIEW, isLoggedOut);
    } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription()
        .contains(getString(ca.zalbezo.utils.android.R.string.savesearch_text))) {
      saveVehicleMreController.handleMreGaAfterSubscribed(vehicle, isLoggedOut,
              AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The fields are refilled from stored contact info on every resume, and email editing is
    // disabled when the user is signed in.
    emailFieldController.getEditText().setText(ContactInfoHelper.getEmail());
    nameFieldController.getEditText().setText(ContactInfoHelper.getDisplayName());
    ContactInfoHelper.disableWhenSignedIn(emailFieldController.getEditText());
  }

  @Override public void onPause() {
    super.onPause();
    // Unsent edits are stored here so that onResume can restore them.
    ContactInfoHelper.storeEmail(emailFieldController.getEditText());
    ContactInfoHelper.storeDisplayName(nameFieldController.getEditText());
  }

  @Override public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == ca.zalbezo.userapp.R.id.actionBarIcon) {
        switch (formMode) {
          case INIT:
            // This goes through the dispatcher so the callback registered in handleBackPressed
            // sets the canceled result.
            getOnBackPressedDispatcher().onBackPressed();
            break;
          case SENDING:
            // During SENDING the screen closes without the feedback handling that DONE performs.
            finish();
            break;
          case DONE:
            UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(this,
                userFeedbackEvent);
            finish();
            break;
          default:
            break;
        }
    } else if (viewId == ca.zalbezo.userapp.R.id.submit_btn) {
        switch (formMode) {
          case INIT:
            emailFieldController.isInputTextFieldValid();
            nameFieldController.isInputTextFieldValid();
            // When both fields are valid and the alert switch is on, the form is locked, the
            // vehicle is flagged for price drop notifications and the subscription chain starts.
            // In every other case sendLeadInfo runs, which validates again and stops if the input
            // is invalid.
            if (emailFieldController.isInputTextFieldValid()
                && nameFieldController.isInputTextFieldValid() && alertView.isAlertSwitchOn()) {
              setInProgress();
              vehicle.setPdnEnabled(true);
              performPriceDropSaveSearch();
            } else {
              sendLeadInfo();
            }
            break;
          case DONE:
            UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(this,
                userFeedbackEvent);
            Intent resultIntent = new Intent();
            // The alert_enabled extra is added only when the switch is on, so it is never present
            // with a false value.
            if (alertView.isAlertSwitchOn()) {
              resultIntent.putExtra("alert_enabled", alertView.isAlertSwitchOn());
            }
            // RESULT_OK is returned only from the DONE state.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            break;
          default:
            break;
        }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void sendLeadInfo() {

    // The && short-circuits, so the format check runs only when the required check passes; an
    // empty email fails the required check and its format is never checked.
    boolean emailValid =
        AppHelper.validateRequired(this, emailFieldController.getEditText(), R.string.email)
            && AppHelper.validateFormat(this, emailFieldController.getEditText(),
                StringValidator.FieldFormat.email, R.string.email);

    boolean nameValid =
        AppHelper.validateRequired(this, nameFieldController.getEditText(),
            ca.zalbezo.utils.android.R.string.name)
            && AppHelper.validateFormat(this, nameFieldController.getEditText(),
            StringValidator.FieldFormat.firstAndLastName, ca.zalbezo.utils.android.R.string.name);

    // Invalid input returns here, leaving formMode unchanged and sending no request.
    if (!emailValid || !nameValid) {
      return;
    }

    userFeedbackEvent = UserFeedbackEvent.DealerLead;

    AndroidUtils.requestHideKeyboard(this, container);
    // The keyboard is hidden before sending.
    emailContactInfo();
  }

  private void performPriceDropSaveSearch() {
    // Only missing subscriptions are created. With both present the lead is sent directly; a saved
    // search alone leads to a price alert; a price alert alone leads to a saved search; with
    // neither, checkForBoth is set and the price alert runs first.
    if (saveSearchEnabled || priceDropAlertEnabled) {
      if (saveSearchEnabled && priceDropAlertEnabled) {
        sendLeadInfo();
      } else if (saveSearchEnabled) {
        performPriceAlert();
      } else {
        performSaveSearch();
      }
    } else {
      checkForBoth = true;
      performPriceAlert();
    }
  }

  private void requestPriceDrop() {

    // This acts only when the vehicle is not saved or its price drop notifications are off. After
    // the garage update, the listener either goes on to the saved search (checkForBoth) or sends
    // the lead and tracks the subscription.
    if (!SavedVehicleRamCache.isSavedVehicle(vehicle) || !SavedVehicleRamCache.isPdnEnabledForSavedVehicle(vehicle)) {
      addOrRemoveGarageVehicle(vehicle, result -> {
        if (checkForBoth) {
          performSaveSearch();
        } else {
          sendLeadInfo();
          trackGaSaveSearch(alertView.isPushSwitchOn());
        }
      });
    }
  }

  private void addOrRemoveGarageVehicle(ATVehicle vehicle, UpdateVehicleController.Listener listener) {
    SSOUpdateVehicleController controller =
            new SSOUpdateVehicleController(this,  vehicle, listener, null, true, true);
    controller.saveToOrRemoveFromGarage();
  }

  private void performPriceAlert() {
    // The trimmed email and the push switch state are handed to the subscription controller.
    final String email = emailFieldController.getEditText().getText().toString().trim();
    saveVehicleMreController.onSubscribeClicked(alertView.isPushSwitchOn(), email);
  }

  private void performSaveSearch() {
    // This uses the same trimmed-email and push-switch inputs as performPriceAlert, but for the
    // saved search.
    final String email = emailFieldController.getEditText().getText().toString().trim();
    saveSearchController.onSubscribeClicked(alertView.isPushSwitchOn(), email);
  }

  private void setupInstruction2TextView() {

    instruction2Text = (TextView) findViewById(ca.zalbezo.userapp.R.id.instructions_2);

    final String instruction2str =
        getString(ca.zalbezo.userapp.R.string.disclaimer_send_email_to_seller_lead_capture) + " ";
    String privacyPolicystr = getString(ca.zalbezo.userapp.R.string.privacy_policy);

    SpannableString instruction2SpannableString =
        new SpannableString(instruction2str + privacyPolicystr);

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override public void onClick(@NonNull View view) {
        showPrivacyPolicy();
      }

      // The link is drawn in the blue link colour and without an underline.
      @Override public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(AndroidUtils.getColor(ViewCarfaxActivity.this, ca.zalbezo.userapp.R.color.blue_link));
      }
    };

    // The span covers only the privacy policy part. For a 5-character disclaimer followed by a
    // 7-character link, it spans from 5 to 12.
    instruction2SpannableString.setSpan(clickableSpan, instruction2str.length(),
        instruction2SpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    instruction2Text.setText(instruction2SpannableString);
    // LinkMovementMethod is needed for the ClickableSpan to receive taps.
    instruction2Text.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void setupEmailField() {

    View formField = findViewById(ca.zalbezo.userapp.R.id.email_address);
    emailFieldController = new EmailFormFieldController(formField, true);

    emailFieldController.init();
    emailFieldController.setHint(getString(R.string.email));
    // Input is capped at 60 characters.
    emailFieldController.setMaxLength(60);
    emailFieldController.getEditText()
        .setOnEditorActionListener((textView, actionId, keyEvent) -> {
          AndroidUtils.requestHideKeyboardOnCurrentFocusView(ViewCarfaxActivity.this);
          return true;
        });
  }

  private void setupNameField() {

    final View formField = findViewById(ca.zalbezo.userapp.R.id.name);
    nameFieldController = new NameFormFieldController(formField, false);
    nameFieldController.init();
    nameFieldController.setHint(getString(ca.zalbezo.utils.android.R.string.name));
    nameFieldController.setMaxLength(60);
  }

  private void setupHideKeyboardTouchOutside() {

    // Touching the container clears focus from both fields and hides the keyboard; returning false
    // lets the touch keep propagating.
    findViewById(ca.zalbezo.userapp.R.id.container).setOnTouchListener((v, event) -> {
      nameFieldController.getEditText().clearFocus();
      emailFieldController.getEditText().clearFocus();
      AndroidUtils.requestHideKeyboardOnCurrentFocusView(ViewCarfaxActivity.this);
      return false;
    });
  }

  private void showPrivacyPolicy() {
    AndroidUtils.requestHideKeyboard(this, container);
    AppHelper.startPrivacyPolicyWebViewActivity(ViewCarfaxActivity.this);
  }

  private void emailContactInfo() {

    // The contact fields are copied into leadInfo before the request is built from it, and the
    // form is locked after the launch.
    updateContact();

    sendCarfaxRequest();
    setInProgress();
  }

  private void sendCarfaxRequest() {
    // The flow is collected in the lifecycle scope, so collection stops when the activity is
    // destroyed.
    LifecycleCoroutineScope coroutineScope = LifecycleKt.getCoroutineScope(getLifecycle());

    // The lead source, leadInfo and upSellInfo supply the extra fields for the request.
    final Map<String, String> collection =
        LeadInfoExtentionsKt.buildCollection(LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_VIEW_REPORT,
            leadInfo, upSellInfo);

    LeadInfoRequest request =
        LeadInfoExtentionsKt.convertToLeadInfoRequest(
            LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_VIEW_REPORT, leadInfo, collection);

    // Success leads to emailSentSuccess; an error leads to emailSentFailed with the error message.
    FlowUtilsKt.launch(viewCarfaxUseCase.execute(request), coroutineScope, unit -> {
      emailSentSuccess();
      return Unit.INSTANCE;
    }, errorMessage -> {
      emailSentFailed(errorMessage);
      return Unit.INSTANCE;
    });
  }

  private void updateContact() {

    final String emailStr = emailFieldController.getEditText().getText().toString().trim();
    final String nameStr = nameFieldController.getEditText().getText().toString().trim();

    leadInfo.setContactEmail(emailStr);
    leadInfo.setContactName(nameStr);
  }

  private void emailSentSuccess() {
    // The analytics event is sent before the screen switches to the sent state.
    AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ViewVdpCarProofWithEmail(
        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(
            vehicle.getAdLocation())));
    setSent();
  }

  private void emailSentFailed(final String errorMessage) {

    // The error is shown both as a toast and as a snackbar, and setInit then re-enables the form
    // so the user can retry.
    AndroidUtils.showToastOnActivityUiThread(this, errorMessage);
    SnackBarHelper.showError(container, errorMessage, null, null);
    setInit();
  }

  private void setInProgress() {
    // The fields and submit are disabled and the spinner is shown until the request or
    // subscription finishes.
    formMode = FormMode.SENDING;
    nameFieldController.setEnabled(false);
    emailFieldController.setEnabled(false);
    submit.setEnabled(false);
    findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.VISIBLE);
  }

  private void setInit() {

    // Restores the editable form: the form is shown, the sent panel is hidden, inputs are enabled
    // and submit reads as the email action.
    formMode = FormMode.INIT;

    findViewById(ca.zalbezo.userapp.R.id.form_container).setVisibility(View.VISIBLE);
    findViewById(ca.zalbezo.userapp.R.id.sent_container).setVisibility(View.GONE);
    nameFieldController.setEnabled(true);
    emailFieldController.setEnabled(true);
    submit.setEnabled(true);
    submit.setText(ca.zalbezo.userapp.R.string.email_report);

    findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.GONE);
  }

  private void setSent() {
    // Submit stays enabled in DONE and reads "done", so the next press closes the screen with
    // RESULT_OK.
    formMode = FormMode.DONE;
    findViewById(ca.zalbezo.userapp.R.id.form_container).setVisibility(View.GONE);
    findViewById(ca.zalbezo.userapp.R.id.sent_container).setVisibility(View.VISIBLE);

    nameFieldController.setEnabled(false);
    emailFieldController.setEnabled(false);
    submit.setEnabled(true);
    submit.setText(getString(ca.zalbezo.userapp.R.string.done));
    instruction2Text.setVisibility(View.GONE);

    findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.GONE);
  }

  public static Intent newInstance(Activity activity, VehicleDetailsParams data) {
    // The extras are filled by setCarfaxExtras, and onCreate then reads them.
    Intent intent = new Intent(activity, ViewCarfaxActivity.class);
    CarfaxUtilityKt.setCarfaxExtras(intent, activity, data, false);
    return intent;
  }
}

/*
 * Collects an email and a name and sends a vehicle report request for the vehicle passed in the
 * launching intent, optionally subscribing the user to a price-drop alert, a saved search, or both
 * before sending. A submit with the alert switch on runs performPriceDropSaveSearch, then the
 * controller callbacks on carProofLeadSaveListener, then requestPriceDrop and a garage update, and
 * ends in sendContactInfo. With the switch off, a submit goes straight to sendContactInfo.
 * sendContactInfo validates the email and starts SendEmailTask, whose result either re-enables the
 * buttons or finishes with RESULT_OK. The flags checkForBoth, saveSearchEnabled and
 * priceDropAlertEnabled decide which steps the chain runs.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation;
import ca.zalbezo.ui.views.PriceDropAlertView;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.CarProofRequestReportApiAdapter;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleAsynTask;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers.EmailFormFieldController;
import ca.zalbezo.userapp.legacy.ui.controller.formfieldcontrollers.NameFormFieldController;
import ca.zalbezo.userapp.legacy.ui.phone.carprooflead.CarProofLeadSaveListener;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper;
import ca.zalbezo.userapp.model.LeadInfo;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.savevehicle.SaveVehicleController;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.userfeedback.UserFeedbackEvent;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

/**
 * The activity is the click listener for the submit button, the terms button and the custom
 * action-bar back icon; onClick tells them apart by view id.
 */
public class CarProofRequestReport extends BaseATAppCompatActivity implements View.OnClickListener {

  private ProgressBar mProgressBar;
  private LinearLayout mContainer = null;

  /**
   * Inflated custom action-bar layout; it stays null when the activity has no support action bar.
   */
  private View mCustomActionBarView = null;
  private TextView mActionBarText = null;
  private Button mSubmit = null;
  private Button mTermsOfService = null;
  private LeadInfo mLeadInfo = null;

  /**
   * The running send task; emailContactInfo checks whether it is still alive before starting
   * another.
   */
  SendEmailTask mEmailTask = null;

  private EmailFormFieldController mEmailFieldController = null;
  private NameFormFieldController mNameFieldController = null;

  private SSOUpdateVehicleController mSSOUpdateVehicleController = null;
  private ATVehicle mVehicle;
  private PriceDropAlertView alertView;
  private SwitchView priceAlertToggle;
  private SwitchView pushAlertToggle;
  private TextView instructionsTextTwo;
  private TextView instructionsTextThree;
  /**
   * One listener is passed to both the save-search and save-vehicle controllers, and its callbacks
   * drive the next step of the submit chain.
   */
  private CarProofLeadSaveListener carProofLeadSaveListener = null;
  private SearchParameters mSearchParameters;
  /**
   * Copied from the vehicle in onCreate; it chooses where the search parameters come from, the
   * saved-search type, and which analytics events trackGaSaveSearch sends.
   */
  private boolean isFromSrp = false;
  private SaveSearchController mSaveSearchController;
  /**
   * Set by onSaveSearchLoadedFromDatabase; true means a saved search already exists, so
   * performPriceDropSaveSearch only subscribes the price alert.
   */
  private boolean saveSearchEnabled = false;
  private SaveVehicleController mSaveVehicleMreController;
  /**
   * Read once from SavedVehicleRamCache in onCreate; true means the saved vehicle already has a
   * price-drop alert, so only the search is saved.
   */
  private boolean priceDropAlertEnabled = false;
  /**
   * Set only when neither subscription exists, so the price-drop step continues into
   * performSaveSearch instead of sending the request at once.
   */
  private boolean checkForBoth = false;

  /**
   * Builds a fresh controller on every call and hands it the handle's onPostExecuteResult as its
   * completion callback, so the caller's handle decides what runs after the garage update.
   */
  private void addOrRemoveGarageVehicle(ATVehicle vehicle, UpdateVehicleAsynTask.Handle handle, boolean isFavoriteClick, boolean isPriceDropEnable) {
    mSSOUpdateVehicleController = new SSOUpdateVehicleController(this, vehicle, handle::onPostExecuteResult, null, isFavoriteClick, isPriceDropEnable);
    mSSOUpdateVehicleController.saveToOrRemoveFromGarage();
  }

  /**
   * Shared exit for the back icon, the hardware back key and the home item.
   */
  private void cancelAndExit() {
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * Copies the typed email and name into mLeadInfo before the task is built, so the request
   * carries the current values.
   */
  private void emailContactInfo() {

    String email = mEmailFieldController.getEditText().getText().toString().trim();
    String name = mNameFieldController.getEditText().getText().toString().trim();

    // The comparison runs before setContactEmail, so mLeadInfo still holds the previous attempt's
    // email; for example, a second tap with the same email while the first task is alive does
    // nothing, while an edited email starts a new task.
    if (!ATAsyncTask.isTaskAlive(mEmailTask) || !email.equals(mLeadInfo.getContactEmail())) {
      enableInput(false);

      mLeadInfo.setContactEmail(email);
      mLeadInfo.setContactName(name);

      mEmailTask = new SendEmailTask(mLeadInfo);
      mEmailTask.execute();
      setInProgress();
    }
  }

  /**
   * Failure path from SendEmailTask: shows the error text and re-enables the buttons so the user
   * can retry while the activity stays open.
   */
  private void emailSentFailed(String msg) {
    AndroidUtils.showToastOnActivityUiThread(this, msg);
    enableInput(true);
  }

  /**
   * Success path: reads the vehicle from the intent extras again for the analytics event, then
   * returns RESULT_OK to the caller and closes.
   */
  private void emailSentSuccess() {
    final ATVehicle atVehicle = (ATVehicle) getIntent().getExtras().getSerializable("extra_vehicle");

    AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ClickVdpCarProofRequest(
            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(atVehicle),
            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(atVehicle.getAdLocation())
    ));

    AndroidUtils.showToastOnActivityUiThread(this, getResources().getString(R.string.carproof_email_sent));
    UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(this, UserFeedbackEvent.DealerLead);

    Intent returnIntent = new Intent();
      // The alert_enabled extra is added only when the alert switch is on; otherwise the returned
      // intent carries no extras.
      if (alertView.isAlertSwitchOn()) {
          returnIntent.putExtra("alert_enabled", alertView.isAlertSwitchOn());
      }
    setResult(RESULT_OK, returnIntent);

    finish();
  }

  /**
   * Called with false before a send and with true after a failed one.
   */
  private void enableInput(boolean enabled) {
    mSubmit.setEnabled(enabled);
    mTermsOfService.setEnabled(enabled);
  }

  private void hideDescriptionSection() {
    instructionsTextTwo.setVisibility(View.GONE);
    instructionsTextThree.setVisibility(View.GONE);
    mTermsOfService.setVisibility(View.GONE);
  }

  /**
   * Subscribes the price-drop alert using the push switch state and the email currently typed; the
   * listener's onNotificationTokenSaved callback is what continues into requestPriceDrop.
   */
  private void performPriceAlert() {
    String userEmail = mEmailFieldController.getEditText().getText().toString().trim();
    mSaveVehicleMreController.onSubscribeClicked(alertView.isPushSwitchOn(), userEmail);
  }

  /**
   * Creates whichever subscriptions are still missing. Example: with no saved search and no alert,
   * it sets checkForBoth and subscribes the alert, and requestPriceDrop later runs
   * performSaveSearch. With a saved search already present, only the alert is subscribed. With
   * only an existing alert, only the search is saved. When both flags are true, the
   * saveSearchEnabled branch wins and performPriceAlert runs.
   */
  private void performPriceDropSaveSearch() {
    if (!saveSearchEnabled && !priceDropAlertEnabled) {
      checkForBoth = true;
      performPriceAlert();
      return;
    }else if (saveSearchEnabled) {
      performPriceAlert();
      return;
    } else if (priceDropAlertEnabled) {
      performSaveSearch();
      return;
    }
  }

  /**
   * Saves the search using the push switch state and the typed email; the listener's onSearchSaved
   * then sends the request and logs analytics.
   */
  private void performSaveSearch() {
    String userEmail = mEmailFieldController.getEditText().getText().toString().trim();
    mSaveSearchController.onSubscribeClicked(alertView.isPushSwitchOn(), userEmail);
  }

  private void requestPriceDrop() {

    // Only changes the garage when the vehicle is not saved or has no price-drop alert yet.
    // Otherwise the garage is left as is and the next step runs at once.
    if (!SavedVehicleRamCache.isSavedVehicle(mVehicle) || !SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle)) {

      // Completion handle for the garage update; it repeats the choice made by the two else
      // branches below, so both paths end the same way.
      UpdateVehicleAsynTask.Handle handle = new UpdateVehicleAsynTask.Handle() {
        @Override
        public void onPostExecuteResult(Object objResult) {
            if (checkForBoth) {
                performSaveSearch();
            } else {
                sendContactInfo();
                trackGaSaveSearch(alertView.isPushSwitchOn());
            }
        }
      };

      addOrRemoveGarageVehicle(mVehicle, handle, true, true);
    } else if (checkForBoth) {
      performSaveSearch();
    } else {
      sendContactInfo();
      trackGaSaveSearch(alertView.isPushSwitchOn());
    }
  }

  /**
   * Every send passes through here: the email must be present and well-formed, and when either
   * check fails nothing is sent.
   */
  private void sendContactInfo() {
    if (AppHelper.validateRequired(this, mEmailFieldController.getEditText(), ca.zalbezo.utils.android.R.string.email) &&
              AppHelper.validateFormat(this, mEmailFieldController.getEditText(), StringValidator.FieldFormat.email, ca.zalbezo.utils.android.R.string.email)) {

        AndroidUtils.requestHideKeyboard(this, mContainer);

        emailContactInfo();
    }
  }

  /**
   * Locks both fields and the submit button while a request or subscription runs;
   * SendEmailTask.onPostExecute hides the progress bar again.
   */
  private void setInProgress() {
    mNameFieldController.setEnabled(false);
    mEmailFieldController.setEnabled(false);

    mSubmit.setEnabled(false);

    // Only a bar in the GONE state is shown here; a bar set to INVISIBLE would stay hidden.
    if (mProgressBar.getVisibility() == View.GONE) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds the email controller to the rlEmailAddress layout with a 60-character limit; the
   * editor-action listener only hides the keyboard and returns true to consume the action, so the
   * keyboard's action key never submits.
   */
  private void setupEmailField() {
    View emailfieldControllerView = findViewById(R.id.rlEmailAddress);
    mEmailFieldController = new EmailFormFieldController(emailfieldControllerView, true);
    mEmailFieldController.init();
    mEmailFieldController.setHint(getString(ca.zalbezo.utils.android.R.string.email));
    mEmailFieldController.setMaxLength(60);
    mEmailFieldController.getEditText().setOnEditorActionListener((textView, i, keyEvent) -> {
        AndroidUtils.requestHideKeyboardOnCurrentFocusView(CarProofRequestReport.this);

        return true;
    });
  }

  private void setupNameField() {
      View nameFieldController = findViewById(R.id.rlUserName);
      mNameFieldController = new NameFormFieldController(nameFieldController, false);
      mNameFieldController.init();
      mNameFieldController.setHint(getString(2131886882));
      mNameFieldController.setMaxLength(60);
  }

  private void showDescriptionSection() {
    instructionsTextTwo.setVisibility(View.VISIBLE);
    instructionsTextThree.setVisibility(View.VISIBLE);
    mTermsOfService.setVisibility(View.VISIBLE);
  }

  private void showPrivacyPolicy() {
    AndroidUtils.requestHideKeyboard(this, mContainer);
    AppHelper.startPrivacyPolicyWebViewActivity(this);
  }

  /**
   * Runs each time the price-alert switch turns on, so turning the alert off and on again resets
   * the push toggle to on.
   */
  private void showPushNotificationToggle() {
    pushAlertToggle.setVisibility(View.VISIBLE);
    showDescriptionSection();
    pushAlertToggle.setSwitchOn(true);
    pushAlertToggle.setDescription(getString(2131886829));
  }

  /**
   * Logs analytics after a subscription, choosing the event from the alert switch state and from
   * which string resource the switch's content description contains.
   */
  private void trackGaSaveSearch(boolean isPushNotificationOn) {
    if (isFromSrp) {
      // First case: the alert is on and the first resource matches, so both the saved search and
      // the price alert are logged. The middle case logs only the search and also matches its
      // second resource while the switch is off. The last case logs only the price alert. A
      // description matching none of them logs nothing.
      if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131886928))) {
        MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_REQUEST, isPushNotificationOn);
        mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, isPushNotificationOn, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
      } else if ((alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887040))) || alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887138))) {
        MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_REQUEST, isPushNotificationOn);
      } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887145))) {
        mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, isPushNotificationOn, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
      }
    } else {
      // The same three cases for a vehicle not opened from search results, logged as save-similar
      // events instead of save-search.
      if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887033))) {
        MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_REQUEST, isPushNotificationOn);
        mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, isPushNotificationOn, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
      } else if ((alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887040))) || alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887138))) {
        MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_REQUEST, isPushNotificationOn);
      } else if (alertView.isAlertSwitchOn() && alertView.getPriceAlertSwitchContentDescription().contains(getString(2131887145))) {
        mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, isPushNotificationOn, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
      }
    }
  }


  @SuppressLint("InflateParams")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is added, so this precedes super.onCreate
    // and setContentView.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_carproof_request_report);

    mContainer = (LinearLayout) findViewById(R.id.container);
    alertView = (PriceDropAlertView) findViewById(R.id.alertView);

    mLeadInfo = new LeadInfo(); // start on new lead info object

    // The three callbacks link the controllers back into the submit chain: a loaded save-search
    // state updates the flag and the alert view, a saved search sends the request, and a saved
    // notification token continues into requestPriceDrop.
    carProofLeadSaveListener = new CarProofLeadSaveListener() {
        @Override
        public void onSaveSearchLoadedFromDatabase(boolean isSaveSearchEnabled) {
            saveSearchEnabled = isSaveSearchEnabled;
            alertView.setAlertFlags(priceDropAlertEnabled, isSaveSearchEnabled, isFromSrp);
        }

        @Override
        public void onSearchSaved(boolean isPushNotificationOn) {
         sendContactInfo();
         trackGaSaveSearch(isPushNotificationOn);
        }

        @Override
        public void onNotificationTokenSaved(boolean isNotificationEnabled) {
            requestPriceDrop();
        }
    };

    // Requires extras holding extra_vehicle, extra_vehicle_info and extra_dealer_id; a missing
    // bundle, vehicle or vehicle info throws a NullPointerException here or in the following
    // lines.
    Bundle extras = getIntent().getExtras();
      mVehicle = (ATVehicle) extras.getSerializable("extra_vehicle");
    priceDropAlertEnabled = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle);
    isFromSrp = mVehicle.isFromSRP();

    // A vehicle not opened from search results gets similar-search parameters built from an
    // integer-array resource. One opened from search results reuses the SearchParams extra, and
    // mSearchParameters stays null when that extra is absent.
    if (isFromSrp == false) {
        int[] params = getResources().getIntArray(2130903071);
        mSearchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(params, mVehicle);
    } else {
        Bundle extras1 = getIntent().getExtras();
        if (extras1 != null) {
            if (extras1.containsKey("SearchParams")) {
                mSearchParameters = (SearchParameters) extras1.getSerializable("SearchParams");
            }
        }
    }

    // Vehicles from search results are saved as VehicleDetail and others as Deeplink; the same
    // listener fills both listener parameters.
    mSaveSearchController = new SaveSearchController(this, carProofLeadSaveListener, carProofLeadSaveListener, mSearchParameters, mVehicle.isFromSRP() ? SavedSearch.Type.VehicleDetail : SavedSearch.Type.Deeplink,
        MarketingSettings.Page.VDP, MarketingSettings.Location.CarfaxForm);
    mSaveVehicleMreController = new SaveVehicleController(this, MarketingSettings.Page.VDP, MarketingSettings.Location.CarfaxForm, carProofLeadSaveListener);

    VehicleBasicInfo vehicleBasicInfo = (VehicleBasicInfo) extras.getSerializable("extra_vehicle_info");
    String dealerId = (String) extras.getSerializable("extra_dealer_id");
    // The source id is parsed as an int, so a non-numeric value throws NumberFormatException and
    // the activity fails to start.
    mLeadInfo.setIds(vehicleBasicInfo.getForeignId(), Integer.parseInt(vehicleBasicInfo.getSourceId()), dealerId);

    UpSellInfo upSellInfo = (UpSellInfo) extras.getSerializable("UpSellInfo");
    mLeadInfo.setUpSellInfo(upSellInfo);

    ActionBar actionBar = getSupportActionBar();
    // Without a support action bar, the custom back icon is never created, and only the hardware
    // back key and the home item can exit.
    if (actionBar != null) {
      TraderApplication.setupActionBar(getResources(), actionBar, true, false);
      setProgressBarIndeterminateVisibility(false);

      mCustomActionBarView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.action_bar_edit_mode, null);

      mActionBarText = (TextView) mCustomActionBarView.findViewById(R.id.actionBarText);
      mActionBarText.setText(getString(R.string.request_carproof_report));

      mCustomActionBarView.findViewById(R.id.actionBarIcon).setOnClickListener(this);

      // The mask covers home, title and custom, while only custom is set, so the home and title
      // are cleared and only the custom view is shown.
      actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
      actionBar.setCustomView(mCustomActionBarView);
    }

    // The fields must exist before onResume loads saved contact info into them and before onPause
    // saves it.
    setupEmailField();
    setupNameField();

    mProgressBar = (ProgressBar) findViewById(R.id.carfax_progress_bar);
    mSubmit = (Button) findViewById(R.id.submit_btn);
    mSubmit.setOnClickListener(this);
    mTermsOfService = (Button) findViewById(R.id.tos_btn);
    mTermsOfService.setOnClickListener(this);
    instructionsTextTwo = (TextView) findViewById(R.id.instructions_2);
    instructionsTextThree = (TextView) findViewById(R.id.instructions_three);

    priceAlertToggle = alertView.getSwitchPriceAlertView();
    pushAlertToggle = alertView.getSwitchPushAlertView();

    // The alert switch starts on, so the push toggle and the description section start visible;
    // the listener keeps them in step afterward.
    priceAlertToggle.setSwitchOn(true);
    showPushNotificationToggle();
    priceAlertToggle.setListener(isOn -> {
        if (isOn) {
            showPushNotificationToggle();
        } else {
            pushAlertToggle.setVisibility(View.GONE);
            hideDescriptionSection();
        }
    });

    setResult(RESULT_CANCELED); // return RESULT_CANCELED unless explicitly changed
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();

    if (viewId == R.id.actionBarIcon) { // back button
      cancelAndExit();
    } else if (viewId == R.id.submit_btn) {
      // Both validators are called up front so each one runs, because the && below skips the name
      // check once the email check fails.
      mEmailFieldController.isInputTextFieldValid();
      mNameFieldController.isInputTextFieldValid();

      // The alert flow runs only when both fields pass and the alert switch is on; any other case
      // tries a plain send, which checks only the email again.
      if (mEmailFieldController.isInputTextFieldValid() && mNameFieldController.isInputTextFieldValid() && alertView.isAlertSwitchOn()) {
        setInProgress();
        // enable price drop
        mVehicle.setPdnEnabled(true);
        performPriceDropSaveSearch();
      } else {
          sendContactInfo();
      }
    } else if (viewId == R.id.tos_btn) {
      showPrivacyPolicy();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back cancels and finishes, and the key event is still passed on to the superclass handler.
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      cancelAndExit();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home: {
      cancelAndExit();
      return true;
    }

    default:
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // save contact input locally
    ContactInfoHelper.saveContactInfo(mEmailFieldController.getEditText(), mNameFieldController.getEditText(), null);
  }

  @Override
  public void onResume() {
    super.onResume();

    // load from local
    ContactInfoHelper.loadContactInfo(mEmailFieldController.getEditText(), mNameFieldController.getEditText(), null);
  }

  /**
   * A non-static inner class, so it can reach the activity's progress bar and result methods; its
   * LeadInfo is the same object as mLeadInfo.
   */
  class SendEmailTask extends ATAsyncTask<String, Integer, String> {

    private LeadInfo leadInfo;

    public SendEmailTask(LeadInfo leadInfo) {
      this.leadInfo = leadInfo;
    }

    @Override
    protected void onPostExecute(String errorMsg) {
      // The progress bar is hidden on both outcomes before branching.
      mProgressBar.setVisibility(View.GONE);
      if (StringHelper.isNotEmpty(errorMsg)) {
        emailSentFailed(errorMsg);
      } else {
        emailSentSuccess();
      }
    }

    @Override
    protected String doInBackground(String... args) {
      CarProofRequestReportApiAdapter apiAdapter = new CarProofRequestReportApiAdapter(leadInfo);
      apiAdapter.callApi();
      if (apiAdapter.failed()) {
        return apiAdapter.getErrorMessageForLog();
      } else {
        return null;
      }

    }
  }
}

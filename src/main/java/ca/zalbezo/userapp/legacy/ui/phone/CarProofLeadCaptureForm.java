/*
 * Runs a form screen where the user enters an email and name to have a vehicle report sent to
 * them, and can first subscribe to a price-drop alert and a saved or similar search for the same
 * vehicle. A submit in the INIT mode either goes straight to sendLeadInfo, or, with the alert
 * switch on, runs the price-alert and save-search controllers, whose callbacks through
 * carProofLeadSaveListener lead back to requestPriceDrop or sendLeadInfo. sendLeadInfo validates
 * the fields and starts EmailSendTask, which calls the lead API in the background and then
 * switches the screen to the sent state or back to input. mFormMode, written only by setInit,
 * setInProgress and setSent, decides what the submit and action-bar clicks do.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSimilarLocation;
import ca.zalbezo.ui.views.PriceDropAlertView;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.CarProofLeadCaptureApiAdapter;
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
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.savevehicle.SaveVehicleController;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.userfeedback.UserFeedbackEvent;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringValidator;

/**
 * Serves as the click listener for both the action-bar icon and the submit button, and tells them
 * apart by view id in onClick.
 */
public class CarProofLeadCaptureForm extends BaseATAppCompatActivity implements View.OnClickListener {

    private LinearLayout mContainer = null;
    private Button mSubmit = null;
    private EmailFormFieldController mEmailFieldController = null;
    private NameFormFieldController mNameFieldController = null;
    private SSOUpdateVehicleController mSSOUpdateVehicleController = null;
    /**
     * Set in onCreate from the vehicle for a similar search, or from the "SearchParams" extra when
     * the vehicle came from the SRP; it stays null if that extra is absent.
     */
    private SearchParameters mSearchParameters;
    private PriceDropAlertView alertView;
    private boolean isFromSrp = false;
    /**
     * Read once from SavedVehicleRamCache in onCreate and passed to alertView.setAlertFlags; it is
     * not refreshed afterwards.
     */
    private boolean priceDropAlertEnabled = false;
    /**
     * Updated by onSaveSearchLoadedFromDatabase once the save-search state is loaded.
     */
    private boolean saveSearchEnabled = false;
    /**
     * Set only when neither flag above is on, so that after the garage request finishes,
     * requestPriceDrop goes on to performSaveSearch instead of sending the lead.
     */
    private boolean checkForBoth = false;
    private SwitchView priceAlertToggle;
    private SwitchView pushAlertToggle;

    private SaveVehicleController mSaveVehicleMreController;
    private SaveSearchController mSaveSearchController;

    private TextView mInstruction2Text = null;

    private ATVehicle mVehicle = null;

    private ATAdTrackingInfo mAdTrackingInfo = null;
    private LeadInfo mLeadInfo = null;
    /**
     * The in-flight send task; emailContactInfo checks it to avoid a duplicate send, and a back
     * click during SENDING cancels it.
     */
    private EmailSendTask mEmailTask = null;

    private FormMode mFormMode = FormMode.INIT;

    /**
     * Stays null until sendLeadInfo passes validation; it is handed to the feedback handler when
     * the screen closes from DONE.
     */
    private UserFeedbackEvent mUserFeedbackEvent = null;

    /**
     * One instance serves as both listener arguments of SaveSearchController and as the listener
     * of SaveVehicleController, so every callback from either flow comes through here.
     */
    private CarProofLeadSaveListener carProofLeadSaveListener = null;

    enum FormMode {
        INIT,
        SENDING,
        DONE
    }

    private void addOrRemoveGarageVehicle(ATVehicle vehicle, UpdateVehicleAsynTask.Handle handle, boolean isSaving, boolean isRemoving) {
        // A new controller is built on each call and replaces the field; its result is forwarded
        // to the handle through a method reference.
        mSSOUpdateVehicleController = new SSOUpdateVehicleController(this, vehicle, handle::onPostExecuteResult, null, isSaving, isRemoving);
        mSSOUpdateVehicleController.saveToOrRemoveFromGarage();
    }

    private void emailContactInfo() {
        final String enteredEmail = mEmailFieldController.getEditText().getText().toString().trim();
        final String enteredName = mNameFieldController.getEditText().getText().toString().trim();

        // Skips a second send only when a task is still alive for the same trimmed email and name;
        // with changed input, a new task starts and mEmailTask then tracks only that newest one.
        if (ATAsyncTask.isTaskAlive(mEmailTask) && enteredEmail.equals(mLeadInfo.getContactEmail()) && enteredName.equals(mLeadInfo.getContactName())) {
            return;
        } else {
            // Writes into the shared mLeadInfo, whose reference EmailSendTask keeps, so the task
            // sends these trimmed values.
            mLeadInfo.setContactEmail(enteredEmail);
            mLeadInfo.setContactName(enteredName);
            mEmailTask = new EmailSendTask(mLeadInfo);
            mEmailTask.execute();
            setInProgress();
        }
    }

    private void emailSentFailed(String errorMsg) {
        // The error is shown both as a toast and as a snackbar on the container, and setInit then
        // re-enables the inputs for a retry.
        AndroidUtils.showToastOnActivityUiThread(this, errorMsg);
        SnackBarHelper.showError(mContainer, errorMsg, null, null);
        setInit();
    }

    private void emailSentSuccess() {

        // Logs the report-with-email event with the mapped vehicle and its ad location before
        // switching to the thank-you screen.
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ViewVdpCarProofWithEmail(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );
        setSent();
    }

    private void performPriceAlert(){
        final String enteredEmail = mEmailFieldController.getEditText().getText().toString().trim();
        // Passes the push switch state and the trimmed email; the outcome comes back through the
        // listener given to this controller in onCreate.
        mSaveVehicleMreController.onSubscribeClicked(alertView.isPushSwitchOn(), enteredEmail);
    }

    private void performPriceDropSaveSearch(){
        // When a saved search and a price-drop alert both do not exist yet, checkForBoth chains
        // the two requests: the price alert runs first, and its garage callback then starts the
        // save search.
        if (saveSearchEnabled || priceDropAlertEnabled) {
            if (saveSearchEnabled) {
                performPriceAlert();
            } else if (priceDropAlertEnabled) {
                performSaveSearch();
            }
        } else {
            checkForBoth = true;
            performPriceAlert();
        }
    }

    private void performSaveSearch(){
        final String enteredEmail = mEmailFieldController.getEditText().getText().toString().trim();
        // On success the controller calls onSearchSaved, which sends the lead and tracks the
        // subscription.
        mSaveSearchController.onSubscribeClicked(alertView.isPushSwitchOn(), enteredEmail);
    }

    /**
     * This only contacts the garage when the vehicle is not saved yet or has no price drop alert.
     * If both are already set, the flow continues here without the garage request.
     */
    private void requestPriceDrop(){
        if (!SavedVehicleRamCache.isSavedVehicle(mVehicle)
                || !SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle)){
            UpdateVehicleAsynTask.Handle mAddToGarageHandle = new UpdateVehicleAsynTask.Handle() {
                @Override
                public void onPostExecuteResult(Object result) {
                    // With checkForBoth, the lead is sent later from onSearchSaved rather than
                    // here, so it goes out once, after both subscriptions.
                    if (checkForBoth){
                        performSaveSearch();
                    } else {
                        sendLeadInfo();
                        trackGaSaveSearch(alertView.isPushSwitchOn());
                    }
                }
            };

            addOrRemoveGarageVehicle(mVehicle, mAddToGarageHandle, true, true);
        } else if (checkForBoth) {
            performSaveSearch();
        } else {
            sendLeadInfo();
            trackGaSaveSearch(alertView.isPushSwitchOn());
        }
    }

    private void sendLeadInfo(){
        // validateFormat runs only when the required check passes; email and name are evaluated in
        // separate statements, so the name is still checked when the email fails.
        boolean valid_email = AppHelper.validateRequired(CarProofLeadCaptureForm.this, mEmailFieldController.getEditText(), R.string.email)
                && AppHelper.validateFormat(CarProofLeadCaptureForm.this, mEmailFieldController.getEditText(), StringValidator.FieldFormat.email, R.string.email);
        boolean valid_name = AppHelper.validateRequired(CarProofLeadCaptureForm.this, mNameFieldController.getEditText(), 2131886882)
                && AppHelper.validateFormat(CarProofLeadCaptureForm.this, mNameFieldController.getEditText(), StringValidator.FieldFormat.firstAndLastName, 2131886882);
        // On invalid input nothing is sent and the form is left as it is.
        if (valid_email && valid_name) {
            // Recorded only after both fields pass, so closing from DONE reports a dealer lead.
            mUserFeedbackEvent = UserFeedbackEvent.DealerLead;
            AndroidUtils.requestHideKeyboard(CarProofLeadCaptureForm.this, mContainer);
            emailContactInfo();

        }
    }

    // Show SENDing screen
    private void setInProgress() {
        // Disables the inputs and submit so that a second submit cannot start while the task runs;
        // the form container stays visible under the progress bar.
        mFormMode = FormMode.SENDING;
        mNameFieldController.setEnabled(false);
        mEmailFieldController.setEnabled(false);
        mSubmit.setEnabled(false);
        findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    // Show initial input screen
    private void setInit() {
        // Restores the input screen after a failure or on first setup; setupEmailField and
        // setupNameField must have run first, since both controllers are used here.
        mFormMode = FormMode.INIT;
        findViewById(ca.zalbezo.userapp.R.id.form_container).setVisibility(View.VISIBLE);
        findViewById(ca.zalbezo.userapp.R.id.sent_container).setVisibility(View.GONE);
        mNameFieldController.setEnabled(true);
        mEmailFieldController.setEnabled(true);
        mSubmit.setEnabled(true);
        mSubmit.setText(ca.zalbezo.userapp.R.string.email_report);
        findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.GONE);
    }

    // Show thank you screen
    private void setSent() {
        // Submit stays enabled and is relabelled, because in DONE a submit click closes the screen
        // with RESULT_OK.
        mFormMode = FormMode.DONE;
        findViewById(ca.zalbezo.userapp.R.id.form_container).setVisibility(View.GONE);
        findViewById(ca.zalbezo.userapp.R.id.sent_container).setVisibility(View.VISIBLE);
        mNameFieldController.setEnabled(false);
        mEmailFieldController.setEnabled(false);
        mSubmit.setEnabled(true);
        mSubmit.setText(getString(ca.zalbezo.userapp.R.string.done));
        // The disclaimer is hidden on the sent screen; showPushNotificationToggle and the price
        // switch listener also show and hide it.
        mInstruction2Text.setVisibility(View.GONE);
        findViewById(ca.zalbezo.userapp.R.id.progress_bar).setVisibility(View.GONE);
    }

    private void setupEmailField() {
        final View emailFieldView = findViewById(ca.zalbezo.userapp.R.id.email_address);
        mEmailFieldController = new EmailFormFieldController(emailFieldView, true);
        mEmailFieldController.init();

        mEmailFieldController.setHint(getString(R.string.email));
        // Both the email and name fields are capped at 60 characters.
        mEmailFieldController.setMaxLength(60);

        // Any editor action only hides the keyboard and is consumed by returning true, so the IME
        // action does not submit the form.
        mEmailFieldController.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                AndroidUtils.requestHideKeyboardOnCurrentFocusView(CarProofLeadCaptureForm.this);
                return true;
            }
        });
    }

    private void setupInstruction2TextView() {
        mInstruction2Text = (TextView) findViewById(ca.zalbezo.userapp.R.id.instructions_2);
        // The trailing space separates the disclaimer from the link text, and it counts in the
        // span start below.
        final String message_part1 = getString(ca.zalbezo.userapp.R.string.disclaimer_send_email_to_seller_lead_capture) + " ";
        final String message_part2 = getString(ca.zalbezo.userapp.R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(message_part1 + message_part2);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // Draws the link in the blue_link color without an underline.
                ds.setColor(getResources().getColor(ca.zalbezo.userapp.R.color.blue_link));
            }

            @Override
            public void onClick(@NonNull View view) {
                showPrivacyPolicy();
            }
        };
        // The span starts at the length of part1, space included, and runs to the end, so only the
        // privacy-policy text is clickable; for example, a part1 of 40 characters gives the span
        // 40 to the end.
        spannableString.setSpan(clickableSpan, message_part1.length(), spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        mInstruction2Text.setText(spannableString);
        // ClickableSpan receives taps only with LinkMovementMethod set on the TextView.
        mInstruction2Text.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setupNameField() {
        final View nameFieldView = findViewById(ca.zalbezo.userapp.R.id.name);
        mNameFieldController = new NameFormFieldController(nameFieldView, false);
        mNameFieldController.init();
        mNameFieldController.setHint(getString(2131886882));
        mNameFieldController.setMaxLength(60);
    }

    private void showPrivacyPolicy() {
        // The keyboard is hidden first so it does not stay open over the policy page.
        AndroidUtils.requestHideKeyboard(this, mContainer);
        AppHelper.startPrivacyPolicyWebViewActivity(CarProofLeadCaptureForm.this);
    }

    private void showPushNotificationToggle() {
        pushAlertToggle.setVisibility(View.VISIBLE);
        mInstruction2Text.setVisibility(View.VISIBLE);
        // Each time the price alert is switched on, push notifications are turned back on by
        // default and the disclaimer shown again.
        pushAlertToggle.setSwitchOn(true);
        pushAlertToggle.setDescription(getString(R.string.mre_optional_push_notifications));
    }

    private void trackGaSaveSearch(boolean alertEnabled){
        // Picks the analytics calls by the alert switch state and by which string resource the
        // price switch's content description contains; the SRP branch tracks a saved search, while
        // the other tracks a saved similar search.
        if (isFromSrp) {
            if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_subscribed_price_drop_alerts_disabled))) {
                MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_VIEW, alertEnabled);
                // The subscribed, alerts-disabled case tracks both the save-search and the
                // price-alert subscription.
                mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, alertEnabled, AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
            } else if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_not_subscribed_price_drop_alerts_disabled))
                    || alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_modal))) {
                MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_VIEW, alertEnabled);
            } else if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_subscribed_price_drop_alert_enabled))) {
                mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, alertEnabled, AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
            }
        } else {
            if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.mre_save_similar_switch_description))){
                MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_VIEW, alertEnabled);
                mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, alertEnabled, AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
            } else if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_not_subscribed_price_drop_alerts_disabled)) ||
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_modal))) {
                MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_VIEW, alertEnabled);
            } else if (alertView.isAlertSwitchOn() &&
                    alertView.getPriceAlertSwitchContentDescription().contains(getString(R.string.srp_subscribed_price_drop_alert_enabled))) {
                mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, alertEnabled, AnalyticsMrePriceAlertLocation.CARFAX_VIEW);
            }
        }
    }


    /***************************************************************************
     *  Overrides
     ***************************************************************************/
    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED again right before the default back handling finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
            if (id == ca.zalbezo.userapp.R.id.actionBarIcon) {
                // Exit if EmailTask was not started or its status is not ACTIVE
                switch (mFormMode) {
                    case INIT:
                        onBackPressed();
                        break;
                    case SENDING:
                        if (ATAsyncTask.isTaskAlive(mEmailTask)) {
                            // Cancels a still-running send; the finish below keeps the
                            // RESULT_CANCELED set in onCreate.
                            mEmailTask.cancel(true);
                        }
                        finish();
                        break;
                    case DONE:
                        // Closing from the action bar in DONE handles feedback but does not change
                        // the cancelled result; only the submit button returns RESULT_OK.
                        UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(CarProofLeadCaptureForm.this, mUserFeedbackEvent);
                        finish();
                        break;
                }
            } else if (id == ca.zalbezo.userapp.R.id.submit_btn) {
                switch (mFormMode) {
                    case INIT:
                        // Both fields are validated once each, whatever the outcome; the condition
                        // below short-circuits, so without these calls the name would go unchecked
                        // when the email fails.
                        mEmailFieldController.isInputTextFieldValid();
                        mNameFieldController.isInputTextFieldValid();
                        if (mEmailFieldController.isInputTextFieldValid()
                                && mNameFieldController.isInputTextFieldValid() && alertView.isAlertSwitchOn()) {
                            setInProgress();
                            // Marks the in-memory vehicle as having alerts enabled before the
                            // subscription requests start.
                            mVehicle.setPdnEnabled(true);
                            performPriceDropSaveSearch();
                        } else {
                            sendLeadInfo();
                        }
                        break;
                    case DONE:
                        UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(CarProofLeadCaptureForm.this, mUserFeedbackEvent);
                        Intent intent = new Intent();
                        // The "alert_enabled" extra is added only when true, so callers can read a
                        // missing extra as off.
                        if (alertView.isAlertSwitchOn()){
                            intent.putExtra("alert_enabled", alertView.isAlertSwitchOn());
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ca.zalbezo.userapp.R.layout.activity_carproof_request_lead_capture_form);

        mContainer = (LinearLayout) findViewById(ca.zalbezo.userapp.R.id.container);
        // Created before the listener and the extras are read, because setIds and setUpSellInfo
        // below fill it.
        mLeadInfo = new LeadInfo();

        carProofLeadSaveListener = new CarProofLeadSaveListener() {
            @Override
            public void onSaveSearchLoadedFromDatabase(boolean saveSearchEnabled) {
                CarProofLeadCaptureForm.this.saveSearchEnabled = saveSearchEnabled;
                alertView.setAlertFlags(priceDropAlertEnabled, saveSearchEnabled, isFromSrp);
            }

            @Override
            public void onSearchSaved(boolean alertEnabled) {
                sendLeadInfo();
                trackGaSaveSearch(alertEnabled);
            }

            @Override
            public void onNotificationTokenSaved(boolean alertEnabled) {
                requestPriceDrop();
            }
        };


        // Read the vehicle and lead details from the intent extras
        Bundle bundle = getIntent().getExtras();
        // Assumes the extras and these keys exist; a missing bundle, vehicle info or tracking info
        // throws, and a non-numeric source id makes parseInt throw NumberFormatException.
        VehicleBasicInfo vi = (VehicleBasicInfo) bundle.getSerializable("extra_vehicle_info");
        String strDealerId = (String) bundle.getSerializable("extra_dealer_id");
        mVehicle = (ATVehicle) bundle.getSerializable("extra_vehicle");
        mLeadInfo.setIds(vi.getForeignId(), Integer.parseInt(vi.getSourceId()), strDealerId);
        mAdTrackingInfo = (ATAdTrackingInfo) bundle.getSerializable("ATAdTrackingInfo");
        mLeadInfo.setUpSellInfo(mAdTrackingInfo.getUpSellInfo());

        // Set up the action bar
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, false);
            //--- setup the custom view on the actionBar
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, which is why the InflateParams lint warning is suppressed
            // on this method.
            View container = inflater.inflate(ca.zalbezo.userapp.R.layout.action_bar_edit_mode, null);
            TextView actionBarTextView = (TextView) container.findViewById(ca.zalbezo.userapp.R.id.actionBarText);
            actionBarTextView.setText(getString(ca.zalbezo.userapp.R.string.view_carproof_report));
            View doneBtn = container.findViewById(ca.zalbezo.userapp.R.id.actionBarIcon);
            // Routes the custom icon to onClick, where it takes the actionBarIcon branch.
            doneBtn.setOnClickListener(this);
            final int displayOption = ActionBar.DISPLAY_SHOW_CUSTOM;
            // The mask applies only to these three flags: the custom view is shown, while the
            // title and home are hidden.
            actionBar.setDisplayOptions(displayOption, displayOption | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setCustomView(container);
        }


        mSubmit = (Button) findViewById(ca.zalbezo.userapp.R.id.submit_btn);
        mSubmit.setOnClickListener(this);

        alertView = findViewById(ca.zalbezo.userapp.R.id.alertView);

        // Order matters: the fields must exist before setInit enables them, and mInstruction2Text
        // must exist before showPushNotificationToggle changes its visibility.
        setupEmailField();
        setupNameField();
        setupInstruction2TextView();
        setInit();
        setupHideKeyboardTouchOutside();

        priceAlertToggle = alertView.getSwitchPriceAlertView();
        pushAlertToggle = alertView.getSwitchPushAlertView();
        // The price alert starts on, with the push toggle and disclaimer shown.
        priceAlertToggle.setSwitchOn(true);
        showPushNotificationToggle();
        priceAlertToggle.setListener(isSwitchOn -> {
            if (isSwitchOn) {
                showPushNotificationToggle();
            } else {
                // With the price alert off, the push option and disclaimer are hidden, and a
                // submit takes the plain sendLeadInfo path.
                pushAlertToggle.setVisibility(View.GONE);
                mInstruction2Text.setVisibility(View.GONE);
            }
        });

        priceDropAlertEnabled = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle);
        isFromSrp = mVehicle.isFromSRP();

        if (!isFromSrp) {
            // Derives similar-search parameters from the vehicle and the prices array.
            mSearchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(getResources().getIntArray(R.array.prices), mVehicle);
        } else {
            Bundle extras = getIntent().getExtras();

            if (extras != null && extras.containsKey("SearchParams")) {
                mSearchParameters = (SearchParameters) extras.getSerializable("SearchParams");
            }
        }
        // The saved search type is VehicleDetail for SRP vehicles and Deeplink otherwise.
        mSaveSearchController = new SaveSearchController(this, carProofLeadSaveListener, carProofLeadSaveListener, mSearchParameters,
                mVehicle.isFromSRP() ? SavedSearch.Type.VehicleDetail : SavedSearch.Type.Deeplink,
                MarketingSettings.Page.VDP, MarketingSettings.Location.CarfaxForm);

        mSaveVehicleMreController = new SaveVehicleController(this, MarketingSettings.Page.VDP,
                MarketingSettings.Location.CarfaxForm, carProofLeadSaveListener);

        // Any exit other than the DONE submit reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Implement up behaviour when using the action bar app icon
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the typed contact info on pause, and onResume loads it back into the same fields.
        ContactInfoHelper.saveContactInfo(mEmailFieldController.getEditText(), mNameFieldController.getEditText(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactInfoHelper.loadContactInfo(mEmailFieldController.getEditText(), mNameFieldController.getEditText(), null);
    }

    /**
     * Email Request Task
     */
    class EmailSendTask extends ATAsyncTask<String, Integer, String> {
        /**
         * Holds the same LeadInfo object as the activity, not a copy, so the values set in
         * emailContactInfo are what get sent.
         */
        private LeadInfo leadInfo = null;

        EmailSendTask(LeadInfo mLeadInfo) {
            leadInfo = mLeadInfo;
        }

        @Override
        protected String doInBackground(String... params) {
            // A new adapter is built per run, and its callApi runs inside doInBackground.
            final CarProofLeadCaptureApiAdapter carProofLeadCaptureApiAdapter = new CarProofLeadCaptureApiAdapter(leadInfo);
            carProofLeadCaptureApiAdapter.callApi();
            if (carProofLeadCaptureApiAdapter.failed()) {
                // A non-null string signals failure, and that message is also what emailSentFailed
                // shows to the user.
                return carProofLeadCaptureApiAdapter.getErrorMessageForLog();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            // Null is the success signal, so success always leads to setSent and failure to
            // setInit.
            if (errorMessage != null) {
                emailSentFailed(errorMessage);
            } else {
                emailSentSuccess();
            }
        }
    }

    private void setupHideKeyboardTouchOutside() {
        final View view = findViewById(ca.zalbezo.userapp.R.id.container);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clears focus from both fields, then hides the keyboard.
                mNameFieldController.getEditText().clearFocus();
                mEmailFieldController.getEditText().clearFocus();
                AndroidUtils.requestHideKeyboardOnCurrentFocusView(CarProofLeadCaptureForm.this);
                // Returns false so the touch is not consumed and normal handling of the container
                // continues.
                return false;
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

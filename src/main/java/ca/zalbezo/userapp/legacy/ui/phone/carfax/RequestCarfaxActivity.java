/*
 * Runs a contact form that requests a vehicle report by email, with an optional price alert and
 * saved-search subscription sent before the request. Submitting with valid fields and the alert
 * switch on starts a chain through the two subscription controllers, which share
 * carfaxLeadSaveListener and the flags saveSearchEnabled, priceDropAlertEnabled and checkForBoth.
 * Each path reaches sendContactInfo, which validates the email, copies name and email into
 * leadInfo and launches the request flow. The activity finishes with RESULT_OK on success, and
 * with RESULT_CANCELED on back or cancel.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import ca.zalbezo.ui.views.PriceDropAlertView;
import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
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
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.savevehicle.SaveVehicleController;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.StringValidator;

import java.util.Map;

import kotlin.Unit;

public class RequestCarfaxActivity 
    extends BaseATAppCompatActivity 
    implements View.OnClickListener
{
    /**
     * Extra key for the serialized ATVehicle; onCreate dereferences that vehicle, so the launching
     * intent must carry it.
     */
    static final String KEY_Vehicle = "extra_vehicle";
    private static final String EXTRA_Vehicle_Info = "extra_vehicle_info";
    private static final String EXTRA_DealerId = "extra_dealer_id";

    /**
     * Copied from the vehicle in onCreate; chooses saved-search or similar-search parameters and
     * which tracking method runs.
     */
    private boolean     isFromSrp                   = false;
    /**
     * Set by onSaveSearchLoadedFromDatabase to whether the saved search already has an alert.
     */
    private boolean     saveSearchEnabled           = false;
    /**
     * Read from SavedVehicleRamCache in onCreate; true when the saved vehicle already has
     * price-drop notifications on.
     */
    private boolean     priceDropAlertEnabled       = false;
    /**
     * Set only when neither subscription exists yet, so the vehicle alert step continues into the
     * saved search instead of sending the request straight away.
     */
    private boolean checkForBoth = false;

    private LeadInfo    leadInfo;
    private UpSellInfo  upSellInfo;
    private RequestCarfaxUseCase requestCarfaxUseCase;
    private NameFormFieldController nameFieldController;
    private EmailFormFieldController    emailFieldController;
    private ProgressBar  mProgressBar;
    private LinearLayout container;
    private Button       submit;
    private Button       termsOfService;
    private TextView     instructionsTextTwo;
    private TextView     instructionsTextThree;
    private PriceDropAlertView alertView;
    private SwitchView   pushAlertToggle;
    private SaveSearchController mSaveSearchController;
    private SearchParameters mSearchParameters;
    private ATVehicle mVehicle;
    private SaveVehicleController mSaveVehicleMreController;

    /**
     * The two true flags and the null argument are passed to the controller unchanged; listener
     * receives the outcome once the garage update ends.
     */
    private void addOrRemoveGarageVehicle(ATVehicle vehicle, UpdateVehicleController.Listener listener) {
        final SSOUpdateVehicleController controller = new SSOUpdateVehicleController(this, vehicle, listener, null,
            true, true);

        controller.saveToOrRemoveFromGarage();
    }

    /**
     * RESULT_CANCELED is also set as the default in onCreate, so every exit that skips
     * emailSentSuccess reports a cancel.
     */
    private void cancelAndExit() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * updateContact must run before sendCarfaxRequest, because the request is built from leadInfo
     * and would otherwise carry stale name and email.
     */
    private void emailContactInfo() {
        updateContact();

        sendCarfaxRequest();

        setInProgress();
    }

    /**
     * Only the submit and terms buttons are turned back on here, so the user can retry after the
     * error toast.
     */
    private void emailSentFailed(String error) {
        AndroidUtils.showToastOnActivityUiThread(this, error);
        enableInput(true);
    }

    /**
     * The vehicle is read again from the extras just to build the analytics event; when it is
     * missing, the event is skipped and the toast and result still go out.
     */
    private void emailSentSuccess() {
        ATVehicle vehicle = null;
        if (getIntent().getExtras() != null) {
            vehicle = Api33Kt.serializable(getIntent().getExtras(), KEY_Vehicle, ATVehicle.class);
        }
        if (vehicle != null) {
            AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ClickVdpCarProofRequest(AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle), AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(vehicle.getAdLocation())));
        }
        AndroidUtils.showToastOnActivityUiThread(this, getResources().getString(R.string.carproof_email_sent));

        UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(
                this, UserFeedbackEvent.DealerLead);
        Intent intent = new Intent();
        // The extra is added only when the switch is on, so a caller reading "alert_enabled" sees
        // it missing rather than false when the alert was off.
        if (alertView.isAlertSwitchOn()) {
            intent.putExtra("alert_enabled", alertView.isAlertSwitchOn());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Unlike setInProgress, this leaves the name and email fields alone.
     */
    private void enableInput(boolean isEnabled) {
        submit.setEnabled(isEnabled);
        termsOfService.setEnabled(isEnabled);
    }

    /**
     * Passes cancelAndExit as the back action, so going back ends the screen with RESULT_CANCELED.
     */
    private void handleBackPressed() {
        ApplicationUtils.handleBackPressed(this, this::cancelAndExit);
    }

    /**
     * Hidden together with the push toggle when the price switch is turned off;
     * showDescriptionSection undoes it.
     */
    private void hideDescriptionSection() {
        instructionsTextTwo.setVisibility(View.GONE);
        instructionsTextThree.setVisibility(View.GONE);
        termsOfService.setVisibility(View.GONE);
    }
    /**
     * Builds the intent for this activity and hands it, with the params, to setCarfaxExtras.
     */
    public static void newInstance(Activity activity, @NonNull VehicleDetailsParams params) {
        final Intent intent = new Intent(activity, RequestCarfaxActivity.class);
        CarfaxUtilityKt.setCarfaxExtras(intent, activity, params, true);
    }

    private void performPriceAlert() {
        EditText email = emailFieldController.getEditText();
        String emailId = email.getText().toString().trim();
        mSaveVehicleMreController.onSubscribeClicked(alertView.isPushSwitchOn(), emailId);
    }

    /**
     * Order of work: if the search alert is already set, only the vehicle alert is subscribed; if
     * only the vehicle alert is set, only the search is saved; if neither is set, checkForBoth is
     * raised and the vehicle alert runs first. Example: saveSearchEnabled false and
     * priceDropAlertEnabled true leads to performSaveSearch only.
     */
    private void performPriceDropSaveSearch() {
        if (saveSearchEnabled || priceDropAlertEnabled) {
            if (saveSearchEnabled) {
                performPriceAlert();
            } else {
                performSaveSearch();
            }
        } else {
            checkForBoth = true;
            performPriceAlert();
        }
    }

    private void performSaveSearch() {
        EditText email = emailFieldController.getEditText();
        String emailId = email.getText().toString().trim();
        mSaveSearchController.onSubscribeClicked(alertView.isPushSwitchOn(), emailId);
    }

    /**
     * The garage is updated only when the vehicle is not saved or has price-drop notifications
     * off. Otherwise the garage is left as is and the next step runs at once.
     */
    private void requestPriceDrop() {
        if (!SavedVehicleRamCache.isSavedVehicle(mVehicle) || !SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle)) {
            UpdateVehicleController.Listener listener = success -> {

                // With checkForBoth the chain goes on to the saved search, whose onSearchSaved
                // callback then sends the request; otherwise the request is sent here.
                if (checkForBoth) {
                    performSaveSearch();
                } else {
                    // After updating the garage vehicle we can send the analytics
                    sendContactInfo();
                    trackGaSaveSearch(alertView.isPushSwitchOn());
                }
            };

            addOrRemoveGarageVehicle(mVehicle, listener);
        } else if (checkForBoth) {
            performSaveSearch();
        } else {
            sendContactInfo();
            trackGaSaveSearch(alertView.isPushSwitchOn());
        }
    }

    /**
     * Both the attribute map and the request use the same lead source, so the lead is tagged as a
     * report request from the ad detail page.
     */
    private void sendCarfaxRequest() {
        final Map<String, String> attributesMap = LeadInfoExtentionsKt.buildCollection(LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_REQUEST_REPORT, leadInfo, upSellInfo);
        final LeadInfoRequest request = LeadInfoExtentionsKt.convertToLeadInfoRequest(
                LeadInfo.LeadSource.AD_DETAIL_CAR_PROOF_REQUEST_REPORT,
                leadInfo,
                attributesMap);
        // The flow is collected in the lifecycle scope, so it is tied to this activity's lifecycle
        // and the callbacks run while the activity exists.
        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
        // On success the activity finishes via emailSentSuccess; on failure the error text is
        // shown and input is re-enabled.
        FlowUtilsKt.launch(requestCarfaxUseCase.execute(request), scope, (carfaxReport) -> {
            emailSentSuccess();
            return Unit.INSTANCE;
        }, (error) -> {
            emailSentFailed(error);
            return Unit.INSTANCE;
        });
    }

    /**
     * Required and format checks on the email gate the whole request; if either fails, nothing is
     * sent and the submit state stays as it was.
     */
    private void sendContactInfo() {
        if (AppHelper.validateRequired(this, emailFieldController.getEditText(), ca.zalbezo.ui.R.string.email)
                && AppHelper.validateFormat(this, emailFieldController.getEditText(), StringValidator.FieldFormat.email, ca.zalbezo.ui.R.string.email)) {
            // Hide keyboard
            AndroidUtils.requestHideKeyboard(this, container);

            emailContactInfo();
        }
    }
    /**
     * Disables both fields and submit and shows the progress bar; it runs both before the
     * subscription chain and again after the request launches.
     */
    private void setInProgress() {
        nameFieldController.setEnabled(false);
        emailFieldController.setEnabled(false);
        submit.setEnabled(false);
        if (mProgressBar.getVisibility() == View.GONE) {
        	mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setupEmailField() {
        final View layout = this.findViewById(R.id.rlEmailAddress);
            
        // Create the email field
        emailFieldController = new EmailFormFieldController(layout, true);
        emailFieldController.init();
        emailFieldController.setHint(getString(ca.zalbezo.ui.R.string.email));
        
        // Both fields cap input at 60 characters.
        emailFieldController.setMaxLength(60);
        
        // Add extra keyboard behaviour to better support "tab" key
        final EditText editText = emailFieldController.getEditText();
        // Returning true marks the editor action as handled, so the keyboard is dismissed and
        // focus does not move on.
        editText.setOnEditorActionListener((v, actionId, event) -> {
        	
                // Dismiss the keyboard
                AndroidUtils.requestHideKeyboardOnCurrentFocusView(RequestCarfaxActivity.this);
                return true;
        });
    }

    private void setupNameField() {
        final View layout = this.findViewById(R.id.rlUserName);
        
        // Create the name field
        nameFieldController = new NameFormFieldController(layout, false);
        nameFieldController.init(); 
        nameFieldController.setHint(getString(ca.zalbezo.utils.android.R.string.name));

        nameFieldController.setMaxLength(60);
    }

    private void showDescriptionSection() {
        instructionsTextTwo.setVisibility(View.VISIBLE);
        instructionsTextThree.setVisibility(View.VISIBLE);
        termsOfService.setVisibility(View.VISIBLE);
    }

    private void showPrivacyPolicy() {
        // Hide keyboard
        AndroidUtils.requestHideKeyboard(this, container);
        AppHelper.startPrivacyPolicyWebViewActivity(this);
    }

    /**
     * The push toggle is switched on whenever it is shown, so turning the price switch off and on
     * again resets a push choice the user turned off.
     */
    private void showPushNotificationToggle() {
        pushAlertToggle.setVisibility(View.VISIBLE);
        showDescriptionSection();
        pushAlertToggle.setSwitchOn(true);
        pushAlertToggle.setDescription(getString(ca.zalbezo.utils.android.R.string.mre_subscription_dialog_notification));
    }

    /**
     * Picks saved-search tracking for listings opened from search results and similar-search
     * tracking otherwise.
     */
    private void trackGaSaveSearch(boolean pushEnabled) {
            if (isFromSrp) {
                trackSearchResultsGa(pushEnabled);
            } else {
                trackSimilarResultsGa(pushEnabled);
            }
    }

    /**
     * Branches are tested in order and the first match decides: the combined-alert text tracks
     * both the saved search and the vehicle alert, the price-drop or new-listings text tracks only
     * the saved search, and the save-search text tracks only the vehicle alert.
     */
    private void trackSearchResultsGa(boolean pushEnabled) {
        if (alertView.isAlertSwitchOn() &&
                alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.not_pricedropalert_savesearch_text))) {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_REQUEST, pushEnabled);
            mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, pushEnabled, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
        } else if (alertView.isAlertSwitchOn() &&
                   alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.pricedropalert_text)) ||
                   alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.saved_search_new_listings_text))) {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(mSearchParameters, AnalyticsMreSaveSearchLocation.CARFAX_REQUEST, pushEnabled);
        } else if (alertView.isAlertSwitchOn() &&
                   alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.savesearch_text))) {
            mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, pushEnabled, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
        }
    }

    /**
     * Same order as trackSearchResultsGa, but tracked as a similar-search subscription and matched
     * first on the similar-search text.
     */
    private void trackSimilarResultsGa(boolean pushEnabled) {
        if (alertView.isAlertSwitchOn() &&
                alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.price_drop_similar_search_text))) {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_REQUEST, pushEnabled);
            mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, pushEnabled, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
        } else if (alertView.isAlertSwitchOn() &&
                alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.pricedropalert_text)) ||
                alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.saved_search_new_listings_text))) {
            MreTrackingHelper.INSTANCE.trackSubscribeSaveSimilar(mSearchParameters, AnalyticsMreSaveSimilarLocation.CARFAX_REQUEST, pushEnabled);
        } else if (alertView.isAlertSwitchOn() &&
                alertView.getPriceAlertSwitchContentDescription().contains(getString(ca.zalbezo.utils.android.R.string.savesearch_text))) {
            mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, pushEnabled, AnalyticsMrePriceAlertLocation.CARFAX_REQUEST);
        }
    }

    /**
     * Values are trimmed before storage, so "  Sam " becomes "Sam" in leadInfo.
     */
    private void updateContact() {
        final EditText emailField = emailFieldController.getEditText();
        final EditText nameField = nameFieldController.getEditText();
        
        final String sEmail = emailField.getText().toString().trim();
        final String sName = nameField.getText().toString().trim();
        
        // Turns off submit and terms at once, so a second tap cannot start another request while
        // this one runs.
        enableInput(false);
        
        leadInfo.setContactEmail(sEmail);
        leadInfo.setContactName(sName);
    }
    
    // ============================================
    // View.OnClickListener methods 
    // ============================================
    
    @Override
    public void onClick(View v) {
    	
    	final int id = v.getId();
    	if (id == R.id.actionBarIcon) {
                cancelAndExit();
    	} else if (id == R.id.submit_btn) {
                // Both fields are checked here first and then checked again in the condition, so
                // the second field is still checked when the first fails and the && would stop
                // early.
                emailFieldController.isInputTextFieldValid();
                nameFieldController.isInputTextFieldValid();
                // With valid fields and the alert on, the request waits for the subscription
                // chain; any other case goes straight to sendContactInfo, which does its own email
                // checks.
                if (emailFieldController.isInputTextFieldValid()
                        && nameFieldController.isInputTextFieldValid() && alertView.isAlertSwitchOn()) {
                    setInProgress();
                    // Marks the in-memory vehicle as wanting price-drop notifications before the
                    // garage update in requestPriceDrop reads it.
                    mVehicle.setPdnEnabled(true);
                    performPriceDropSaveSearch();
                } else {
                    sendContactInfo();
                }
    	} else if (id == R.id.tos_btn) {
                showPrivacyPolicy();
    	}
    }
    
    // ============================================
    // Activity methods 
    // ============================================

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carproof_request_report);
        container = findViewById(R.id.container);
        alertView = findViewById(R.id.alertView);
        requestCarfaxUseCase = new RequestCarfaxUseCase();
        leadInfo = new LeadInfo();

        // One listener instance is shared by both controllers, so its callbacks drive the
        // subscription chain whichever controller reports.
        CarfaxLeadSaveListener carfaxLeadSaveListener = new CarfaxLeadSaveListener() {
            @Override
            public void onSaveSearchLoadedFromDatabase(boolean alertSet) {
                saveSearchEnabled = alertSet;
                alertView.setAlertFlags(priceDropAlertEnabled, alertSet, isFromSrp);
            }

            @Override
            public void onSearchSaved(boolean pushEnabled) {
                sendContactInfo();
                trackGaSaveSearch(pushEnabled);
            }

            // The success flag is not checked; the garage step in requestPriceDrop runs either
            // way.
            @Override
            public void onNotificationTokenSaved(boolean success) {
                requestPriceDrop();
            }
        };

        Bundle extras = getIntent().getExtras();
        VehicleBasicInfo vehicleInfo = null;
        if (extras != null) {
            mVehicle = Api33Kt.serializable(extras, KEY_Vehicle, ATVehicle.class);
            vehicleInfo = Api33Kt.serializable(extras, EXTRA_Vehicle_Info, VehicleBasicInfo.class);
            upSellInfo = Api33Kt.serializable(extras, "UpSellInfo", UpSellInfo.class);
        }

        // Must run after mVehicle is read from the extras; both this and the next line dereference
        // the vehicle.
        priceDropAlertEnabled = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle);
        isFromSrp = mVehicle.isFromSRP();
        // Similar-search parameters are built from the prices resource array; from search results,
        // parameters come from the "SearchParams" extra and stay null if it is absent.
        if (!isFromSrp) {
            int[] arrayOfPrices = getResources().getIntArray(ca.zalbezo.utils.android.R.array.prices);
            mSearchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(arrayOfPrices, mVehicle);
        } else {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null && bundle.containsKey("SearchParams")) {
                mSearchParameters =  Api33Kt.serializable(bundle, "SearchParams", SearchParameters.class);
            }
        }

        // Listings from search results save as VehicleDetail searches and the rest as Deeplink
        // searches.
        SavedSearch.Type savedSearchType = mVehicle.isFromSRP() ? SavedSearch.Type.VehicleDetail : SavedSearch.Type.Deeplink;
        mSaveSearchController = new SaveSearchController(this, carfaxLeadSaveListener, carfaxLeadSaveListener,
                mSearchParameters, savedSearchType, MarketingSettings.Page.VDP, MarketingSettings.Location.CarfaxForm);
        mSaveVehicleMreController = new SaveVehicleController(this, MarketingSettings.Page.VDP,
                MarketingSettings.Location.CarfaxForm, carfaxLeadSaveListener);

        if (vehicleInfo != null) {
            // The dealer id is read only when vehicle info is present.
            String dealerId = Api33Kt.serializable(extras, EXTRA_DealerId, String.class);
            // The source id is parsed as an int, so a non-numeric value throws
            // NumberFormatException and stops onCreate.
            leadInfo.setIds(vehicleInfo.getForeignId(), Integer.parseInt(vehicleInfo.getSourceId()), dealerId);
        }
        leadInfo.setUpSellInfo(upSellInfo);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {        
            // Set up TraderApplication standard ActionBar properties
            TraderApplication.setupActionBar(getResources(), actionBar, true, false);            
                
            // Create custom action bar details for this page
            final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because it becomes the action bar's custom view; the
            // display options call below turns on the custom view and clears title and home.
            final View abView = inflater.inflate(R.layout.action_bar_edit_mode, null);
            
            final TextView actionBarTitle = abView.findViewById(R.id.actionBarText);
            actionBarTitle.setText(getString(R.string.request_carproof_report));

            final View back = abView.findViewById(R.id.actionBarIcon);
            back.setOnClickListener(this);
            
            // Apply the custom title to the action bar
            actionBar.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM, 
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);                
            actionBar.setCustomView(abView);
        }

        setupEmailField();
        setupNameField();

        mProgressBar = findViewById(R.id.carfax_progress_bar);
        submit = findViewById(R.id.submit_btn);
        submit.setOnClickListener(this);
        termsOfService = findViewById(R.id.tos_btn);
        termsOfService.setOnClickListener(this);
        instructionsTextTwo = findViewById(R.id.instructions_2);
        instructionsTextThree = findViewById(R.id.instructions_three);

        SwitchView priceSwitch = alertView.findViewById(ca.zalbezo.ui.R.id.switchPriceAlert);
        pushAlertToggle = alertView.findViewById(ca.zalbezo.ui.R.id.switchPushAlert);
        // The price switch starts on, so the push toggle and description are shown from the start.
        priceSwitch.setSwitchOn(true);
        showPushNotificationToggle();
        // Turning the switch off hides the push toggle and description; turning it on shows them
        // again and resets push to on.
        priceSwitch.setListener(isChecked -> {
            if (isChecked) {
                showPushNotificationToggle();
            } else {
                pushAlertToggle.setVisibility(View.GONE);
                hideDescriptionSection();
            }
        });

        // The default result is cancel until emailSentSuccess replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        handleBackPressed();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            cancelAndExit();
            return true;
        }else{ 
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Keeps typed name and email through ContactInfoHelper so onResume can restore them.
     */
    @Override
    public void onPause() {
    	
    	super.onPause();
    	
        // Guard against calls prior to the fields being set-up
    	if (emailFieldController == null) {
    		return;
    	}
    	
    	// Save edits
        ContactInfoHelper.storeEmail(emailFieldController.getEditText());
        ContactInfoHelper.storeDisplayName(nameFieldController.getEditText());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the controllers exist here; the fields are refilled
        // with the values saved in onPause.
        emailFieldController.getEditText().setText(ContactInfoHelper.getEmail());
        nameFieldController.getEditText().setText(ContactInfoHelper.getDisplayName());
        ContactInfoHelper.disableWhenSignedIn(emailFieldController.getEditText());
    }
}

/*
 * Shows the signed-in user's single sign-on profile, lets them edit names, postal code, phone and
 * alert preferences, and saves the changes through a view model. onCreate builds a custom action
 * bar and binds the views, filling them at once if the view model already holds profile data.
 * onResume requires sign-in, enables the controls, shows the busy indicator and asks the view
 * model to load the profile; the load callbacks fill the fields and hide the indicator. Leaving by
 * Back, the action-bar icon or home compares the fields against the loaded data and offers to
 * save, stay or discard. Saving checks the fields in a fixed order and gives the view model a use
 * case that reads the current field values and closes the screen on success.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.sso.ISSORequireSignInService;
import ca.zalbezo.userapp.legacy.sso.SSORequireSignInService;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.ConsumerAppUIHelper;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.StringValidator;

import java.lang.ref.WeakReference;
import java.util.List;

public class SSOAccountProfileActivity extends BaseATAppCompatActivity implements View.OnClickListener {
    private TextView mEmailTextView;
    private EditText mDisplayNameEditText;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mPostalCodeEditText;
    private EditText mPhoneEditText;
    private CompoundButton mThirdPartyUpdatesToggle;
    private CompoundButton mPromotionAlertsToggle;

    private Button mAdvancedSettingsBtn;

    private View mProgressContainer;
    private View mDataContainer;

    private Button changePasswordButton;
    private ImageView signOnMethodImageView;

    /**
     * Set to true only by the load callback's onFinish and reset by onLoading; show() uses it to
     * decide whether the progress view stays up.
     */
    private boolean mDataLoaded = false;
    /**
     * Gates the Save menu item and the change-password button. It starts true, but onResume clears
     * it and sets it again only after the sign-in check passes.
     */
    private boolean mGuiItemsEnabled = true;

    /**
     * Assigned in onCreate together with the view bindings; onPause uses it to turn off its login
     * requirement.
     */
    protected SSODataManager mSSODataManager;
    private SSOAccountProfileViewModel profileViewModel;

    /**
     * Lifecycle callback for when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sso_account_profile);

        // The view model is obtained before any view is bound because the binding code below reads
        // isDisplayNameEditable, showAlertsAndUpdates and the cached profile from it.
        profileViewModel = new SSOAccountProfileViewModelProvider().get(this);

        ActionBar ab = getSupportActionBar();
        // Every view lookup and listener sits inside this check, so the fields are bound only when
        // the activity has a support action bar.
        if (ab != null) {
            Resources r = this.getResources();
            TraderApplication.setupActionBar(r, ab, false, false);
            ab.setDisplayShowTitleEnabled(true);
            LayoutInflater aLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = aLayoutInflater.inflate(R.layout.action_bar_edit_mode, null);
            TextView title= view.findViewById(R.id.actionBarText);
            title.setText(getString(R.string.account_profile));
            View backButton = view.findViewById(R.id.actionBarIcon);
            // The custom back icon is handled in onClick, where it runs the same unsaved-changes
            // check as the Back key.
            backButton.setOnClickListener(this);
            // Within the mask of home, title and custom flags, only the custom flag is switched
            // on, so the inflated view replaces the default home icon and title.
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                    ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(view);

            mProgressContainer = this.findViewById(R.id.progress_container);
            mDataContainer = this.findViewById(R.id.data_container);
            mSSODataManager = new SSODataManager(this, false);

            // These three labels get the required marker; they match the three validateRequired
            // checks in saveAccountProfile.
            setRequiredField((TextView) findViewById(R.id.ssoAccountProfileDisplayNameLabelTextView));
            setRequiredField((TextView) findViewById(R.id.ssoAccountProfileFirstNameLabelTextView));
            setRequiredField((TextView) findViewById(R.id.ssoAccountProfileLastNameLabelTextView));

            mEmailTextView = findViewById(R.id.ssoAccountProfileEmailTextView);
            mEmailTextView.setMovementMethod(new ScrollingMovementMethod()); // enable TextView's inner scrollbars

            mDisplayNameEditText = findViewById(R.id.ssoAccountProfileDisplayNameEditText);
            mFirstNameEditText = findViewById(R.id.ssoAccountProfileFirstNameEditText);
            mLastNameEditText = findViewById(R.id.ssoAccountProfileLastNameEditText);

            // When the display name is not editable, saveAccountProfile also skips its format
            // check for that field.
            mDisplayNameEditText.setEnabled(profileViewModel.isDisplayNameEditable());

            mPostalCodeEditText= findViewById(R.id.ssoAccountProfilePostalCodeEditText);
            // When focus leaves the field, the text is rewritten in postal-code format, which is
            // the same formatter getProfileModel applies when building the model.
            mPostalCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText)v;
                        editText.setText(StringHelper.formatPostalCode(editText.getText().toString()));
                    }
                }
            });

            mPhoneEditText = findViewById(R.id.ssoAccountProfilePhoneEditText);
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText)v;
                        editText.setText(StringHelper.formatPhoneNumber(editText.getText().toString()));
                    }
                }
            });

            mPromotionAlertsToggle = findViewById(R.id.ssoPromotionAlertsToggle);
            mThirdPartyUpdatesToggle = findViewById(R.id.ssoThirdPartyUpdatesToggle);
            View alertsLayout = findViewById(R.id.ssoAccountProfileAlertsLayout);
            // The alerts section may be hidden, but the toggles are still bound and still read by
            // getProfileModel and set by populateWithData.
            alertsLayout.setVisibility(profileViewModel.showAlertsAndUpdates() ? View.VISIBLE: View.GONE);

            TextView termsOfUseTextView = findViewById(R.id.ssoAccountProfileLinkTermsOfUseTextView);
            termsOfUseTextView.setOnClickListener(this);

            // change password button
            changePasswordButton = findViewById(R.id.ssoAccountProfileChangePasswordButton);
            changePasswordButton.setOnClickListener(this);

            // advanced settings button
            mAdvancedSettingsBtn = findViewById(R.id.ssoAccountProfileAdvancedSettingsButton);
            mAdvancedSettingsBtn.setOnClickListener(this);

            signOnMethodImageView = findViewById(R.id.ssoAccountProfileSignOnMethodImageView);

            // Cached data, if any, fills the fields at once so they are not blank while the reload
            // started in onResume runs.
            ProfileModel model = profileViewModel.getProfileExistingData();

            if (model != null) {
                updateUI(model);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The home action is treated like Back: it prompts when there are unsaved edits and
        // otherwise closes the screen.
        if (id == android.R.id.home) {
            warnUserDataIsUnsaved();
            return true;

        } else if (id == R.id.menu_sso_account_profile_save) {
            // Save was pressed
            if (mGuiItemsEnabled) {
                // display name is mandatory
                if (AppHelper.validateRequired(SSOAccountProfileActivity.this,
                        mDisplayNameEditText,
                        R.string.display_name)) {

                    // With no edits the screen just closes, without any save request to the view
                    // model.
                    if (unsavedDataExist()) {
                        saveAccountProfile();
                    } else {
                        finish();
                    }
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Save item goes in group Menu.FIRST with order 0 and is always shown as an action.
        MenuItem item = menu.add(Menu.FIRST, R.id.menu_sso_account_profile_save, 0,
                ATApp.getApp().getResources().getString(R.string.save));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * Lifecycle callback for when the activity comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Controls are disabled first, so if the sign-in check below fails, Save and
        // change-password stay inert.
        setGuiEnabled(false);

        ISSORequireSignInService signInService = new SSORequireSignInService(this);
        signInService.setRequireLogin(true);

        if (signInService.userSignedInFromUi()) {
            setGuiEnabled(true);

            showBusyCursor(true);

            // The load result arrives through the callbacks built in getProfileUseCase, which fill
            // the fields and hide the indicator.
            profileViewModel.getProfile(getProfileUseCase());

            List<String> linkedAccountsList = profileViewModel.getLinkedAccountsList(this);

            if (mAdvancedSettingsBtn != null) {
                // The advanced settings button is shown only when there is at least one linked
                // account; an empty list hides it.
                mAdvancedSettingsBtn.setVisibility(linkedAccountsList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Lifecycle callback for when the activity disappear.
     */
    @Override
    public void onPause() {
        super.onPause();
        
        // Turns off the data manager's login requirement while the screen is not in the
        // foreground.
        mSSODataManager.setRequireLogin(false);
    }

    /**
     * Display the data to the UI.
     */
    protected void show() {
        // Until the load callback sets mDataLoaded, this keeps the progress view up; once it is
        // set, the data view is shown.
        final boolean looksLikeWeNeedToShowAProgress = !mDataLoaded;
        showBusyCursor(looksLikeWeNeedToShowAProgress);
    }

    /**
     * Shows or hides the "busy" indicator; the indicator is not hidden while the profile is still being loaded.
     */
    protected void showBusyCursor(boolean aShowProgress) {
        // While the view model reports that the profile load is still running, a request to hide
        // the indicator is only logged and ignored; requests to show it always go through.
        final boolean isSignedIn = profileViewModel.isProvideProfileRunning();

        // Example: load running and aShowProgress false gives only the log line; load finished and
        // aShowProgress false hides the progress view and shows the data view.
        if (isSignedIn && !aShowProgress) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_sso", "LoadUserDataAsyncTask is still running");
            }
        } else {
            if (aShowProgress) {
                mProgressContainer.setVisibility(View.VISIBLE);
                mProgressContainer.findViewById(R.id.progress_search).setVisibility(View.VISIBLE);
                mDataContainer.setVisibility(View.GONE);

            } else {
                mProgressContainer.setVisibility(View.GONE);
                mProgressContainer.findViewById(R.id.progress_search).setVisibility(View.GONE);

                mDataContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setGuiEnabled(boolean enabled){
        mGuiItemsEnabled  = enabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The unsaved-changes check runs on Back and replaces the default key handling.
            warnUserDataIsUnsaved();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void setRequiredField(TextView textView) {
        // The label's current text from the layout is passed back in, so the required marker is
        // added to the existing label text.
        ConsumerAppUIHelper.setRequiredLabel(textView, textView.getText().toString(), true );
    }

    private void updateUI(ProfileModel model) {
        // An empty email is handled as a failed load: a toast is shown and the fields are left as
        // they were.
        if (!StringHelper.isEmpty(model.getEmail())) {
            //email
            View emailLayout = findViewById(R.id.ssoAccountProfileEmailFieldRelativeLayout);
            emailLayout.setVisibility(View.VISIBLE);
            mEmailTextView.setText(model.getEmail());

            //sign on method
            View signOnMethodLayout = findViewById(R.id.ssoAccountProfileSignOnMethodFieldRelativeLayout);

            // The account type string is compared with the enum names. ORGANIC accounts get the
            // change-password button and no sign-on row; every other type gets the row and no
            // button.
            if (SSOUser.SSOAccountType.ORGANIC.name().equals(model.getAccountType())) {
                signOnMethodLayout.setVisibility(View.GONE);
                changePasswordButton.setVisibility(View.VISIBLE);

            } else {
                signOnMethodLayout.setVisibility(View.VISIBLE);
                changePasswordButton.setVisibility(View.GONE);

                // Only GOOGLE and FACEBOOK set an icon; any other non-organic type leaves the
                // image view unchanged.
                if (SSOUser.SSOAccountType.GOOGLE.name().equals(model.getAccountType())) {
                    signOnMethodImageView.setImageResource(R.drawable.sso_google);

                } else if (SSOUser.SSOAccountType.FACEBOOK.name().equals(model.getAccountType())) {
                    signOnMethodImageView.setImageResource(R.drawable.sso_facebook);
                }
            }

            // populateWithData writes the email again along with the editable fields and toggles.
            populateWithData(model);

        } else {
            AndroidUtils.showToast(this, ATApp.getApp().getResources().getString(R.string.error_account_profile),
                    Toast.LENGTH_SHORT);
        }
    }

    private void changePassword() {
        profileViewModel.changePassword(this);
    }

    private void saveAccountProfile() {
        //NOTE: Valid postal code / Phone fields are not required
        String postalCodeValue = mPostalCodeEditText.getText().toString().trim();
        String phoneValue = mPhoneEditText.getText().toString().trim();

        // The display-name format result is kept in isValid so that the phone and postal-code
        // checks still run first; it is combined with the required-field checks further down.
        boolean isValid = true;
        if (profileViewModel.isDisplayNameEditable() && !AppHelper.validateFormat(SSOAccountProfileActivity.this,
                mDisplayNameEditText,
                StringValidator.FieldFormat.displayName,
                R.string.display_name,
                R.string.format_display_name_info)) {

            isValid = false;
        }

        // Only the first failure is reported, in this order: phone, then postal code, then
        // required names, then name formats. Empty phone or postal values skip their format checks
        // because both fields are optional.
        if (!StringHelper.isEmpty(phoneValue) && !StringValidator.isValidPhone(phoneValue)) {
            mPhoneEditText.requestFocus();
            AppHelper.showValidationErrorMessage(SSOAccountProfileActivity.this,
                    mPhoneEditText,
                    R.string.error_invalid_format,
                    R.string.phone,
                    R.string.format_phone_info);

        } else if (!StringHelper.isEmpty(postalCodeValue) && !StringHelper.validatePostcode(postalCodeValue)) {
            mPostalCodeEditText.requestFocus();
            AndroidUtils.showToastInCenter(SSOAccountProfileActivity.this, R.string.error_postal_code, Toast.LENGTH_SHORT);

        } else if (AppHelper.validateRequired(SSOAccountProfileActivity.this, mDisplayNameEditText, R.string.display_name)
                && AppHelper.validateRequired(SSOAccountProfileActivity.this, mFirstNameEditText, ca.zalbezo.utils.android.R.string.first_name)
                && AppHelper.validateRequired(SSOAccountProfileActivity.this, mLastNameEditText, ca.zalbezo.utils.android.R.string.last_name)
                && isValid) {
            // Name formats are checked only after every required check passes; because of the
            // short-circuit, at most one format error is shown.
            if (AppHelper.validateFormat(SSOAccountProfileActivity.this,
                    mFirstNameEditText,
                    StringValidator.FieldFormat.firstLastName,
                    ca.zalbezo.utils.android.R.string.first_name,
                    R.string.format_fist_last_name_info)
                    && AppHelper.validateFormat(SSOAccountProfileActivity.this,
                    mLastNameEditText,
                    StringValidator.FieldFormat.firstLastName,
                    ca.zalbezo.utils.android.R.string.last_name,
                    R.string.format_fist_last_name_info)) {

                // The save use case reads the fields again through getProfileModel when the view
                // model asks, rather than using the values checked here.
                profileViewModel.saveProfile(saveProfileUseCase());
            }
        }
    }

    /**
     * A null model leaves every field unchanged.
     */
    protected void populateWithData(ProfileModel model){
        if(model != null){
            mEmailTextView.setText(model.getEmail());

            mDisplayNameEditText.setText(model.getDisplayName());
            mFirstNameEditText.setText(model.getFirstName());
            mLastNameEditText.setText(model.getLastName());

            // Postal code and phone are displayed through the same formatters that the focus
            // listeners apply.
            mPostalCodeEditText.setText(StringHelper.formatPostalCode(model.getPostalCode()));
            mPhoneEditText.setText(StringHelper.formatPhoneNumber(model.getPhone()));

            mPromotionAlertsToggle.setChecked(model.isPromotionAlertsChecked());
            mThirdPartyUpdatesToggle.setChecked(model.isThirdPartyUpdatesChecked());
        }
    }

    private boolean unsavedDataExist() {
        // The current field state, or null when no profile has been loaded, is compared with the
        // view model's loaded data.
        return profileViewModel.unsavedDataExists(getProfileModel());
    }

    private void warnUserDataIsUnsaved() {
        // The dialog appears only when the fields differ from the loaded data; otherwise the
        // screen closes at once.
        if (unsavedDataExist()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131887592);
            builder.setMessage(ATApp.getApp().getResources().getString(R.string.unsaved_confirmation));
            builder.setCancelable(true);

            builder.setPositiveButton(R.string.save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Save runs the full validation. If validation fails, the dialog is
                            // already dismissed and the screen stays open showing the error.
                            saveAccountProfile();
                        }
                    });

            // A neutral button with a null listener just dismisses the dialog and leaves the user
            // on the screen with their edits.
            builder.setNeutralButton(2131886236, null);

            builder.setNegativeButton(R.string.dont_save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Don't-save closes the screen and drops the edits.
                            finish();
                        }
                    });

            builder.show();

        } else {
            finish();
        }
    }

    private SaveProfileUseCase saveProfileUseCase() {
        // A new use case is built for each save. The activity is handed over in a weak reference,
        // so holding the use case does not keep the activity alive.
        return new SaveProfileUseCase() {
            @NonNull
            @Override
            public WeakReference<Activity> getActivity() {
                WeakReference<Activity> act = new WeakReference<Activity>(SSOAccountProfileActivity.this);
                return act;
            }

            @Override
            public ProfileModel getProfileModel() {
                return SSOAccountProfileActivity.this.getProfileModel();
            }

            @Override
            public void onSuccess() {
                AndroidUtils.showToastInCenter(SSOAccountProfileActivity.this,
                        R.string.saved,
                        Toast.LENGTH_SHORT);

                // On success the screen closes after the toast. On failure the message is shown
                // and the screen stays open so the user can retry.
                finish();
            }

            @Override
            public void onFailure(@NonNull String message) {
                AndroidUtils.showToastInCenter(SSOAccountProfileActivity.this,
                        message,
                        Toast.LENGTH_LONG);
            }

        };
    }

    private GetProfileUseCase getProfileUseCase() {
        // The view model drives these callbacks during a load: onLoading first, then one of
        // onFinish, onCancelled or onFailure.
        return new GetProfileUseCase() {
            @NonNull
            @Override
            public WeakReference<Activity> getActivity() {
                return new WeakReference<Activity>(SSOAccountProfileActivity.this);
            }

            @Override
            public void onFinish(ProfileModel model) {
                // mDataLoaded is set before show(), so show() asks to hide the indicator; this
                // repeats the hide request in case the one just before was ignored while the view
                // model still reported the load as running.
                SSOAccountProfileActivity.this.updateUI(model);
                showBusyCursor(false);
                mDataLoaded = true;
                show();
            }

            @Override
            public void onCancelled() {
                // Cancelling only hides the indicator; mDataLoaded and the fields are not touched.
                showBusyCursor(false);
            }

            @Override
            public void onLoading() {
                // A new load marks the data as not loaded, so show() keeps the progress view up
                // until onFinish.
                mDataLoaded = false;
            }

            @Override
            public void onFailure(@NonNull String message) {
                // A failed load only shows the message; the indicator and mDataLoaded are left as
                // they are.
                AndroidUtils.showToastInCenter(SSOAccountProfileActivity.this,
                        message,
                        Toast.LENGTH_SHORT);

            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks are routed by view id. Terms of use and advanced settings always run,
        // change-password runs only while controls are enabled, and the back icon runs the
        // unsaved-changes check.
        if (id == R.id.ssoAccountProfileLinkTermsOfUseTextView) {
            AppHelper.startTermsOfUseWebViewActivity(this);
        } else if (id == R.id.ssoAccountProfileChangePasswordButton) {
            if (mGuiItemsEnabled) {
                changePassword();
            }
        } else if (id == R.id.ssoAccountProfileAdvancedSettingsButton) {
            advancedSettings();
        } else if (id == R.id.actionBarIcon) {
            warnUserDataIsUnsaved();
        }
    }

    private ProfileModel getProfileModel() {
        // With no loaded profile this returns null, and that null is what unsavedDataExists and
        // the save use case receive.
        if (profileViewModel.getProfileExistingData() == null) {
            return null;
        }

        // Email and account type come from the loaded data rather than from the views, because
        // this screen does not edit them.
        String email = profileViewModel.getProfileExistingData().getEmail();
        String accountType = profileViewModel.getProfileExistingData().getAccountType();

        String displayName = mDisplayNameEditText.getText().toString().trim();
        String firstName = mFirstNameEditText.getText().toString().trim();
        String lastName = mLastNameEditText.getText().toString().trim();


        String postalCode = mPostalCodeEditText.getText().toString().trim();
        // Running the postal code through the focus listener's formatter gives the same result
        // whether or not the user has left the field yet.
        postalCode = StringHelper.formatPostalCode(postalCode);

        String phone = mPhoneEditText.getText().toString().trim();
        // Phone uses the view model's getPhoneFormat, not the StringHelper formatter that the
        // phone field's focus listener applies.
        phone = profileViewModel.getPhoneFormat(phone);

        boolean promotionAlertsChecked = mPromotionAlertsToggle.isChecked();
        boolean thirdPartyUpdatesChecked = mThirdPartyUpdatesToggle.isChecked();

        return new ProfileModel(email, accountType, displayName, firstName, lastName,
                postalCode, phone, promotionAlertsChecked, thirdPartyUpdatesChecked);
    }

    private void advancedSettings() {
        // The advanced settings screen is opened through SessionTracker rather than by calling
        // startActivity directly.
        Intent advancedSettingsIntent = new Intent(this, SSOAdvancedSettingsActivity.class);
        SessionTracker.startActivity(this, advancedSettingsIntent);
    }
}

/*
 * Shows the screen that follows a successful SSO registration and lets the user continue, resend
 * the activation email or contact support. onCreate wires all three buttons to this activity's
 * onClick and builds the support button label from string resources. It reads the address from the
 * launching intent's "SSOUserEmail" extra into mEmail. That value decides whether the resend
 * button is shown and is what onClick later passes to SSOHelper. Analytics and user feedback
 * events are sent in both onStart and onCreate.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.util.SSOHelper;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class SSORegistrationSuccessfulActivity extends BaseATAppCompatActivity implements View.OnClickListener {

    private String mEmail;

    @Override
    protected void onStart() {

        // These events go out before super.onStart() on every start, so coming back to this screen
        // counts as another view.
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ViewMyGarageScreen(AnalyticsMyGarageScreen.REGISTER_SUCCESS));
        UserFeedbackCore.INSTANCE.sendEvent(this, UserFeedbackEvent.ViewPage);

        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_registration_successful);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, false, false);
        }

        findViewById(R.id.ssoRegistrationSuccessfulContinueButton).setOnClickListener(this);
        Button resendActivationEmailButton = (Button) findViewById(R.id.ssoRegistrationSuccessfulResendActivationEmailButton);
        resendActivationEmailButton.setOnClickListener(this);

        Button mContactSupport = (Button) findViewById(R.id.ssoRegistrationSuccessfulContactSupportButton);

        mContactSupport.setOnClickListener(this);
        Resources r = ATApp.getApp().getResources();
        // The support address resource is substituted into the contact_support_email format, and
        // the result becomes the button label.
        String formatted = r.getString(R.string.contact_support_email, r.getString(R.string.support_email_address));
        mContactSupport.setText(formatted);

        Bundle extras = getIntent().getExtras();
        // With no extras, mEmail stays null and is handled as empty below.
        if (extras != null) {
            mEmail = extras.getString("SSOUserEmail");
        }

        // A missing or empty address hides the resend button, so onClick's resend branch can only
        // be reached with an address.
        if (StringHelper.isEmpty(mEmail)) {
            resendActivationEmailButton.setVisibility(View.GONE);
        } else {
            TextView ssoRegistrationSuccessfulEmailSentToTextView = (TextView) findViewById(R.id.ssoRegistrationSuccessfulEmailSentToTextView);
            // The address is inserted into the sso_successful_registration_title format so the
            // user sees where the email went.
            ssoRegistrationSuccessfulEmailSentToTextView.setText(ATApp.getApp().getResources().getString(R.string.sso_successful_registration_title, mEmail));
            resendActivationEmailButton.setVisibility(View.VISIBLE);
        }
        // Sent on every onCreate, including when the activity is recreated, unlike the onStart
        // events, which also fire on each return.
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.AccountRegistrationSuccess());
        ATAnalytics.getViewMetricsInstance().trackView(ATAnalytics.IViewTracker.ScreenName.fromAnalyticScreenName("/register/success"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The three buttons share this listener, so the branch is chosen by view id. Continue just
        // closes the screen.
        if (id == R.id.ssoRegistrationSuccessfulContinueButton) {
            finish();
        } else if (id == R.id.ssoRegistrationSuccessfulResendActivationEmailButton) {
            SSOHelper.resendActivationEmail(this, mEmail);
        } else if (id == R.id.ssoRegistrationSuccessfulContactSupportButton) {
            AppHelper.sendFeedbackEmailToSupport(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is passed on only after super has written into it, so the size check sees the
        // complete saved state.
        AndroidUtils.reportLargeBundleIfNeeded(outState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Always answers false.
     */
    public boolean shouldHandleAuthenticationFailure() {
        return false;
    }

}

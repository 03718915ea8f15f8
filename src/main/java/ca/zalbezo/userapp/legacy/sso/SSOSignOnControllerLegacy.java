/*
 * Runs a sign-on screen by wiring the email sign-on button and the terms-of-use link found in the
 * given view. The email flow starts an activity for result with request code 2008; a result of
 * 4000 for that request routes the user on according to screenOpenedBy. Session data lives in
 * SSODataManager, and it is cleared whenever the stored garage state is not legacy mode, both at
 * construction and on every isSignedIn call. Sign-out asks for confirmation, cancels
 * notifications, clears the session, sends an analytics event and refreshes through ssoInterface
 * if the activity is still alive.
 */
package ca.zalbezo.userapp.legacy.sso;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.ui.helper.BaseATActivityHelper;
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity;
import ca.zalbezo.userapp.legacy.ui.phone.SSOEmailSignOnActivity;
import ca.zalbezo.userapp.util.stores.UserAccountSharedPrefs;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

public class SSOSignOnControllerLegacy implements SSOSignOnController {

    private Button ssoEmailButton;
    private SSODataManager dataManager;
    private Activity activity;
    private View view;
    private TextView termsOfUseTextView;
    private SSODataManager.SsoScreenOpenedBy screenOpenedBy;
    private SSOInterface ssoInterface;

    public SSOSignOnControllerLegacy(Activity activity, View view, Bundle savedInstanceState,
                                     SSODataManager.SsoScreenOpenedBy screenOpenedBy, SSOInterface ssoInterface) {
        this.activity = activity;
        this.view = view;
        this.screenOpenedBy = screenOpenedBy;
        this.ssoInterface = ssoInterface;
        dataManager = new SSODataManager(ATApp.getApp(), true);
        initViews(savedInstanceState);
    }

    /**
     * Clears the session before the screen is refreshed, so the refresh sees a signed-out user.
     * The analytics event is sent even when the activity is already destroyed; only the refresh is
     * skipped.
     */
    private void handleLogoutSuccess() {
        clearSsoSession();
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.LogoutSuccess(AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId()));

        if (!BaseATActivityHelper.isActivityDestroyed(activity))
            refreshSsoScreen();
    }

    private void launchEmailSignOn() {
        Intent intent = new Intent(activity, SSOEmailSignOnActivity.class);
        Bundle data = new Bundle();

        intent.putExtras(data);
        // The request code 2008 must match the check in onActivityResult, or a finished sign-on is
        // ignored.
        activity.startActivityForResult(intent, 2008);
    }

    private void initViews(Bundle savedInstanceState) {
        // Runs before any view is wired, so a non-legacy garage state always opens this screen
        // with the session already cleared.
        if (isNotLegacyGarageMode()) {
            clearSsoSession();
        }
        ssoEmailButton = (Button) view.findViewById(R.id.sso_email_btn);
        ssoEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEmailSignOn();
            }
        });

        termsOfUseTextView = (TextView) view.findViewById(R.id.ssoAccountProfileLinkTermsOfUseTextView);
        termsOfUseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsOfUse();
            }
        });
    }

    /**
     * A new UserAccountSharedPrefs is read on each call, so the result follows the currently
     * stored value.
     */
    private boolean isNotLegacyGarageMode() {
        UserAccountSharedPrefs userAppStore = new UserAccountSharedPrefs(activity);
        return !(userAppStore.isMyGarageLastStateInLegacyMode());
    }

    private void refreshSsoScreen() {
        if (ssoInterface != null) {
            ssoInterface.refreshSSOScreen(true);
        }
    }

    /**
     * Not a pure query: outside legacy mode every call clears the stored user data and sessions
     * and returns false. Only in legacy mode does SSODataManager.isSSOUser decide.
     */
    @Override
    public boolean isSignedIn() {
        if (isNotLegacyGarageMode()) {
            clearSsoSession();
            return false;
        }
        return SSODataManager.isSSOUser();
    }

    @Override
    public void redirectScreensOnSignedIn(boolean fromTermsAndConditionPage) {
        Bundle args = new Bundle();
        switch (screenOpenedBy) {
            case STARTING_APP:
                if (fromTermsAndConditionPage) {
                    args.putInt("LoadTab", 1);
                }
                AndroidUtils.startActivityClearTop(activity, MainTabsActivity.class, args);
                break;
            case GARAGE_FUNCIONS:
                break;
            case GARAGE_TAB:
                if (ssoInterface != null) {
                    ssoInterface.refreshSSOScreen(true);
                }
                // Returns early, so in the GARAGE_TAB case the activity stays open and no result
                // is set.
                return;
            default:
                AndroidUtils.startActivityClearTop(activity, MainTabsActivity.class, args);
                break;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void signOut() {
        if (SSODataManager.isSSOUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(2131887592);
            builder.setMessage(R.string.sign_out_confirmation);
            builder.setPositiveButton(R.string.sign_out, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    NotificationManager notificationManager = (NotificationManager) ATApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancels every notification this app has posted, not only those tied to the
                    // session.
                    notificationManager.cancelAll();

                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_sso", "ssoSignOut - signing out");
                    }
                    handleLogoutSuccess();
                }
            });
            builder.setNegativeButton(2131886236, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    private void clearSsoSession() {
        dataManager.clearUserDataAndSessions();
    }

    private void openTermsOfUse() {
        AppHelper.startTermsOfUseWebViewActivity(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4000 for request 2008 redirects, and it passes true, so a STARTING_APP
        // screen opens MainTabsActivity with LoadTab 1. Any other result leaves the screen as it
        // is.
        if (requestCode == 2008 && resultCode == 4000) {
            redirectScreensOnSignedIn(true);
        }
    }
}

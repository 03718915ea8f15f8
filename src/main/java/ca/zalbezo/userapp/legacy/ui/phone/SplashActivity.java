/*
 * Starts app initialization and keeps the splash screen up until this activity ends. An
 * ApplicationInitializationHandler watching the lifecycle calls back when initialization is done.
 * The callback opens MainTabsActivity with every extra of this intent plus the from-splash flag,
 * then finishes.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.content.Intent;
import android.os.Bundle;

import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.modules.applicationinitialization.ApplicationInitializationHandler;
import ca.zalbezo.userapp.modules.applicationinitialization.services.SplashScreenManager;
import ca.zalbezo.utils.constants.android.SplashActivityKt;

/**
 * Launcher: keeps the splash screen up while the app initializes, then either the deep link
 * processors route the intent's link or the main tabs open.
 */
public class SplashActivity extends BaseATAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreenManager splashScreenManager = new SplashScreenManager(this);
        splashScreenManager.installSplashScreen();
        super.onCreate(savedInstanceState);
        ((TraderApplication) getApplication()).init();
        splashScreenManager.lockSplashScreenUntilEndOfActivity();
        getLifecycle().addObserver(new ApplicationInitializationHandler(this, () -> {
            openMainTabs();
            // The callback is a Kotlin function type, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        }));
    }

    private void openMainTabs() {
        Intent intent = new Intent(this, MainTabsActivity.class);
        if (getIntent().getExtras() != null) {
            // Extras are copied only when present, so a plain launch adds nothing.
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra(SplashActivityKt.IS_FROM_SPLASH_SCREEN, true);
        SessionTracker.startActivity(this, intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }
}

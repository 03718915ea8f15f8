/*
 * Each lifecycle callback calls the framework first and then the matching delegate method, so the
 * delegate always sees the activity already in its new state. The delegate is built once per
 * activity and calls back through the overrides below for the force-update dialog.
 */
package ca.zalbezo.userapp.legacy.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ca.zalbezo.android.BaseATActivityDelegate;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment;

/**
 * Base of the app's AppCompat activities: runs the shared AT activity delegate (session tracking,
 * image cache upkeep, the mandatory-update prompt) through the activity lifecycle.
 */
public class BaseATAppCompatActivity extends AppCompatActivity {

    protected final BaseATActivityDelegate mDelegate = new BaseATActivityDelegate(this) {
        @Override
        public void handleForceUpdateApp(Intent intent) {
            openForceUpdateDialog();
        }

        @Override
        public void handleAppResumeStatusOnStart(SessionTracker.AppResumeStatus status) {
        }

        @Override
        public void openForceUpdateDialog() {
            // Skipped while the activity is not resumed, so no dialog is raised over a screen that
            // is not in front.
            if (isActivityResumed()) {
                UpdateAppDialogFragment.showMandatoryUpdateDialog(BaseATAppCompatActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDelegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }
}

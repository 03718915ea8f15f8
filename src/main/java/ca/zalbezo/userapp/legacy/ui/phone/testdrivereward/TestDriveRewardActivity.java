/*
 * Shows the test drive reward screen by placing a TestDriveRewardFragment, built from the intent
 * extras, into the placeholder layout and attaching it at once. The action bar gets its title and
 * the indeterminate progress indicator is hidden. The back press is ignored while the fragment
 * reports that an accept-offer request is being sent.
 */
package ca.zalbezo.userapp.legacy.ui.phone.testdrivereward;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.testdrivereward.TestDriveRewardFragment;
import ca.zalbezo.utils.ApplicationUtils;

/**
 * This activity contains the test drive reward screen.
 */
public class TestDriveRewardActivity extends BaseATAppCompatActivity {

    private TestDriveRewardFragment mTestDriveRewardFragment;
    private FragmentManager mFragmentManager;

    private void handleBackPressed() {
        ApplicationUtils.handleBackPressed(this, () -> {
            // While isSendingAcceptOffer returns true, the press is swallowed and the activity
            // stays open. When there is no fragment, the activity simply finishes.
            if (mTestDriveRewardFragment == null || !mTestDriveRewardFragment.isSendingAcceptOffer()) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws an exception.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_fragment_placeholder);

        mFragmentManager = getSupportFragmentManager();

        if(mTestDriveRewardFragment == null) {
            mTestDriveRewardFragment = TestDriveRewardFragment.newInstance(getIntent().getExtras());
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_placeholder, mTestDriveRewardFragment);
        transaction.commit();
        // Runs the commit synchronously so the fragment is attached before onCreate continues to
        // the action bar setup.
        mFragmentManager.executePendingTransactions();

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.test_drive_reward);
            setProgressBarIndeterminateVisibility(false);
        }

        handleBackPressed();
    }
}

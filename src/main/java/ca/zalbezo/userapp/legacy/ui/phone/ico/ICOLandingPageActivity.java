/*
 * Shows the instant cash offer landing page. On each creation it records an impression and a
 * page-view feedback event. It sets up the titled action bar when one exists and swaps an
 * ICOLandingPageFragment, built from the intent extras, into the placeholder. The back press and
 * the Up/Home item both reach the same callback, which reports RESULT_CANCELED to the caller and
 * finishes.
 */
package ca.zalbezo.userapp.legacy.ui.phone.ico;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.IcoTrackingHelper;
import ca.zalbezo.userapp.ico.fragment.ICOLandingPageFragment;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.utils.ApplicationUtils;

public class ICOLandingPageActivity extends BaseATAppCompatActivity {
    private Fragment mFragment;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        // Runs on every onCreate, so a recreated activity reports the impression and the view
        // event again.
        IcoTrackingHelper.INSTANCE.trackImpressionIcoLandingPage();
        UserFeedbackCore.INSTANCE.sendEvent(this, UserFeedbackEvent.ViewPage);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(ca.zalbezo.ico.R.string.instant_cash_offer);
        }

        mFragmentManager = getSupportFragmentManager();
        showFragment();

        handleBackPressed();

    }

    /**
     * Sets RESULT_CANCELED before finishing, so the caller receives a cancelled result on every
     * back exit.
     */
    private void handleBackPressed() {
        ApplicationUtils.handleBackPressed(this, () -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Routes Up through the dispatcher instead of calling finish directly, so the
                // registered back callback runs and both exits return the same result.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates mFragment lazily from all intent extras and reuses it on later calls. The replace
     * call drops whatever fragment the placeholder holds, and executePendingTransactions attaches
     * the new one before this method returns.
     */
    public void showFragment() {
        if( mFragment == null ) {
            mFragment = ICOLandingPageFragment.newInstance(getIntent().getExtras());
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_placeholder, mFragment);
        transaction.commit();
        mFragmentManager.executePendingTransactions();
    }

}

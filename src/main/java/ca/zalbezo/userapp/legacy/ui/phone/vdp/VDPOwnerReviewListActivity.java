/*
 * Shows a VdpOwnerReviewListFragment, built from the intent extras, in a placeholder layout under
 * an action bar titled owner reviews with up navigation. The home button ends the current
 * OwnerReviewPageDataSource operation, then passes back through the dispatcher.
 */
package ca.zalbezo.userapp.legacy.ui.phone.vdp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.vdp.VdpOwnerReviewListFragment;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;

public class VDPOwnerReviewListActivity extends BaseATAppCompatActivity {

    private FragmentManager mFragmentManager;
    private VdpOwnerReviewListFragment mVdpOwnerReviewListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This activity has to be indeterminate progress bar
        requestWindowFeature (Window.FEATURE_INDETERMINATE_PROGRESS);

        // The window feature above is requested before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        // Setup fragment manager
        mFragmentManager = getSupportFragmentManager();
        // Runs on every onCreate, so after recreation a new fragment replaces any restored one.
        showVDPTransparencyFragment ();

        // Setup display on the ActionBar
        TraderApplication.setupActionBar(getResources(), getSupportActionBar(), true, true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.owner_reviews);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle button taps in the action bar
        if (item.getItemId () == android.R.id.home) {
            // destroy current data
            OwnerReviewPageDataSource.destroyCurrentOperation ();
            // Going through the dispatcher lets any registered back callbacks run.
            getOnBackPressedDispatcher().onBackPressed ();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showVDPTransparencyFragment () {
        // The fragment is reused only within this activity object; a new activity makes a new one.
        if (mVdpOwnerReviewListFragment == null) {
            mVdpOwnerReviewListFragment = VdpOwnerReviewListFragment.newInstance (getIntent().getExtras());
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        transaction.replace(R.id.fragment_placeholder, mVdpOwnerReviewListFragment);
        transaction.commit();

        // Runs the replace at once, so the fragment is attached before onCreate continues with the
        // action bar.
        mFragmentManager.executePendingTransactions();
    }

}

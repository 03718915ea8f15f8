/*
 * Hosts an AdMapFragment in the placeholder layout. The fragment is built from the launching
 * intent's extras and shown as soon as the activity is created.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.AdMapFragment;

/**
 * The Class AdMapActivity for displaying its individual fragments
 */
public class AdMapActivity extends BaseATAppCompatActivity {
    private FragmentManager mFragmentManager;
    private AdMapFragment mAdMapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);
        mFragmentManager = getSupportFragmentManager();

        showAdMapFragment();
    }

    public void showAdMapFragment() {
        if (mAdMapFragment == null) {
            // The fragment is created once, with the intent extras as its arguments, and later
            // calls reuse it.
            mAdMapFragment = AdMapFragment.newInstance(getIntent().getExtras());
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, mAdMapFragment);
        fragmentTransaction.commit();
        // Runs the queued replace right away, so the fragment is attached when this method returns
        // rather than on a later frame.
        mFragmentManager.executePendingTransactions();
    }
}

/*
 * Hosts the dealer inventory screen by placing a DealerPageFragment in the shared placeholder
 * layout and then setting up the action bar. onCreate sets the layout first because initFragment
 * needs the fragment_placeholder container inside it. It then passes the "IsOnTheLotBundle" intent
 * extra to the fragment and sets the title last. The Up/Home item closes the activity.
 */
package ca.zalbezo.userapp.legacy.ui.phone.dealerpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.dealerpage.fragment.DealerPageFragment;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;

/**
 * This activity displays all the inventory of the dealer.
 */

public class DealerPageActivity extends BaseATAppCompatActivity {

    private void initActionBar() {
        TraderApplication.setupActionBar(getResources(), getSupportActionBar(), true, true);
        setProgressBarIndeterminateVisibility(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.dealer_inventory);
    }

    /**
     * Adds the fragment only when the container is empty. After the activity is recreated, the
     * fragment manager has already restored the earlier instance, so this check avoids adding a
     * second copy. The bundle is null when the launching intent had no such extra, and it is
     * passed on as is.
     */
    private void initFragment(Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DealerPageFragment dealerPageFragment = (DealerPageFragment) fragmentManager.
                findFragmentById(R.id.fragment_placeholder);
        if ( dealerPageFragment == null ) {
            dealerPageFragment = DealerPageFragment.newInstance(bundle);
            transaction.add(R.id.fragment_placeholder, dealerPageFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("IsOnTheLotBundle");
        initFragment(bundle);
        initActionBar();
    }

    /**
     * Returns true without inflating any items, so the activity adds no entries of its own to the
     * options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                DealerPageActivity.this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Hosts the sell-my-items list fragment declared in its layout, under an action bar titled My
 * Garage. Unlike the saved-searches screen, the refresh menu item is inflated for every user, and
 * choosing it asks the fragment to reload its data. The home item finishes the activity. Any other
 * item goes to the base class.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage.fragment.SellMyItemsListFragment;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;

public class SellMyItemsActivity extends BaseATAppCompatActivity {

    private SellMyItemsListFragment mSellMyItemsFrag;

    @Override
    public void onCreate(Bundle state) {
        // This must come before setContentView, because window features cannot be requested once
        // content is added. The indicator is hidden again right after setup.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(state);
        setContentView(R.layout.activity_sell_my_items);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            Resources app = ATApp.getApp().getResources();
            actionBar.setTitle(app.getString(ca.zalbezo.my_garage.R.string.my_garage));
        }
        setProgressBarIndeterminateVisibility(false);
        // The fragment reference is taken from the inflated layout and kept for the refresh
        // action.
        mSellMyItemsFrag = (SellMyItemsListFragment) getSupportFragmentManager().findFragmentById(R.id.sell_my_items_fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.menu_refresh) {
            // Reloading is delegated entirely to the fragment. This needs the reference set in
            // onCreate.
            mSellMyItemsFrag.manuallyLoadData();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always inflated, so refresh is available regardless of the user's SSO status.
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}

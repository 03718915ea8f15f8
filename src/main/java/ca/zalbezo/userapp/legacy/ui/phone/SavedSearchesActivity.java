/*
 * Hosts the saved-searches list fragment declared in its layout, under an action bar titled My
 * Garage. A refresh menu item is offered only to SSO users, and choosing it asks the fragment to
 * reload its data. The home item closes the screen.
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
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.mygarage.savedsearchespage.fragment.SavedSearchesListFragment;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;

public class SavedSearchesActivity extends BaseATAppCompatActivity {

    private SavedSearchesListFragment mSearchesListFrag;

    @Override
    public void onCreate(Bundle state) {
        // Window features have to be requested before content is set, so this comes ahead of
        // setContentView. The progress indicator is then hidden at once.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(state);
        setContentView(R.layout.activity_saved_searches);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            Resources app = ATApp.getApp().getResources();
            actionBar.setTitle(app.getString(ca.zalbezo.my_garage.R.string.my_garage));
        }
        setProgressBarIndeterminateVisibility(false);
        // The fragment comes from the inflated layout rather than a transaction. It is kept so the
        // refresh item can call it.
        mSearchesListFrag = (SavedSearchesListFragment) getSupportFragmentManager().findFragmentById(R.id.saved_searches_fragment);
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Other users get an empty menu. Returning true still shows it, so menu_refresh can only
        // be chosen by an SSO user.
        if(SSODataManager.isSSOUser()){
            getMenuInflater().inflate(R.menu.refresh, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Home finishes this activity directly and returns true, so the base class never handles
        // that item.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        else if (itemId == R.id.menu_refresh) {
            // This relies on the fragment reference found in onCreate.
            mSearchesListFrag.manuallyLoadData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

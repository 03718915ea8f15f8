/*
 * Hosts the saved-vehicles list fragment from its layout. The activity runs in one of two modes,
 * chosen by the boolean extra "isFromPriceAlertView". That flag picks the action bar title, price
 * alerts or My Garage, and is passed to the fragment's setScreenName. Every touch event is
 * forwarded to the fragment's compare header controller before normal dispatch. The controller is
 * also told when the activity pauses.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.fragment.SavedVehiclesListFragment;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;

public class SavedVehiclesActivity extends BaseATAppCompatActivity {

    private SavedVehiclesListFragment mVehiclesListFrag;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Forwarding before super lets the controller see every touch, including those a child
        // view goes on to consume. It depends on mVehiclesListFrag having been set in onCreate.
        mVehiclesListFrag.getCompareHeaderController().dispatchTouchEvent(event);

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle state) {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(state);
        setContentView(R.layout.activity_saved_vehicles);
        boolean fromPriceAlertView = false;
        String title = "";
        Intent intent = getIntent();
        // With no intent or no extras the flag stays false, which gives the My Garage title.
        if (intent != null && intent.getExtras() != null) {
            fromPriceAlertView = intent.getBooleanExtra("isFromPriceAlertView", false);
        }
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
            actionBar.setDisplayShowTitleEnabled(true);
            Resources app = ATApp.getApp().getResources();
            // For example, an intent with isFromPriceAlertView=true gives the price_alerts title;
            // a missing or false extra gives my_garage.
            if (fromPriceAlertView) {
                title = app.getString(R.string.price_alerts);
            } else {
                title = app.getString(ca.zalbezo.my_garage.R.string.my_garage);
            }
            actionBar.setTitle(title);
        }
        setProgressBarIndeterminateVisibility(false);
        mVehiclesListFrag = (SavedVehiclesListFragment) getSupportFragmentManager().findFragmentById(R.id.saved_vehicles_list_fragment);
        if (mVehiclesListFrag != null) {
            // The fragment gets the same flag that chose the title, keeping its screen naming
            // consistent with the header.
            mVehiclesListFrag.setScreenName(fromPriceAlertView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The compare header controller is paused after the activity's own onPause has run.
        mVehiclesListFrag.getCompareHeaderController().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

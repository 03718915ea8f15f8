/*
 * Hosts a TextSellerLeadFragment for sending a text lead to a seller. The fragment gets the
 * vehicle, tracking info, ad location and contact controller source read from the intent. It is
 * created only when the placeholder holds none, so a recreated activity keeps the restored
 * fragment. The action bar send item forwards to the fragment's sendTextSellerLead. Back and the
 * home button close the screen only while no lead is being sent, after passing the fragment's user
 * feedback event to UserFeedbackEvent.
 */
package ca.zalbezo.userapp.legacy.ui.phone.vdp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.controller.ContactSellerButtonsController;
import ca.zalbezo.userapp.legacy.ui.fragment.vdp.TextSellerLeadFragment;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ApplicationUtils;

public class TextSellerLeadActivity extends BaseATAppCompatActivity {

/// Class members
    private ContactSellerButtonsController.Source mControllerSource;
    /**
     * Set in onCreate, either found or newly made; the menu, back and home handling all call it.
     */
    private TextSellerLeadFragment mTextSellerLeadFragment;
    private ATVehicle mVehicle;
    private ATAdTrackingInfo mAdTrackingInfo;
    private AdLocationHelper.AdLocation mAdLocation;

/// Private methods

    private void handleBackPressed() {
        // Gives ApplicationUtils a callback that closes only while no lead is sending. Before
        // finishing, it reports the fragment's feedback event.
        ApplicationUtils.handleBackPressed(this, () -> {
            if (!mTextSellerLeadFragment.isSendingTextLead()) {
                UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(this, mTextSellerLeadFragment.getUserFeedbackEvent());
                finish();
            }
        });
    }

/// public lifecycle overrides

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        // A window feature must be requested before setContentView.
        requestWindowFeature (Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView (R.layout.activity_text_seller_lead);

        // Init view attributes passing arguments from intent
        Bundle extras = getIntent().getExtras();

        // Required fields
        if (extras != null) {
            // With no extras, all four fields stay null and are passed as nulls to newInstance.
            mVehicle = Api33Kt.serializable(extras, "extra_vehicle", ATVehicle.class);
            mAdTrackingInfo = Api33Kt.serializable(extras, "ATAdTrackingInfo", ATAdTrackingInfo.class);
            mAdLocation = Api33Kt.serializable(extras, "ATAdLocation", AdLocationHelper.AdLocation.class);
            mControllerSource = Api33Kt.serializable(extras, "ContactSellerControllerSource", ContactSellerButtonsController.Source.class);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // After recreation the fragment manager has already restored the fragment here, so a
        // second one is not added.
        mTextSellerLeadFragment = (TextSellerLeadFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);

        if (mTextSellerLeadFragment == null) {
            mTextSellerLeadFragment =
                    TextSellerLeadFragment.newInstance(
                        mVehicle,
                        mAdTrackingInfo,
                        mAdLocation,
                        mControllerSource);

            transaction.add(R.id.fragment_placeholder, mTextSellerLeadFragment);
            // The transaction begun above is committed only when a new fragment was added.
            transaction.commit();
        }

        // Setup display on the ActionBar
        TraderApplication.setupActionBar (getResources (), getSupportActionBar (), true, true);
        getSupportActionBar ().setDisplayShowTitleEnabled (true);
        getSupportActionBar ().setTitle (R.string.text_seller);

        // The indeterminate progress bar starts hidden.
        setProgressBarIndeterminateVisibility (false);

        // Called once from onCreate to set up back handling for this activity.
        handleBackPressed ();
    }

@Override
@SuppressLint("AlwaysShowAction")
public boolean onCreateOptionsMenu (Menu menu) {
    // Returning false while a lead is sending hides the menu, so the send item cannot be tapped
    // again.
    if (mTextSellerLeadFragment.isSendingTextLead ()) {
        return false;
    }
    MenuItem menuItem = menu.add (Menu.FIRST, R.id.menu_ad_detail_text_seller_lead, 0,
        ATApp.getApp ().getResources ().getString (R.string.text_seller));
    menuItem.setIcon (R.drawable.send);
    menuItem.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Handle button taps in the action bar
    int id = item.getItemId();

    if (id == android.R.id.home) {
        // While sending, home is consumed but does nothing, matching the back handling.
        if (mTextSellerLeadFragment.isSendingTextLead()) {
            return true;
        } else {
            UserFeedbackEvent.Companion.handleUserFeedbackEventInClosingActivity(this, mTextSellerLeadFragment.getUserFeedbackEvent());
            finish();
            return true;
        }
    } else if (id == R.id.menu_ad_detail_text_seller_lead) {
        mTextSellerLeadFragment.sendTextSellerLead();
        return true;
    } else {
        return super.onOptionsItemSelected(item);
    }
}

}

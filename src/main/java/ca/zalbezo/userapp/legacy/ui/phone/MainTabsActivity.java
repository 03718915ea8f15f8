/*
 * Hosts one MainTabsFragment in a placeholder container and forwards new intents, activity
 * results, back presses and touch events to it. On creation it commits that fragment synchronously
 * and runs the launch popup logic. It then acts on a saved-search or saved-ad extra from the
 * launching intent and removes that extra. It also serves the location module as its UI: it lazily
 * builds and caches a LocationViewModel, opens a place input dialog and shows error dialogs,
 * keeping the latest one in mErrorDialog, which onResume also passes to the reminder prompt.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zalbezo.location.ILocationUi;
import ca.zalbezo.location.LocationServiceProvider;
import ca.zalbezo.location.LocationViewModel;
import ca.zalbezo.location.dialog.LocationInputDialog;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.helper.LocalNotificationHelper;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.MainTabsFragment;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicManager;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicManagerHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.PermissionManager;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.whatsnew.WhatsNewManager;

/**
 * The main activity shows multiple tabs to the customer.
 */
public class MainTabsActivity extends BaseATAppCompatActivity implements ILocationUi {

    public static final String TAG = "MainTabsActivity";

    /**
     * Latest error dialog; showErrorDialog dismisses it before assigning a new one.
     */
    private AlertDialog mErrorDialog;

    private FragmentManager mFragmentManager;
    /**
     * Created once by showMainTabFragment during onCreate; every forwarded callback goes to this
     * instance.
     */
    private MainTabsFragment mMainTabsFragment;
    /**
     * Created on the first openPlaceInput call and reused after that, so only the place passed
     * that first time reaches getInstance.
     */
    private LocationInputDialog mLocationDialog;

    /**
     * Cached by getLocationViewModel; it stays null if creation throws, so the next call tries
     * again.
     */
    private LocationViewModel locationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_placeholder);

        mFragmentManager = getSupportFragmentManager();
        // Must run before the intent extras are read below, because the saved-search branch calls
        // doSearch on mMainTabsFragment.
        showMainTabFragment();

        // The popup rules load, then decide what shows on this launch; with none due, what's new may show.
        PopupLogicManager.init();
        PopupLogicManagerHelper.handlePopupLogic(this, TraderApplication.isColdStart(), false, false,
                () -> WhatsNewManager.INSTANCE.showWhatsNew(this, mFragmentManager, this));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // savedSearchParam wins when both extras are present; savedAdParam is only checked
                // when it is absent.
                if (bundle.containsKey("savedSearchParam")) {
                    FirebaseAnalyticsHelper.trackEvent(FirebaseAnalyticsConst.ScreenName.push_notiifcation.name(), FirebaseAnalyticsConst.EventMethod.saved_search_open.name(), "");
                    String searchParamStr = bundle.getString("savedSearchParam");
                    if (StringHelper.isNotEmpty(searchParamStr)) {
                        // The JSON string becomes search parameters, and the results are sorted by
                        // CreatedDateDesc.
                        SearchParameters searchParameters = SearchParameters.fromJSONStr(searchParamStr);
                        mMainTabsFragment.doSearch(searchParameters, SearchParameterKeys.SortSearchKey.CreatedDateDesc);
                    }
                    // The extra is removed even when its string was empty, and the intent is set
                    // again so later getIntent reads do not repeat the push action.
                    intent.removeExtra("savedSearchParam");
                    setIntent(intent);
                } else if (bundle.containsKey("savedAdParam")) {
                    FirebaseAnalyticsHelper.trackEvent(FirebaseAnalyticsConst.ScreenName.push_notiifcation.name(), FirebaseAnalyticsConst.EventMethod.price_drop_open.name(), "");
                    // A missing or null vehicle is only logged; no details screen opens.
                    ATVehicle nVehicle = (ATVehicle) bundle.getSerializable("savedAdParam");
                    if (nVehicle != null) {
                        AppHelper.startAdDetailsActivity(this, AdLocationHelper.AdLocation.NOT_SPECIFIED, nVehicle, 0);
                    } else {
                        ATLog.w("fcm", "fcm gives null vehicle.");
                    }
                    intent.removeExtra("savedAdParam");
                    setIntent(intent);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before forwarding, so getIntent returns this newest intent instead of
        // the launch intent.
        setIntent(intent);
        mMainTabsFragment.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The base class handles the result first, then the fragment gets the same request code,
        // result code and intent.
        mMainTabsFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the check covers everything the base class saved as well.
        AndroidUtils.reportLargeBundleIfNeeded(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Client settings and remote config are refreshed on every resume, not only at launch.
        MobileClientSettings.referesh(getApplicationContext());
        FirebaseRemoteConfigHelper.fetchRemoteConfigs();
        // Asks once, after the third search, for the local reminder (the alarm needs the consent).
        LocalNotificationHelper.showLocalNotificationDialog(this, mErrorDialog);
    }

    @Override
    public void onDestroy() {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v(ATLog.TAG, "Closing Trader app " + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.SDK_INT + ".");
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment consumed the press; otherwise the default back handling
        // runs.
        if (mMainTabsFragment != null && mMainTabsFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A false result means PermissionManager did not handle this request code; only then does
        // the base class get it.
        if (!PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Hide the keyboard when touching outside the focused EditText.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only a touch-down while an EditText holds focus is checked; for example, an EditText
            // visible at (0,100)-(1080,250) and a tap at (500,400) fall outside, so the keyboard
            // is hidden.
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // Focus moves to the root view first, so the EditText gives up focus before
                    // the keyboard is hidden.
                    getWindow().getDecorView().getRootView().requestFocus();
                    AndroidUtils.requestHideKeyboardOnCurrentFocusView(this);
                }
            }
        }

        if (mMainTabsFragment != null) {
            // The fragment sees every event, but its result is ignored; the return value comes
            // from the normal activity dispatch.
            mMainTabsFragment.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    private void showMainTabFragment() {
        if (mMainTabsFragment == null) {
            // The launching intent's extras become the fragment's arguments; later calls reuse the
            // existing instance.
            mMainTabsFragment = MainTabsFragment.newInstance(getIntent().getExtras());
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_placeholder, mMainTabsFragment);
        // commitNow runs the transaction synchronously, so the fragment is attached when onCreate
        // continues.
        fragmentTransaction.commitNow();
    }

    @Override
    public LocationViewModel getLocationViewModel() {
        if (locationViewModel == null) {
            try {
                // The AndroidMPC remote config flag is passed to the provider; any exception is
                // printed and null is returned.
                locationViewModel = LocationServiceProvider.getLocationViewModel(this, FirebaseConfigEnum.AndroidMPC.getBoolean());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return locationViewModel;
    }

    @Override
    public void openPlaceInput(SearchLocation searchLocation) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        String place = null;
        // When the search uses the current location, place stays null, so the dialog gets no place
        // text.
        if (!searchLocation.useCurrentLocation()) {
            place = searchLocation.getPlace();
        }

        if (mLocationDialog == null) {
            mLocationDialog = LocationInputDialog.getInstance(place);
        }

        // Cancelable and frameless Holo Light styling are set on every call, before the dialog is
        // shown under the tag "dialog".
        mLocationDialog.setCancelable(true);
        mLocationDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        mLocationDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showErrorDialog(final String message) {
        if (isFinishing()) {
            return;
        }

        // Any earlier error dialog is closed first, so only the newest one stays on screen.
        AlertDialogHelper.dismissDialog(mErrorDialog);

        Resources rs = getResources();

        // A case-insensitive match on the auth_error or location_no_network text chooses the
        // two-button dialog that links to location settings; any other message gets a single OK
        // button.
        if (rs.getString(R.string.auth_error).equalsIgnoreCase(message) || rs.getString(ca.zalbezo.utils.android.R.string.location_no_network).equalsIgnoreCase(message)) {
            mErrorDialog = AlertDialogHelper.showDialog(this, rs.getString(R.string.dialog_title), message, true, rs.getString(ca.zalbezo.location.R.string.location_setting), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK starts the system location settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, rs.getString(ca.zalbezo.utils.android.R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null, null);
        } else {
            mErrorDialog = AlertDialogHelper.showDialog(this, R.string.dialog_title, message, true, R.string.ok_button);
        }
    }
}

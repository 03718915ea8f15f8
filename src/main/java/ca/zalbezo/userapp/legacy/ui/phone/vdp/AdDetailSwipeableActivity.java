/*
 * Shows search-result vehicle ads as swipeable pages. Each page is a VDPTransparencyFragment built
 * from the shared search controller's list, with swipe pro ads mixed in and a trailing loading
 * page while more results exist. onCreate reads the search parameters, ad location and starting
 * vehicle from the intent, asks the controller for the starting position and resets its swipe pro
 * state, all before the adapter is built. Between onResume and onPause the activity is the
 * controller's result callback and the pager's page listener. Each result or data change calls the
 * adapter's notifyDataSetChanged, which recomputes the page count. Page selections send swipe
 * analytics, update the controller position and record the first swipe in shared preferences.
 */
package ca.zalbezo.userapp.legacy.ui.phone.vdp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsSwipeDirection;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.fragment.LoadingFragment;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce;
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTransparencyViewModel;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.PermissionManager;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.constants.UserAppConstants;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Activity that shows ViewPager. This is used for swiping between ad to have a Quick view of an ad.
 */
@Instrumented
public class AdDetailSwipeableActivity extends BaseATAppCompatActivity implements IPaginateCallback<ATVehicle>,
        ViewPager.OnPageChangeListener {

    /**
     * Key under which onSaveInstanceState stores mCurrentPosition and onRestoreInstanceState reads
     * it back.
     */
    private static final String KEY_CURRENT_POSITION = "crr_position";

    /*package*/ ViewPager mPager;
    /*package*/ SwipeableAdDetailsPagerAdapter mAdapter;
    private SearchParameters mSearchParam;

    private MasterSearchController mMasterSearchController;
    /**
     * Read from preferences when the activity object is created, so it stays true until some page
     * other than 0 has been selected. showWiggleDialog clears it.
     */
    private boolean mShowSwipeWiggle = !UserAppSharedPref.wasVdpSwiped(ATApp.getApp());

    /**
     * One loading page, reused by getItem for every request at the loading position. onDestroy
     * nulls it.
     */
    private LoadingFragment mLoadingFragment;
    /**
     * Last selected page, used as the swipe origin. It starts at 0, not at the initial ad
     * position, and changes only in onPageSelected or from saved state.
     */
    private int mCurrentPosition = 0;

    private AdLocationHelper.AdLocation mAdLocation;

    private VdpTransparencyViewModel mVdpTransparencyViewModel;

    /**
     * Pager adapter that mixes search result ads with swipe pro ads and a trailing loading page.
     */
    public class SwipeableAdDetailsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Swipe pro vehicles keyed by pager position. In getItem, once a position has taken a
         * vehicle from the controller, later pages at that position reuse it instead of taking
         * another.
         */
        private SparseArray<ATVehicle> cachedVehicles;
        private int pageCount = 0;
        private int swipeProAdCount = 0;

        @Override
        public int getItemPosition (Object object) {
            // POSITION_NONE makes each notifyDataSetChanged treat every existing page as removed,
            // so all pages are rebuilt from current controller data.
            return PagerAdapter.POSITION_NONE;
        }

        @SuppressLint("WrongConstant")
        public SwipeableAdDetailsPagerAdapter (FragmentManager fragmentManager) {
            // With this behaviour the pager keeps calling setUserVisibleHint on pages; handleError
            // reads that hint from the loading fragment.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);

            cachedVehicles = new SparseArray<>();
            // The swipe pro count must be read first, because updatePageCount adds it in.
            updateSwipeProAdCount ();
            updatePageCount ();
        }

        /**
         * The loading page sits at the last index, less any swipe pro ads not covered by
         * swipeProOffset. Example: pageCount 13 and swipeProAdCount 2; offset 2 gives loading at
         * 12, offset 1 gives loading at 11.
         */
        private boolean isLoadingPosition (int position, int swipeProOffset) {
            return position == pageCount - 1 - (swipeProAdCount - swipeProOffset);
        }

        private void updatePageCount () {
            int adCount = mMasterSearchController.getVehiclesForVdpList ().size ();
            int hasMoreResult = mMasterSearchController.hasMoreResult () ? 1 : 0;
            // Example: 20 ads, 2 swipe pro ads and more results pending give 23 pages; with no
            // more results it is 22.
            pageCount = adCount + swipeProAdCount + hasMoreResult;
        }

        private void updateSwipeProAdCount () {
            swipeProAdCount = mMasterSearchController.getSwipeProAdCount ();
        }

        @Override
        public int getCount () {
            // Includes an extra page for the loading fragment while more results exist
            return pageCount;
        }

        @Override
        public Fragment getItem (final int position) {
            //Get the real position with swipePro count handled
            int swipeProOffset = mMasterSearchController.getSwipeProAdOffset (position, swipeProAdCount);
            // The loading fragment is returned only while the controller still reports more
            // results; otherwise the last index maps to an ad.
            if (mMasterSearchController.hasMoreResult() && isLoadingPosition(position, swipeProOffset)) {
                return mLoadingFragment;
            } else {
                Bundle extras = new Bundle();

                ATAdTrackingInfo adTrackingInfo = new ATAdTrackingInfo ();
                VehicleBasicInfo vehicleBasicInfo;

                // Index into the controller's VDP list, with the swipe pro offset taken off the
                // pager position.
                int adPosition = position - swipeProOffset;
                // Use the cached swipe pro vehicle, or take a new one from the controller;
                // without either, fall back to the regular ad at this position
                ATVehicle swipeProVehicle = null;
                boolean useSwipeProVehicle = false;
                if (mMasterSearchController.hasSwipeProVehicleInPosition (position)) {
                    // Only the first request at this position takes a vehicle from the controller.
                    // A null from the controller leaves useSwipeProVehicle false, so the regular
                    // ad is used.
                    if (cachedVehicles.get(position) == null) {
                        swipeProVehicle = mMasterSearchController.getSwipeProAdVehicle();
                        useSwipeProVehicle = swipeProVehicle != null;
                    } else {
                        useSwipeProVehicle = true;
                    }
                }
                if (useSwipeProVehicle) {
                    if (swipeProVehicle != null) {
                        // Caching keeps the same swipe pro vehicle when the page is rebuilt, for
                        // example after a POSITION_NONE refresh.
                        cachedVehicles.put(position, swipeProVehicle);
                    } else {
                        swipeProVehicle = cachedVehicles.get(position);
                    }

                    // Set the context for the swipeProVehicle
                    adTrackingInfo.setUpSellInfo(swipeProVehicle.getUpsellInfo());
                    // mSearchIncludeCPO takes getSearchNew, the same value the regular branch
                    // passes to generateAdTrackingInfo.
                    adTrackingInfo.mSearchIncludeCPO = mSearchParam.getSearchNew();

                    vehicleBasicInfo = swipeProVehicle.toVehicleBasicInfo();
                } else {
                    // An index past the list end is logged with every count involved. It is then
                    // clamped to the last ad, and the counts are refreshed.
                    if (adPosition >= mMasterSearchController.getVehiclesForVdpList().size()) {
                        TMGLog.eLogErrorAndCrashInDev(
                                "at_data",
                                "IndexOutOfBoundsException",
                                new Exception("adPosition:" + adPosition
                                        + "\nSwipeProCount:" + swipeProAdCount
                                        + "\nTotalCount:" + pageCount
                                        + "\nPosition:" + position
                                        + "\nadCount:" + mMasterSearchController.getVehiclesForVdpList().size()
                                        + "\nHasMoreResult:" + mMasterSearchController.hasMoreResult()),
                                true);

                        adPosition = mMasterSearchController.getVehiclesForVdpList().size() - 1;
                        // Try to reload the data
                        updateSwipeProAdCount ();
                        // This override recomputes pageCount from the controller and, through
                        // POSITION_NONE, rebuilds all pages.
                        notifyDataSetChanged ();
                    }
                    // The controller's tracking info for this index replaces the blank one made
                    // above, which only the swipe pro branch uses.
                    adTrackingInfo = mMasterSearchController.generateAdTrackingInfo(
                            adPosition,
                            mSearchParam.getSearchNew());
                    vehicleBasicInfo = mMasterSearchController.getVehiclesForVdpList().get(adPosition);
                }

                // Extras for the page fragment. is_from_srp is set to true for every ad page.
                extras.putSerializable("SearchParams", mSearchParam);
                extras.putSerializable("ATAdLocation", mAdLocation);
                extras.putSerializable("ATAdTrackingInfo", adTrackingInfo);
                extras.putSerializable("extra_vehicle_info", vehicleBasicInfo);
                extras.putBoolean("is_from_srp", true);

                return VDPTransparencyFragment.newInstance(extras);
            }
        }

        /**
         * Uses the same position mapping as getItem, but returns null at the loading page. A swipe
         * pro position with nothing cached takes a vehicle from the controller here without
         * caching it.
         */
        public VehicleBasicInfo getVehicle (int position) {
            int swipeProOffset = mMasterSearchController.getSwipeProAdOffset (position, swipeProAdCount);
            if (mMasterSearchController.hasMoreResult() && isLoadingPosition(position, swipeProOffset)) {
                return null;
            }

            int adPosition = position - swipeProOffset;
            if (mMasterSearchController.hasSwipeProVehicleInPosition(position)) {
                ATVehicle swipeProVehicle = null;
                if (cachedVehicles.get(position) != null) {
                    return (swipeProVehicle == null ? cachedVehicles.get(position) : swipeProVehicle).toVehicleBasicInfo();
                }

                swipeProVehicle = mMasterSearchController.getSwipeProAdVehicle();
                if (swipeProVehicle != null) {
                    return (swipeProVehicle == null ? cachedVehicles.get(position) : swipeProVehicle).toVehicleBasicInfo();
                }
            }

            // Clamps to the last ad, as getItem does, but without logging or refreshing.
            adPosition = adPosition >= mMasterSearchController.getVehiclesForVdpList ().size ()
                    ? mMasterSearchController.getVehiclesForVdpList ().size () - 1
                    : adPosition;

            return mMasterSearchController.getVehiclesForVdpList().get(adPosition);
        }

        @Override
        public void notifyDataSetChanged () {
            // pageCount is refreshed before super so the pager reads the new count when it
            // rechecks the adapter.
            updatePageCount ();
            super.notifyDataSetChanged ();
        }

        @Override
        public Parcelable saveState () {
            // The base class saves each page fragment's state under "states". Nulling it means
            // pages restored later start without that state.
            Bundle b = (Bundle) super.saveState ();
            if (b != null) {
                b.putParcelableArray ("states", null); // Never maintain any states from the base class, just null it out
            }
            return b;
        }
    }

    /**
     * Asks for the next page only when the controller is idle and has more results. The loading
     * page's retry button uses this.
     */
    private void fetchForMoreVehicle () {
        if (!mMasterSearchController.isDownloading() && mMasterSearchController.hasMoreResult()) {
            mMasterSearchController.downloadNextPageIfIdleIgnoreError();
        }
    }

    /**
     * A higher target index is sent as RIGHT and a lower one as LEFT; equal indexes send nothing.
     * The vehicle comes from the view model's current vehicle, not from the adapter.
     */
    private void trackSwipeEvent (final int fromPosition, final int toPosition) {
        ATVehicle vehicle = mVdpTransparencyViewModel.getCurrentVehicle ();

        if (fromPosition < toPosition) {
            AnalyticsCore.INSTANCE.sendEvent (
                new AnalyticsEvent.SwipeVdpAd (
                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle (vehicle),
                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation (mAdLocation),
                    AnalyticsSwipeDirection.RIGHT));
        } else if (fromPosition > toPosition) {
            AnalyticsCore.INSTANCE.sendEvent (
                new AnalyticsEvent.SwipeVdpAd (
                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle (vehicle),
                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation (mAdLocation),
                    AnalyticsSwipeDirection.LEFT));
        }
    }

    @Override
    public void handleError (String errorMessage) {
        // The retry button is always shown. The toast appears only while the loading page carries
        // the user visible hint.
        mLoadingFragment.showRetryButton ();

        if (mLoadingFragment.getUserVisibleHint ()) {
            // display error to the user
            AndroidUtils.showToastInCenter (this, errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void handleResult (PaginateResult<ATVehicle> result, SearchLocation searchLocation, String sortType, SearchParameters vehicleSearchParam) {
        // The result arguments are ignored; the adapter rereads everything from the controller.
        mAdapter.notifyDataSetChanged ();
    }

    @Override
    public void notifyDataSetChanged () {
        mAdapter.notifyDataSetChanged ();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setContentView (R.layout.activity_ad_detail_swipeable);

        mVdpTransparencyViewModel = new ViewModelProvider(this).get (VdpTransparencyViewModel.class);

        // The controller comes from the application object, not from this activity.
        mMasterSearchController = ((TraderApplication) ATApp.getApp()).getMasterSearchController();
        Bundle extras = getIntent().getExtras();

        VehicleBasicInfo vehicle = null;
        // With no extras, all three fields stay null and a null vehicle is passed to
        // determineCurrentPosition.
        if (extras != null) {
            mSearchParam = Api33Kt.serializable (extras, "SearchParams", SearchParameters.class);
            mAdLocation = Api33Kt.serializable (extras, "ATAdLocation", AdLocationHelper.AdLocation.class);
            vehicle = Api33Kt.serializable (extras, "extra_vehicle_info", VehicleBasicInfo.class);
        }

        int adPosition = mMasterSearchController.determineCurrentPosition (vehicle);
        // The swipe pro state is reset before the adapter is built, because its constructor reads
        // the swipe pro count.
        mMasterSearchController.resetSwipeProController (adPosition);

        // Setup loading fragment
        mLoadingFragment = LoadingFragment.newInstance(new Bundle());
        // Retry asks for the next page and switches the loading page back to its progress view.
        mLoadingFragment.setOnRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tell master controller that we retry so it will attempt to download new results
                fetchForMoreVehicle ();
                mLoadingFragment.showLoadingProgress();
            }
        });

        mAdapter = new SwipeableAdDetailsPagerAdapter (getSupportFragmentManager ());
        mPager = (ViewPager) findViewById (R.id.pager);
        mPager.setAdapter (mAdapter);
        // The jump happens without animation. The page listener is added only in onResume, so this
        // jump sends no swipe event and mCurrentPosition stays 0.
        mPager.setCurrentItem (adPosition, false);

        if (mShowSwipeWiggle) {
            showWiggleDialog ();
        }
    }

    @Override
    protected void onDestroy () {
        // Explicitly unlink the LoadingFragment
        mLoadingFragment = null;

        super.onDestroy ();
    }

    @Override
    public void onPageScrollStateChanged (final int arg0) {
    }

    @Override
    public void onPageScrolled (final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageSelected (final int position) {
        // mCurrentPosition is updated after tracking, so trackSwipeEvent gets the previous page as
        // its origin.
        if (mCurrentPosition != position) {
            trackSwipeEvent (mCurrentPosition, position);
            mCurrentPosition = position;
        }

        // The controller gets every selected position, including repeats.
        mMasterSearchController.setPosition(position);

        // Selecting any page other than 0 stores the swiped flag once. Later instances then start
        // with mShowSwipeWiggle false and skip the tip.
        if (position != 0 && !UserAppSharedPref.wasVdpSwiped (this)) {
            UserAppSharedPref.storeVdpSwiped (this, true);
        }
    }

    @Override
    protected void onPause () {
        // While paused, results from the controller no longer reach this activity; onResume
        // registers again.
        mMasterSearchController.removeResultCallback (this);
        mPager.removeOnPageChangeListener (this);
        super.onPause ();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Salesforce gets every permission result first. super runs only when PermissionManager
        // reports it did not handle the request code.
        Salesforce.onPermissionsResult(permissions);
        if (!PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState (savedInstanceState);

        // This runs after onCreate, so swipe directions after recreation are measured from the
        // saved page.
        mCurrentPosition = savedInstanceState.getInt (KEY_CURRENT_POSITION, 0);
    }

    @Override
    protected void onResume () {
        super.onResume ();
        mMasterSearchController.addResultCallback (this);
        mPager.addOnPageChangeListener (this);

        // Nothing to show once the result list has been cleared
        if (mMasterSearchController.getVehiclesForVdpList ().size () == 0) {
            finish ();
        }
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        // Saved values come from the launching intent, not from the current page: the ad id of the
        // first vehicle, and the search parameters as a JSON string.
        Bundle intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            // save current ad & search parameters
            VehicleBasicInfo vehicle = Api33Kt.serializable (intentExtras, "extra_vehicle_info", VehicleBasicInfo.class);
            if (vehicle != null) {
                outState.putString (UserAppConstants.EXTRA_AD_ID, ATVehicleHelper.buildAdId (
                        vehicle.getForeignId (), String.valueOf (vehicle.getSourceId ())));
            }

            if (mSearchParam != null) {
                outState.putString ("SearchParams", mSearchParam.toJson ().toString ());
            }
        }

        // Always saved, even without intent extras, for onRestoreInstanceState.
        outState.putInt (KEY_CURRENT_POSITION, mCurrentPosition);
        super.onSaveInstanceState (outState);
    }

    /*package*/ void showWiggleDialog () {
        // Cleared first so this activity instance shows the tip at most once.
        mShowSwipeWiggle = false;
        final Dialog swipeTipsDialog;

        // Inflated without a parent because the dialog becomes its owner through setContentView.
        @SuppressLint("InflateParams") final View swipeTipsView = getLayoutInflater ().inflate (R.layout.layout_swipe_wiggle, null);
        final View carouselLayout = swipeTipsView.findViewById (R.id.carousel_swipe_layout);
        // The carousel part and the spacer are hidden, leaving only the rest of the swipe tip
        // layout.
        carouselLayout.setVisibility (View.GONE);
        final View gestureImageView = swipeTipsView.findViewById (R.id.spacer);
        gestureImageView.setVisibility (View.GONE);

        swipeTipsDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        swipeTipsDialog.setContentView(swipeTipsView);
        swipeTipsDialog.show();

        // Transparency is set on the view after the dialog is shown.
        swipeTipsView.setAlpha (.7f);

        // Dismiss after 2 seconds if we don't touch the dialog
        new Handler().postDelayed (new Runnable () {
            @Override
            public void run () {
                // Both the two-second timer and a tap dismiss through safeDismissDialog, so
                // whichever comes second reaches a dialog already dismissed.
                AndroidUtils.safeDismissDialog (swipeTipsDialog);
            }
        }, 2000);

        // Dismiss this dialog if the user touches it
        swipeTipsView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                AndroidUtils.safeDismissDialog (swipeTipsDialog);
            }
        });
    }

}

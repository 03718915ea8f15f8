/*
 * Pages through owner reviews for a vehicle in a ViewPager with a tab strip. An
 * OwnerReviewPageDataSource supplies the content and is taken from saved state first, then from
 * the intent. Page results arrive as "IntentGetOwnerReviews" local broadcasts, which are received
 * only between onResume and onPause; the data source decides whether the adapter refreshes or
 * PaginateUIHelper shows a retry. On back or home, the selected position and data source are
 * returned as RESULT_OK under the same keys the intent used. A change of language between save and
 * restore finishes the screen instead of restoring it.
 */
package ca.zalbezo.userapp.legacy.ui.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity;
import ca.zalbezo.userapp.legacy.ui.PaginateUIHelper;
import ca.zalbezo.userapp.legacy.ui.adapter.OwnerReviewDetailAdapter;
import ca.zalbezo.userapp.legacy.ui.controller.SimpleShareController;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.CrashlyticsHelper;

public class OwnerReviewDetailActivity extends BaseATAppCompatActivity implements PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple>, PaginateUIHelper.RetryCallback {

    /**
     * The data source is saved under this key, and the language at save time under
     * SAVE_INSTANCE_ISFRENCH.
     */
    private static final String SAVE_INSTANCE_REVIEW_DATA_SOURCE = "reviewDetailStateReviewDataSource";
    private static final String SAVE_INSTANCE_ISFRENCH = "isFrench";

    private OwnerReviewDetailAdapter mContentFragmentPagerAdapter;
    private OwnerReviewPageDataSource mDataSource;

    private ViewPager mViewPager;
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener;

    private PagerTabStrip mPagerTabStrip;
    private ATVehicle mVehicle;

    private int mCurrentTabPosition;

    private PaginateUIHelper mRetryUiHelper;

    private LocalBroadcastManager mLocalBroadcastManager;
    private SimpleShareController mShareController;
    private BroadcastReceiver mOwnerReviewsTaskReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_review_detail);
        // finish if the language has changed since the state was saved
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVE_INSTANCE_ISFRENCH)) {
                // If the app language differs from the saved one, the activity finishes before any
                // restore, so the user never sees reviews restored from a different language.
                if (AndroidUtils.isFrench() != savedInstanceState.getBoolean(SAVE_INSTANCE_ISFRENCH)) {
                    finish();
                    return;
                }
            }
            // A data source restored from saved state takes priority; the intent extra is used
            // only when none was saved.
            if (savedInstanceState.containsKey(SAVE_INSTANCE_REVIEW_DATA_SOURCE)) {
                mDataSource = Api33Kt.serializable(savedInstanceState, SAVE_INSTANCE_REVIEW_DATA_SOURCE, OwnerReviewPageDataSource.class);
            }
        }

        Bundle extras = getIntent().getExtras();
        if ((mDataSource == null) && (extras != null)) {
            mDataSource = Api33Kt.serializable(extras, "OwnerReviewDataSource", OwnerReviewPageDataSource.class);
        }

        if (null != mDataSource) {
            mDataSource.setAllPageTaskStateToIdle(); // resets all page task states to idle
        }
        // Called even with a null source; in that case only the field is set and the shared
        // operation id is not touched.
        setDataSource(mDataSource);

        // reclaim vehicle from serialized
        if (null != extras) {
            mVehicle = Api33Kt.serializable(extras, "extra_vehicle", ATVehicle.class);
        }
        // Without a vehicle, sharing cannot be set up, so the activity finishes and logs. The
        // early return skips all pager, helper and receiver setup.
        if (mVehicle == null) {
            finish();
            ATLog.e("at_data",
                    "OwnerReviewDetailActivity - failed to load vehicle from sericalizable");
            CrashlyticsHelper.logError(new Exception(
                    "OwnerReviewDetailActivity - failed to load vehicle from sericalizable"));
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        mContentFragmentPagerAdapter = new OwnerReviewDetailAdapter(fragmentManager, this);

        mPagerTabStrip = (PagerTabStrip) this.findViewById(R.id.ownerReviewDetailPagerTabStrip);
        mPagerTabStrip.setDrawFullUnderline(true);
        mPagerTabStrip.setTabIndicatorColorResource(R.color.header_red_pressed);

        mViewPager = (ViewPager) this.findViewById(R.id.ownerReviewDetailPager);
        mViewPager.setAdapter(mContentFragmentPagerAdapter);
        mRetryUiHelper = new PaginateUIHelper(mViewPager, this);

        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentTabPosition = position;
            }
        };
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        // The starting page comes from the caller, defaulting to the first review.
        mCurrentTabPosition = getIntent().getIntExtra("SelectedOwnerReviewPosition", 0);
        mViewPager.setCurrentItem(mCurrentTabPosition, true);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            TraderApplication.setupActionBar(getResources(), actionBar, true, true);
        }
        mShareController = SimpleShareController.getShareAdDetailController(this, mVehicle);

        mOwnerReviewsTaskReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // first means new data arrived and the pager must refresh. second means a load
                // failed and the retry UI is shown. If both are false, nothing happens.
                Pair<Boolean, Boolean> result = mDataSource.handleReveivedIntent(intent);
                if (result.first) {
                    mContentFragmentPagerAdapter.notifyDataSetChanged();
                } else if (result.second) {
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_api", "OwnerReviewDetailActivity - OwnerReviewsTaskReceiver retry");
                    }
                    mRetryUiHelper.onFailed();
                }
            }
        };
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        handleOnBackPressed();
    }

    private void handleOnBackPressed() {
        // System back runs the same path as the home item: store the result, then finish.
        ApplicationUtils.handleBackPressed(this, () -> {
            handleBackPressed();
            finish();
        });
    }

    private void handleBackPressed() {
        Intent data = new Intent();
        // store current position and current data source
        Bundle bundle = new Bundle();
        // The keys match the intent extras read in onCreate, so the caller can relaunch at the
        // same review with the same loaded pages.
        bundle.putInt("SelectedOwnerReviewPosition", mViewPager.getCurrentItem());
        bundle.putSerializable("OwnerReviewDataSource", mDataSource);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No share menu is inflated once the activity is finishing, for example after a missing
        // vehicle or a language change.
        if (isFinishing()) {
            return false;
        }
        getMenuInflater().inflate(R.menu.share_ad, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            handleBackPressed();
            finish();
            return true;
        }
        if (itemId == R.id.menu_share_vehicle) {
            mShareController.handleSharing();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRetryUiHelper.onPause();
        // Unregistering here pairs with registration in onResume, so broadcasts are ignored while
        // the screen is not in the foreground.
        mLocalBroadcastManager.unregisterReceiver(mOwnerReviewsTaskReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        mLocalBroadcastManager.registerReceiver(mOwnerReviewsTaskReceiver, new IntentFilter(
                "IntentGetOwnerReviews"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the whole data source, with its loaded pages, together with the current
            // language for the check in onCreate.
            outState.putSerializable(SAVE_INSTANCE_REVIEW_DATA_SOURCE, mDataSource);
            outState.putBoolean(SAVE_INSTANCE_ISFRENCH, AndroidUtils.isFrench());
        }
        // The size check runs after the serialized data source has been added, since that is what
        // can make the bundle large.
        AndroidUtils.reportLargeBundleIfNeeded(outState);
    }

    @Override
    public void retry() {

        int currentItemIndex = mViewPager.getCurrentItem();
        // Returns early when the pager reports a negative current index.
        if (currentItemIndex < 0) {
            return;
        }
        mContentFragmentPagerAdapter.getItem(currentItemIndex);

        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_api", "OwnerReviewDetailActivity - retry currentItemIndex=" + currentItemIndex);
        }
    }

    @Override
    public void setDataSource(PaginateDataSource<OwnerReviewSimple> datasource) {
        // The cast means any PaginateDataSource other than OwnerReviewPageDataSource throws
        // ClassCastException.
        mDataSource = (OwnerReviewPageDataSource) datasource;
        if (null != datasource) {
            // Records this source's operation id as current in the shared OPERATION_ID_MGR.
            OwnerReviewPageDataSource.OPERATION_ID_MGR.setCurrentPaginateOperationId(mDataSource.getOperationId());
        }
    }

    @Override
    public OwnerReviewPageDataSource getDataSource() {
        return mDataSource;
    }
}

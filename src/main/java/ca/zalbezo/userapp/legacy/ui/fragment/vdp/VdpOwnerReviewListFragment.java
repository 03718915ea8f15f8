/*
 * Shows a vehicle's owner-review summary header and a sortable list whose rows come from an
 * OwnerReviewPageDataSource. Results for pages arrive as local broadcasts named
 * "IntentGetOwnerReviews". These are delivered only between onResume and onPause. The data source
 * handles each one, and the fragment then redraws the adapter or reports a failure so the
 * PaginateUIHelper can offer a retry. Every replacement of the source goes through setDataSource,
 * which also makes its operation id the current one in the shared OPERATION_ID_MGR. The adapter,
 * binding and retry helper exist only once onCreateView has run.
 */
package ca.zalbezo.userapp.legacy.ui.fragment.vdp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.databinding.FragmentAdOwnerReviewsBinding;
import ca.zalbezo.userapp.legacy.ui.PaginateUIHelper;
import ca.zalbezo.userapp.legacy.ui.adapter.OwnerReviewsAdapter;
import ca.zalbezo.userapp.legacy.ui.phone.OwnerReviewDetailActivity;
import ca.zalbezo.userapp.model.ownerreview.OwnerReview;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSummary;
import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * Owner reviews of the vehicle's year, make and model, paged from the server as the list scrolls,
 * sortable; a tap opens the review pager at that review.
 */
public class VdpOwnerReviewListFragment extends Fragment implements PaginateUIHelper.PaginateDataSourceHost<OwnerReviewSimple>, PaginateUIHelper.RetryCallback {

    /**
     * Read from the arguments in onCreateView and used again by the click and sort listeners.
     */
    private ATVehicle mVehicle;
    /**
     * Kept on the fragment rather than the view, so it survives a rebuilt view; replaced on a sort
     * change or by a source returned from the detail screen.
     */
    private OwnerReviewPageDataSource mDataSource;
    /**
     * Spinner position of the current sort; 0 until the user picks another.
     */
    private int mSortIndex;
    private FragmentAdOwnerReviewsBinding mBinding;
    private OwnerReviewsAdapter mAdapter;
    private PaginateUIHelper mRetryUiHelper;

    /**
     * Receives page results only while registered, between onResume and onPause.
     */
    private final BroadcastReceiver mOwnerReviewsTaskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The first flag means the source gained data to show; otherwise the second flag means
            // a fetch failed and the retry helper should show failure.
            Pair<Boolean, Boolean> result = mDataSource.handleReveivedIntent(intent);
            if (result.first) {
                mAdapter.notifyDataSetChanged();
            } else if (result.second) {
                mRetryUiHelper.onFailed();
            }
        }
    };

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the activity result API requires.
     */
    private final ActivityResultLauncher<Intent> mDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    // The detail screen may return a source holding pages it loaded itself; when
                    // it does, that source replaces this one and becomes the current operation.
                    OwnerReviewPageDataSource dataSource = Api33Kt.serializable(data, "OwnerReviewDataSource", OwnerReviewPageDataSource.class);
                    if (dataSource != null) {
                        setDataSource(dataSource);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Scrolls back to the review the pager last showed; without the extra the list
                    // goes to the top.
                    mBinding.adOwnerReviewsListView.setSelection(data.getIntExtra("SelectedOwnerReviewPosition", 0));
                }
            });

    /** The arguments carry the vehicle under "extra_vehicle". */
    public static VdpOwnerReviewListFragment newInstance(Bundle args) {
        VdpOwnerReviewListFragment fragment = new VdpOwnerReviewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, and a missing vehicle fails at the
        // next dereference of mVehicle.
        mVehicle = Api33Kt.serializable(requireArguments(), "extra_vehicle", ATVehicle.class);
        mBinding = FragmentAdOwnerReviewsBinding.inflate(inflater, container, false);
        OwnerReviewSummary summary = mVehicle.getOwnerReviewSummary();
        // A vehicle with no summary counts as 0 reviews, which also sizes the data source.
        int total = summary == null ? 0 : summary.totalReviewCount;

        mBinding.adOwnerReviewsVehicleTitle.setText(mVehicle.getYear() + " " + mVehicle.getMake() + " " + mVehicle.getModel());
        // Counts below 2 take the singular string: 0 and 1 read as owner_review, and 2 reads as
        // owner_reviews.
        mBinding.adOwnerReviewsTotalReviewsText.setText(total + " " + getString(total < 2 ? R.string.owner_review : R.string.owner_reviews));
        if (summary != null) {
            mBinding.adOwnerReviewsOverallRatingBar.setRating((float) summary.averageRatingRounded);
            mBinding.adOwnerReviewsOverallRatingValue.setText(OwnerReview.getFormattedRating(summary.averageRating));
        }

        // Only the first view creation starts an operation; a rebuilt view keeps the loaded pages
        // and the chosen sort.
        if (mDataSource == null) {
            setDataSource(OwnerReviewPageDataSource.create(total, mVehicle.getYear(), mVehicle.getMake(), mVehicle.getModel(), mSortIndex));
        }
        mAdapter = new OwnerReviewsAdapter(inflater, this);
        mBinding.adOwnerReviewsListView.setAdapter(mAdapter);
        mBinding.adOwnerReviewsListView.setOnItemClickListener((parent, view, position, id) -> {
            // The detail screen gets the current source and the tapped row, so it can page from
            // the same data; its result comes back through mDetailLauncher.
            Intent intent = new Intent(getActivity(), OwnerReviewDetailActivity.class);
            intent.putExtra("extra_vehicle", mVehicle);
            intent.putExtra("OwnerReviewDataSource", mDataSource);
            intent.putExtra("SelectedOwnerReviewPosition", position);
            mDetailLauncher.launch(intent);
        });
        // This fragment is the RetryCallback, so a retry from the helper lands in retry().
        mRetryUiHelper = new PaginateUIHelper(mBinding.adOwnerReviewsListView, this);

        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.owner_reviews_sort, android.R.layout.simple_spinner_item);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.adOwnerReviewsSortSpinner.setAdapter(sortAdapter);
        // The false argument sets the selection without animating. A report from the spinner of
        // this same position is dropped by the check in onItemSelected.
        mBinding.adOwnerReviewsSortSpinner.setSelection(mSortIndex, false);
        mBinding.adOwnerReviewsSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == mSortIndex) {
                    return;
                }
                // A new sort is a new paginate operation: pages of the old one are dropped.
                mSortIndex = position;
                // The old operation is ended before the new source is created and made current.
                OwnerReviewPageDataSource.destroyCurrentOperation();
                // The total carries over from the old source because a new sort does not change
                // the count.
                setDataSource(OwnerReviewPageDataSource.create(mDataSource.getTotalNumber(), mVehicle.getYear(), mVehicle.getMake(), mVehicle.getModel(), position));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mOwnerReviewsTaskReceiver, new IntentFilter("IntentGetOwnerReviews"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the retry helper together with unregistering the receiver, so nothing updates the
        // list while paused.
        mRetryUiHelper.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mOwnerReviewsTaskReceiver);
    }

    @Override
    public void retry() {
        // Refetches the page holding the first visible row. With total 0 no position passes the
        // check, so nothing is fetched.
        int position = mBinding.adOwnerReviewsListView.getFirstVisiblePosition();
        if (position >= 0 && position < mDataSource.getTotalNumber()) {
            mDataSource.refetchDataIfPageIsNotRunning(position);
        }
    }

    @Override
    public void setDataSource(PaginateDataSource<OwnerReviewSimple> dataSource) {
        // Only OwnerReviewPageDataSource is accepted; any other PaginateDataSource fails this
        // cast.
        mDataSource = (OwnerReviewPageDataSource) dataSource;
        OwnerReviewPageDataSource.OPERATION_ID_MGR.setCurrentPaginateOperationId(mDataSource.getOperationId());
    }

    @Override
    public OwnerReviewPageDataSource getDataSource() {
        return mDataSource;
    }
}

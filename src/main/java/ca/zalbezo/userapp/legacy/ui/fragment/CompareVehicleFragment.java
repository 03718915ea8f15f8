/*
 * A platform Fragment that loads its category's compare vehicles from the RAM cache, draws them at
 * once, then starts two async tasks whose results trigger a redraw. showVehicles is the one
 * drawing path: every time it rebuilds the header cells and a fresh section adapter from
 * mVehicles. It runs again after loads, removals and edit toggles. Edit mode is a plain flag, read
 * while drawing and by the options menu.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.CompareTrackingHelper;
import ca.zalbezo.userapp.databinding.FragmentAdCompareBinding;
import ca.zalbezo.userapp.databinding.ViewCompareSpecHeaderBinding;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.network.asyntasks.compare.GetCompareAttributeAsynTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.compare.GetCompareVehicleAsyncTask;
import ca.zalbezo.userapp.legacy.ui.adapter.compare.CompareVehicleSectionAdapter;
import ca.zalbezo.userapp.model.compare.CompareAttribute;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

import java.util.ArrayList;

/**
 * The category's compare vehicles side by side: a header cell per slot (title, price) over one row
 * per compare attribute. Edit mode shows a remove button on each vehicle.
 */
public class CompareVehicleFragment extends Fragment implements CompareVehicleSectionAdapter.ICompareAction, GetCompareVehicleAsyncTask.CompareDataChangedCallback {

    private VehicleCategory mCategory;
    private FragmentAdCompareBinding mBinding;
    /**
     * May hold null entries; each null is an empty slot, drawn with an add button.
     */
    private ArrayList<ATVehicle> mVehicles;
    private boolean mInEditMode;

    /** The arguments carry the category under "VehicleCategory" (cars, trucks and SUVs if absent). */
    public static CompareVehicleFragment newInstance(Bundle args) {
        CompareVehicleFragment fragment = new CompareVehicleFragment();
        // A null Bundle becomes an empty one, so onCreate can read getArguments() without a null
        // check.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mCategory = (VehicleCategory) getArguments().getSerializable("VehicleCategory");
        if (mCategory == null) {
            mCategory = VehicleCategory.CarsTrucksSuvs;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAdCompareBinding.inflate(inflater, container, false);
        mVehicles = CompareVehicleRamCache.loadAllCompareVehicle(mCategory);
        showVehicles();
        // The impression is tracked with the cached list, before either server refresh lands.
        CompareTrackingHelper.INSTANCE.trackCompareScreenImpression(mVehicles);
        // Fresh attribute mappings and vehicle figures from the server; each redraws when it lands.
        new GetCompareAttributeAsynTask() {
            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // Redraws whether or not the fetch succeeded.
                showVehicles();
            }
        }.execute();
        // Its callback is reloadCompareVehicle, which swaps in the refreshed list and redraws.
        new GetCompareVehicleAsyncTask(mVehicles, this).execute();
        return mBinding.getRoot();
    }

    @Override
    public void reloadCompareVehicle(ArrayList<ATVehicle> vehicles) {
        mVehicles = vehicles;
        showVehicles();
    }

    private void showVehicles() {
        // A task can finish after the fragment has left its activity, and then there is nothing to
        // draw into.
        if (getActivity() == null) {
            return;
        }
        LinearLayout header = mBinding.compareContainerTop.specLayout;
        // Cleared first so repeated redraws do not stack cells.
        header.removeAllViews();
        // An empty cell above the label column keeps the vehicle cells over their columns.
        header.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1f));
        for (final ATVehicle vehicle : mVehicles) {
            ViewCompareSpecHeaderBinding cell = ViewCompareSpecHeaderBinding.inflate(getActivity().getLayoutInflater(), header, false);
            // The spacer and every cell take weight 1 at zero width, so n slots split the row n +
            // 1 ways. Two vehicles and one empty slot give four quarters, the first blank above
            // the labels.
            cell.getRoot().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            cell.compareGarageBtn.setVisibility(View.GONE);
            cell.compareAddNewBtn.setVisibility(vehicle == null ? View.VISIBLE : View.GONE);
            cell.compareRemoveBtn.setVisibility(vehicle != null && mInEditMode ? View.VISIBLE : View.GONE);
            if (vehicle != null) {
                cell.title.setText(vehicle.getYear() + " " + vehicle.getMake() + " " + vehicle.getModel());
                cell.price.setText(vehicle.getFormattedPrice());
                cell.compareRemoveBtn.setOnClickListener(v -> {
                    CompareVehicle.deleteCompareVehicle(vehicle);
                    // Reread from the cache after the delete instead of removing the entry
                    // locally.
                    mVehicles = CompareVehicleRamCache.loadAllCompareVehicle(mCategory);
                    showVehicles();
                });
            } else {
                // Vehicles are added from the results or the garage, where the user came from.
                cell.compareAddNewBtn.setOnClickListener(v -> getActivity().finish());
            }
            header.addView(cell.getRoot());
        }
        CompareVehicleSectionAdapter adapter = new CompareVehicleSectionAdapter(getActivity(), mCategory, this);
        // A new adapter on every draw, so the attribute rows follow the current vehicle list.
        adapter.setupCompareAdapter(mVehicles, CompareAttribute.loadCompareAttributeList("", null));
        mBinding.compareListview.setAdapter(adapter);
    }

    public boolean isInEditMode() {
        return mInEditMode;
    }

    public void toggleEditFragment() {
        mInEditMode = !mInEditMode;
        showVehicles();
        // Invalidating the menu reruns onCreateOptionsMenu, which flips the item between Edit and
        // Done.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A single item, always shown, labelled Done in edit mode and Edit otherwise.
        MenuItem item = menu.add(Menu.NONE, R.id.menu_edit, 0, mInEditMode ? R.string.done : R.string.edit);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            toggleEditFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void callSeller(ATVehicle vehicle) {
        // Both seller actions reach this fragment from the section adapter through ICompareAction.
        AppHelper.startPhoneSellerIntent(getActivity(), vehicle.advertiserPhoneNumber());
    }

    @Override
    public void emailSeller(ATVehicle vehicle) {
        AppHelper.startEmailSellerActivityForResult(getActivity(), vehicle, null, 2011);
    }
}

/*
 * Shows a non-cancelable alert whose list holds every vehicle stored in CompareVehicleRamCache for
 * the chosen category, together with the given vehicle, and tells a callback when the dialog
 * closes. newInstance fills the vehicle, category and callback through setters, and onCreateDialog
 * restores them from saved state when the system recreates the fragment. onCreateDialog then
 * builds the list view with its row animation, onActivityCreated attaches the adapter, and
 * onResume refreshes it. onDismiss reports to the callback; onSaveInstanceState stores the fields
 * under the keys onCreateDialog reads back.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.compare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.ui.adapter.compare.CompareDialogListAdapter;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class CompareExceedLimitDialogFragment extends BaseDialogFragment {

	/**
	 * Called from onDismiss, so the caller can reload its own data once the dialog has closed.
	 */
	public interface CompareExceedLimitDialogCallback {
		void dataChanged();
	}

	private static final String KEY_CALLBACK = "callback";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_VEHICLE = "vehicle";

	private ATVehicle mVehicle;
	/**
	 * Created in setContent during onActivityCreated, so it stays null until then; onResume checks
	 * for that.
	 */
	private CompareDialogListAdapter mAdatper;
	private CompareExceedLimitDialogCallback mCallback;
	/**
	 * Default that stays in place until setCategory or restored state replaces it.
	 */
	private VehicleCategory mCategory = VehicleCategory.CarsTrucksSuvs;

	private ListView mListView;
	/**
	 * Duration in milliseconds of each row's slide-in animation.
	 */
	public static final int COMPARE_DIALOG_ITEM_ANIMATION = 400;

	/**
	 * The view is inflated with no parent because AlertDialog.setView takes ownership of it.
	 */
	private View createView() {
		View view = getActivity().getLayoutInflater().inflate(getFragmentLayout(), null);

		mListView = (ListView) view.findViewById(R.id.compareLimitListView);
		mListView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if (view != null) {
					view.setOnClickListener(null);
				}

				// When a row is recycled, any pending image load for its photo is cancelled so the
				// old image cannot land in the reused row.
				final ImageView imageView = (ImageView) view.findViewById(R.id.main_photo);
				if (imageView != null) {
					ImageWorker.cancelWork(imageView);
				}
			}
		});
		setupLayoutAnimation(mListView);

		return view;
	}

	/**
	 * Settings go through setters, not the empty arguments bundle; onSaveInstanceState keeps them,
	 * and the callback when it is a fragment of the same manager, for when the system recreates
	 * the fragment.
	 */
	public static CompareExceedLimitDialogFragment newInstance(ATVehicle vehicle, VehicleCategory vehicleCategory,
	                                                           CompareExceedLimitDialogCallback callback) {
		CompareExceedLimitDialogFragment fragment = new CompareExceedLimitDialogFragment();
		fragment.setArguments(new Bundle());
		fragment.setCategory(vehicleCategory);
		fragment.setVehicle(vehicle);
		fragment.setCallback(callback);

		return fragment;
	}

	/**
	 * Reads the category's compared vehicles from the cache at this moment. It needs mListView, so
	 * it has to run after onCreateDialog has built the view.
	 */
	private void setContent() {
		mAdatper = new CompareDialogListAdapter(getActivity(), mListView, CompareVehicleRamCache.loadAllCompareVehicle(mCategory), mVehicle, this);
		mListView.setAdapter(mAdatper);
	}

	private void setupLayoutAnimation(ViewGroup viewGroup) {
		AnimationSet set = new AnimationSet(true);
		// Y goes from 1.0 to 0.0 of the row's own height, so each row starts one row-height lower
		// and slides up into place over 400 ms.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
		);
		animation.setDuration(COMPARE_DIALOG_ITEM_ANIMATION);
		set.addAnimation(animation);

		// A delay of 0.25 staggers the rows: each one starts 0.25 × 400 = 100 ms after the
		// previous row.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
		viewGroup.setLayoutAnimation(controller);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContent();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A recreated fragment never passes through newInstance, so these saved values take the
		// place of the setters.
		if (savedInstanceState != null) {
			mVehicle = Api33Kt.serializable(savedInstanceState, KEY_VEHICLE, ATVehicle.class);
			mCategory = Api33Kt.serializable(savedInstanceState, KEY_CATEGORY, VehicleCategory.class);
			if (savedInstanceState.containsKey(KEY_CALLBACK)) {
				// The key is present only when onSaveInstanceState could store the callback as a
				// fragment; in every other case mCallback stays null after recreation.
				mCallback = (CompareExceedLimitDialogCallback) getParentFragmentManager().getFragment(savedInstanceState, KEY_CALLBACK);
			}
		}
		// Back presses and outside taps do not close the dialog; only the done button does, and
		// its null listener lets AlertDialog dismiss it.
		setCancelable(false);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(createView());
		builder.setNegativeButton(R.string.compare_exceed_limit_dialog_done, null);

		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (mCallback != null) {
			// Runs on every dismissal, before the base class finishes tearing down.
			mCallback.dataChanged();
		}
		super.onDismiss(dialog);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdatper != null) {
			mAdatper.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreateDialog.
		outState.putSerializable(KEY_VEHICLE, mVehicle);
		outState.putSerializable(KEY_CATEGORY, mCategory);
		// putFragment only accepts an added fragment, and getFragment in onCreateDialog looks it
		// up in this same manager, so other callbacks, such as an activity, are not saved.
		if (mCallback instanceof Fragment && ((Fragment) mCallback).isAdded()
				&& ((Fragment) mCallback).getParentFragmentManager() == getParentFragmentManager()) {
			getParentFragmentManager().putFragment(outState, KEY_CALLBACK, (Fragment) mCallback);
		}
	}

	public void show(FragmentManager fm) {
		// Skips the call when isDialogFragmentShowing reports that a dialog is already shown, so
		// no second copy is stacked.
		if (!isDialogFragmentShowing(fm)) {
			show(fm, TAG);
		}
	}

	private int getFragmentLayout() {
		return R.layout.fragment_compare_exceed_limit;
	}

	public void setCallback(CompareExceedLimitDialogCallback callback) {
		this.mCallback = callback;
	}

	public void setCategory(VehicleCategory category) {
		this.mCategory = category;
	}
	public void setVehicle(ATVehicle vehicle){
		this.mVehicle = vehicle;
	}
}

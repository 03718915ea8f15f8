/*
 * Fills a dialog list in which each row shows a vehicle's title, photo, price, optional
 * strike-through price, and garage and compare toggles. Tapping a row's compare button slides the
 * row out, swaps that vehicle for the one passed as addingVehicle in both the list and the compare
 * store, and dismisses the dialog after a delay. mIsRunningAnim blocks both buttons during this
 * sequence, and mRemovedAt decides which rows may animate when the list is laid out again. The
 * garage button runs SSOUpdateVehicleController and redraws its icon from SavedVehicleRamCache
 * once the result arrives.
 */
package ca.zalbezo.userapp.legacy.ui.adapter.compare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.uiutils.ImageLoader;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.controller.SSOUpdateVehicleController;
import ca.zalbezo.userapp.legacy.ui.widget.AnimationAverseLinearLayout;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

public class CompareDialogListAdapter extends BaseAdapter {
    private static final String TAG = "CompareDialogListAdapter";
    private SSOUpdateVehicleController mSSOUpdateVehicleController;
    private Activity mActivity;
    private ListView mListView;
    private ArrayList<ATVehicle> mVehicleList;
    private ATVehicle mVehicle;
    private BaseDialogFragment mDialog;

    /**
     * Set when the slide-out starts and cleared only 700 ms after it ends, in the same runnable
     * that dismisses the dialog.
     */
    private boolean mIsRunningAnim = false;
    /**
     * Stays -1 until a removal, so every position is at least as large and all rows may animate.
     * After a removal it holds the index the removed vehicle had.
     */
    private int mRemovedAt = -1;

    public CompareDialogListAdapter(Activity activity, ListView listView, ArrayList<ATVehicle> vehicleList,
                                    ATVehicle addingVehicle, BaseDialogFragment dialog) {
        mActivity = activity;
        mListView = listView;
        mVehicleList = vehicleList;
        mVehicle = addingVehicle;
        mDialog = dialog;
    }

    /**
     * The 400 ms slide-out swaps the data only when it ends, and the dialog closes 700 ms after
     * that.
     */
    private void deleteCompareVehicleWithAnimation(final View row_view, final ATVehicle vehicle) {
        Animation anim = AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_out_right);
        anim.setDuration(400);
        mIsRunningAnim = true;
        anim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                removeVehicle(vehicle);
                row_view.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Runs after notifyDataSetChanged, so the swapped list stays on screen for
                        // about 700 ms before the dialog closes.
                        mDialog.dismiss();
                        mIsRunningAnim = false;
                    }
                }, 700);


            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });

        row_view.startAnimation(anim);
    }

    private void fillVehicleInfo(View row_view, final ATVehicle vehicle) {
        TextView title = (TextView) row_view.findViewById(R.id.title);
        title.setText(vehicle.toYMMTString());

        ImageView mainPic = (ImageView) row_view.findViewById(R.id.main_photo);
        // The photo count is set only when an image URL exists. Without a URL, the category's
        // default image becomes the background and the count container is hidden.
        if (!StringHelper.isEmpty(vehicle.getMainImageUrl())) {
            ImageLoader.loadImage(mActivity, vehicle.getMainImageUrl(), CommonConst.ImageDownloadSize.MEDIUM, mainPic, vehicle.getCategory().getDefaultImgResId());
            TextView photo_count = (TextView) row_view.findViewById(R.id.photo_count);
            photo_count.setText(Integer.toString(vehicle.getTotalPhotoCount()));
        } else {
            mainPic.setBackgroundResource(vehicle.getCategory().getDefaultImgResId());
            RelativeLayout photo_count_container = (RelativeLayout) row_view.findViewById(R.id.photo_count_container);
            photo_count_container.setVisibility(View.GONE);
        }

        TextView text_price = (TextView) row_view.findViewById(R.id.text_price);
        text_price.setText(vehicle.getFormattedPrice());
        text_price.setVisibility(View.VISIBLE);

        TextView originalPriceTextView = (TextView) row_view.findViewById(R.id.text_original_price_strikethru_upsell);

        if (vehicle.hasStrikeThroughPrice()) {
            originalPriceTextView.setVisibility(View.VISIBLE);
            originalPriceTextView.setText(vehicle.getFormattedStrikeThroughPrice());
        } else {
            // INVISIBLE rather than GONE keeps the space the original price takes, so the row
            // layout does not shift.
            originalPriceTextView.setVisibility(View.INVISIBLE);
        }

        setGarageButton(row_view, vehicle);


        setCompareButton(row_view, vehicle);
    }

    /**
     * Add vehicle to the bottom of list, so one vehicle added, other will be removed
     */
    private void removeVehicle(ATVehicle vehicle) {
        // The index is taken before removal. For example, with [A, B, C] and B removed, mRemovedAt
        // is 1 and the list becomes [A, C, added], so rows 1 and 2 may animate and row 0 may not.
        // If the vehicle is missing, indexOf gives -1, nothing is removed, and the added vehicle
        // is still appended.
        mRemovedAt = mVehicleList.indexOf(vehicle);
        mVehicleList.remove(vehicle);
        mVehicleList.add(mVehicle);


        // Schedules the layout animation for the next layout pass, which notifyDataSetChanged then
        // triggers. setViewAnimatable limits which rows take part in it.
        mListView.scheduleLayoutAnimation();
        notifyDataSetChanged();
        // The persistent swap runs after the list is updated. A failure is only reported through
        // TMGLog, and the on-screen list keeps the swap.
        if (!CompareVehicle.removeAndAddVehicleToCompare(vehicle, mVehicle)) {
            TMGLog.eLogErrorAndCrashInDev(TAG, "Failed to Remove and Add Vehicle To Compare to DB", true);
        }
    }

    private void setCompareButton(final View row_view, final ATVehicle vehicle) {
        ImageView compare_button = (ImageView) row_view.findViewById(R.id.compare_btn);
        // The icon follows CompareVehicleRamCache membership, but a click always performs the
        // remove-and-swap whatever the icon shows.
        compare_button.setImageResource(CompareVehicleRamCache.isCompareVehicle(vehicle) ? R.drawable.remove_from_compare_circle : R.drawable.add_to_compare_circle);
        compare_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsRunningAnim) {
                    return;
                }
                deleteCompareVehicleWithAnimation(row_view, vehicle);

            }
        });
    }

    private void setGarageButton(final View row_view, final ATVehicle vehicle) {
        boolean vehicleRemove = SavedVehicleRamCache.isSavedVehicle(vehicle);

        ImageView garage_button = (ImageView) row_view.findViewById(R.id.compare_garage_btn);

        garage_button.setImageResource(vehicleRemove ? R.drawable.remove_from_garage_circle : R.drawable.save_to_garage_circle);

        garage_button.setOnClickListener(new View.OnClickListener() {
            // A new listener is made each time a row is bound, so it captures the vehicle and row
            // view of that binding.
            UpdateVehicleController.Listener uodateVehicleAsynTaskHandle = new UpdateVehicleController.Listener() {

                @Override
                public void onPostExecuteResult(Object result) {
                    // Only a null result counts as success, and any other result leaves the icon
                    // and flag unchanged. The saved state is read back from SavedVehicleRamCache,
                    // stored on the vehicle as 1 or 0, and used to choose the icon.
                    if (result == null) {
                        int isSaved = SavedVehicleRamCache.isSavedVehicle(vehicle) ? 1 : 0;
                        vehicle.setIsSaved(isSaved);

                        ImageView garage_button = (ImageView) row_view.findViewById(R.id.compare_garage_btn);
                        garage_button.setImageResource(isSaved != 0 ? R.drawable.remove_from_garage_circle : R.drawable.save_to_garage_circle);

                        notifyDataSetChanged();
                    }
                }
            };

            @Override
            public void onClick(View v) {
                if (mIsRunningAnim) {
                    return;
                }

                // Each click builds a new controller and replaces the field, which keeps only the
                // most recent one.
                mSSOUpdateVehicleController = new SSOUpdateVehicleController(
                        mActivity,
                        vehicle,
                        uodateVehicleAsynTaskHandle,
                        null,
                        true
                );
                mSSOUpdateVehicleController.saveToOrRemoveFromGarage();
            }
        });
    }

    /**
     * A row may animate when its position is at or after mRemovedAt. The flag is applied only when
     * the row is an AnimationAverseLinearLayout, and other views are left as they are.
     */
    private void setViewAnimatable(View row_view, int position) {

        boolean isAnimatable = position >= mRemovedAt;

        if (row_view instanceof AnimationAverseLinearLayout) {

            ((AnimationAverseLinearLayout) row_view).setAnimatable(isAnimatable);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and a new row is inflated only when none is given. The
        // animatable flag is set before the row's contents are filled.
        ATVehicle vehicle = getItem(position);

        View row_view = convertView;
        if (row_view == null) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            row_view = inflater.inflate(R.layout.view_compare_exceed_limit, parent, false);
        }
        setViewAnimatable(row_view, position);
        fillVehicleInfo(row_view, vehicle);
        return row_view;
    }

    @Override
    public ATVehicle getItem(int position) {
        return mVehicleList.get(position);
    }

    @Override
    public int getCount() {
        return mVehicleList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a swap the same id can refer to a different vehicle.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so tapping a row does nothing; only the buttons inside it
        // respond.
        return false;
    }
}

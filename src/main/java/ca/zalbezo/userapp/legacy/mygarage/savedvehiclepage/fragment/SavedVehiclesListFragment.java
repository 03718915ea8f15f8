/*
 * Shows the user's saved vehicles, or their price-alert vehicles when price-alert mode is set,
 * read from a content provider through a CursorLoader. The list is filtered by a category picker
 * and ordered by a chosen sort index. onActivityCreated loads the categories and builds the
 * category strip, the picker and the compare header. Each onResume creates fresh loader callbacks
 * and starts the query. Each finished load wraps the cursor so that changes to the saved or
 * compare tables reach a content observer. The observer reloads the list at once, or sets a flag
 * that the next onResume uses; compare-mode broadcasts collapse or expand the category strip.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.MyGarageTrackingHelper;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.mygarage.SavedGarageListFragment;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.SavedVehicleAdapter;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedVehicleResultViewHolder;
import ca.zalbezo.userapp.legacy.provider.MultiUriCursorWrapper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.ui.controller.CompareHeaderController;
import ca.zalbezo.userapp.legacy.ui.controller.EditableListViewCallback;
import ca.zalbezo.userapp.legacy.ui.controller.RefinementViewController;
import ca.zalbezo.userapp.legacy.ui.controller.VehicleListCompareController;
import ca.zalbezo.userapp.legacy.ui.dialog.compare.CompareExceedLimitDialogFragment;
import ca.zalbezo.userapp.legacy.ui.fragment.SavedVehicleListFragmentHelper;
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity;
import ca.zalbezo.userapp.legacy.ui.widget.CustomNumberPickerView;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Acts as the compare controller's list callback and is also passed to it as the exceed-limit
 * dialog callback, so compare edit mode drives both this fragment's menu and its category strip.
 */
public class SavedVehiclesListFragment extends SavedGarageListFragment implements CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback, EditableListViewCallback {

    /**
     * Key of the single picker column; every read of the selected category asks the picker for its
     * position under this key.
     */
    private static final String CATEGORY = "Category";
    /**
     * The only loader id this fragment handles; onCreateLoader and onLoadFinished throw for any
     * other id.
     */
    public static final int CURSOR_ID_VEHICLES = 1;
    /**
     * Holds the latest slide animation; collapse and expand refuse to start while it is still
     * running.
     */
    protected ValueAnimator mCategoryViewAnimator;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Stays null until setupCursorLoader runs in onResume, and updateSavedVehicleList does nothing
     * until then.
     */
    private SavedVehiclesListFragment.CursorCallbacks mCursorLoader;
    /**
     * Created on the first finished load and reused after; isDataLoaded tests it to choose between
     * initLoader and restartLoader.
     */
    private SavedVehicleAdapter mVehicleAdapter = null;
    private ImageWorker mImageWorker = null;
    private final FetchVehicleTask fetchVehicleTask = new FetchVehicleTask();
    private VehicleListCompareController mVehicleListCompareController;
    /**
     * Categories in display order, with CarsTrucksSuvs moved first; a picker position is an index
     * into this list.
     */
    private final ArrayList<CategoryUnit> mCatList = new ArrayList<>();
    /**
     * Category names indexed by VehicleCategory ordinal, filled in onActivityCreated before any
     * label is built.
     */
    private String [] mCatNameArray = null;
    private View mCategoryView;
    private CompareHeaderController mCompareHeaderController;
    /**
     * Set when a content change arrives while the fragment cannot refresh; onResume clears it and
     * reloads categories and list.
     */
    boolean mDBChangedWhenFragmentIsPaused = false;
    private RefinementViewController mCategoryViewController;
    private CustomNumberPickerView mCategoryCustomNumberPickerView;
    private View mCategoryPickerView;
    private AlertDialog mCategoryPickerAlertDialog;
    /**
     * The most recent cursor wrapper; onDetach unregisters the content observer from it.
     */
    private MultiUriCursorWrapper multiUriCursor;
    private ContentChangeObserver mSavedVehicleListContentObserver;
    /**
     * Index into both the saved_vehicle_sort labels and TraderProviderContract.LIST_SORT_ORDER;
     * reset to 0 in onActivityCreated.
     */
    private int mSortIndex;
    /**
     * Chooses the PdnEnabled column over SavedEnabled in the query and the price-alert strings and
     * analytics; it is read in onActivityCreated, so set it before then.
     */
    private boolean mIsFromPriceAlert = false;

    /**
     * Nothing happens here when the edit-mode animation starts.
     */
    @Override
    public void onEditModeAnimatorStart() {

    }


    /**
     * Receives the local broadcast registered in onResume: a true enterEditMode collapses the
     * category strip, and false expands it. Either runs after animationDelay milliseconds, which
     * defaults to 0. The boolean results of collapse and expand are ignored, so a request made
     * during a running animation is dropped.
     */
    public void handleCompareModeChangedBroadcast(final Intent intent) {
        if (intent.hasExtra("enterEditMode")) {
            boolean enterEditMode = intent.getBooleanExtra("enterEditMode", false);
            long delay = intent.getLongExtra("animationDelay", 0);
            if (enterEditMode) {
                // enter edit mode
                collapseCategoryView(delay, true);
            } else {
                // exit edit mode
                expandCategoryView(delay, true);
            }
        } else {
            // A broadcast without the enterEditMode extra changes nothing and is only reported
            // through TMGLog.
            TMGLog.eLogErrorAndCrashInDev("Comare", "compare header broadcast missing data", true);
        }

    }

    /**
     * Pairs a category with its saved-vehicle count from the database. Equality looks only at the
     * category, so contains and indexOf in checkAndUpdateCategories still match a unit whose count
     * has changed.
     */
    private class CategoryUnit {
        private VehicleCategory category;
        private int count;
        CategoryUnit(VehicleCategory category, int count) {
            this.category = category;
            this.count = count;
        }

        /**
         * Builds the picker label from the name at the category's ordinal plus the count; for
         * example, a name "Cars" with count 3 gives "Cars (3)".
         */
        private String getDisplayLabel() {
            return mCatNameArray[category.ordinal()] + " ("+ count +")";
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }
            if(!(o instanceof CategoryUnit)) {
                return false;
            }
            CategoryUnit categoryUnit = (CategoryUnit) o;
            return category.compareTo(categoryUnit.category) == 0;
        }
    }

    /**
     * Runs on the handler given at construction; both onChange overloads do the same work.
     */
    private class ContentChangeObserver extends ContentObserver {

        private ContentChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The flag is set again inside the posted runnable, so its final value depends on the
            // fragment's state when the runnable runs.
            mDBChangedWhenFragmentIsPaused = false;
            // When the fragment is not attached to an activity, the notification is dropped and
            // the flag stays false.
            if (getActivity() != null && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the fragment is in good status, the list reloads now; otherwise the
                        // reload waits for onResume through the flag.
                        if (AndroidUtils.isFragmentInGoodStatus(SavedVehiclesListFragment.this)) {
                            mDBChangedWhenFragmentIsPaused = false;
                            updateSavedVehicleList();
                        } else {
                            mDBChangedWhenFragmentIsPaused = true;
                        }
                    }
                });
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            // Same handling as the overload that takes a Uri.
            mDBChangedWhenFragmentIsPaused = false;
            if (getActivity() != null && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidUtils.isFragmentInGoodStatus(SavedVehiclesListFragment.this)) {
                            mDBChangedWhenFragmentIsPaused = false;
                            updateSavedVehicleList();
                        } else {
                            mDBChangedWhenFragmentIsPaused = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * True once the first load has created the adapter.
     */
    @Override
    protected boolean isDataLoaded() {
        return mVehicleAdapter != null;
    }

    @Override
    protected void changeTitleToIncludeCount(boolean hasSearched) {
        // Do nothing now.
    }

    @Override
    protected void changeGuiItemsEmpty(boolean empty) {
        // Do nothing now.
    }

    /**
     * Does nothing before the first load, because there is no adapter to notify yet.
     */
    @Override
    public void dataChanged() {
        if (mVehicleAdapter != null) {
            mVehicleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 before the first load.
     */
    @Override
    protected int getDataResultCount() {
        if (mVehicleAdapter == null) {
            return 0;
        } else {
            return mVehicleAdapter.getItemCount();
        }
    }

    /**
     * Returns only the child views currently attached to the list, which are the visible rows, not
     * one view per saved vehicle.
     */
    @Override
    public ArrayList<View> getVisibleCells() {
        ArrayList<View> list = new ArrayList<>();
        int visibleCount = mList.getChildCount();
        for (int i = 0; i < visibleCount; i++){
            list.add(mList.getChildAt(i));
        }
        return list;
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.saved_vehicles;
    }

    @Override
    protected int getTitleWithCountStringResId() {
        return R.string.saved_vehicles_cnt;
    }

    /**
     * Despite its name, this only switches price-alert mode on or off.
     */
    public void setScreenName(boolean isFromPriceAlert) {
        mIsFromPriceAlert = isFromPriceAlert;
    }

    private int getEmptyStateLabel() {
        // Chooses the empty-list text for the current mode; onActivityCreated applies it.
        return mIsFromPriceAlert ? R.string.no_saved_price_alerts : R.string.no_saved_vehicles;
    }

    /**
     * A new instance is made on every setupCursorLoader call and keeps the activity it was built
     * with for the loader calls.
     */
    private class CursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        private FragmentActivity activity;

        private CursorCallbacks(SavedVehiclesListFragment fragment) {
            activity = fragment.getActivity();
        }

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
            if (id == CURSOR_ID_VEHICLES) {
                // Clears the adapter's cursor before the new query is built.
                if (mVehicleAdapter != null) {
                    mVehicleAdapter.setCursor(null);
                }
                //We must construct the selection and selection Args to query the database based on the category
                String[] projection;
                String selection;
                List<String> selectionArgs = new ArrayList<>();
                projection = TraderProviderContract.PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE;
                // The mode picks the enabled column, and the "1" argument below matches it. For
                // example, price-alert mode with a category selected gives
                // "saved_vehicle.PdnEnabled=? AND saved_vehicle.category_enum=?" with the
                // arguments "1" and the category's ordinal.
                selection = mIsFromPriceAlert ?
                        "saved_vehicle.PdnEnabled=?" :
                        "saved_vehicle.SavedEnabled=?";
                selectionArgs.add(String.valueOf(1));
                //If there is any category add the selected category to the selection/selectionArgs
                if(mCatList.size() > 0) {
                    selection = selection + " AND saved_vehicle.category_enum=?";
                    selectionArgs.add(String.valueOf(getCategoryOf(mCatList.get(mCategoryCustomNumberPickerView.getPosition(CATEGORY))).ordinal()));
                }
                return new CursorLoader(
                        activity,
                        TraderProviderContract.SavedVehicleContract.CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        TraderProviderContract.LIST_SORT_ORDER[mSortIndex]);
            } else {
                throw new RuntimeException("onCreateLoader - Invalid cursor loader Id:" + id);
            }
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
            int id = loader.getId();
            if(id == CURSOR_ID_VEHICLES) {
                // Each load gets a new wrapper. It notifies the observer for changes to both the
                // saved-vehicle and the compare-vehicle URIs, so compare edits also trigger a
                // refresh.
                multiUriCursor = new MultiUriCursorWrapper(cursor);
                multiUriCursor.registerContentObserver(mSavedVehicleListContentObserver);
                multiUriCursor.withNotificationUris(getActivity().getContentResolver(), TraderProviderContract.SavedVehicleContract.CONTENT_URI, TraderProviderContract.CompareVehicleContract.CONTENT_URI);
                // The first load builds the adapter with the click handler and the compare
                // controller; later loads only swap the cursor.
                if (mVehicleAdapter == null) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_ui", "---- vehicle cursor loaded is finished");
                    }
                    mVehicleAdapter = new SavedVehicleAdapter(multiUriCursor,
                            view -> handleItemClick(SavedVehiclesListFragment.this, view),
                            mIsFromPriceAlert);
                    mVehicleAdapter.setListCompareController(mVehicleListCompareController);
                } else {
                    mVehicleAdapter.setCursor(multiUriCursor);
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_ui", "---- vehicle cursor loaded is finished AGAIN");
                    }
                }

                // Hides the busy indicator that restartOrInitLoader showed, then shows the list
                // through the superclass.
                showBusyCursor(false);
                SavedVehiclesListFragment.this.show();
            } else {
                throw new RuntimeException("onLoadFinished - Invalid cursor loader Id:" + id);
            }
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {
            // Releases the cursor from the adapter when the loader is reset.
            mVehicleAdapter.setCursor(null);
        }

        /**
         * Sends row clicks from the adapter back to the fragment.
         */
        private static void handleItemClick(SavedVehiclesListFragment savedVehiclesListFragment, View view) {
            savedVehiclesListFragment.handleItemClicks(view);
        }

        /**
         * Shows the busy indicator first. After the first load, restartLoader drops the old loader
         * so the current category and sort are queried again. Before it, initLoader creates the
         * loader, or reuses one that already has this id.
         */
        private void restartOrInitLoader(int loaderID) {
            showBusyCursor(true);

            Bundle arguments = new Bundle();
            if (isDataLoaded()) {
                activity.getSupportLoaderManager().restartLoader(loaderID, arguments, this);
            } else {
                activity.getSupportLoaderManager().initLoader(loaderID, arguments, this);
            }

        }

        /**
         * Entry point used by setupCursorLoader.
         */
        static void startLoader(CursorCallbacks cursorCall, int i) {
            cursorCall.restartOrInitLoader(i);
        }


    }

    /**
     * Reads one row per category: column 0 is the count and column 1 is the VehicleCategory
     * ordinal. The cursor is closed in finally, and a null cursor gives an empty list.
     * CarsTrucksSuvs is then moved to the front; for example, [Motorcycles(2), CarsTrucksSuvs(5)]
     * becomes [CarsTrucksSuvs(5), Motorcycles(2)].
     */
    private ArrayList<CategoryUnit> loadCategories() {
        Cursor cursor = TraderApplication.getTraderDB().querySavedVehicleCategories(mIsFromPriceAlert);
        ArrayList<CategoryUnit> list = new ArrayList<CategoryUnit>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        CategoryUnit curUnit = new CategoryUnit(VehicleCategory.values()[cursor.getInt(1)], cursor.getInt(0));
                        list.add(curUnit);
                    } while (cursor.moveToNext());
                }
            } finally {
                IOHelper.closeCursor(cursor);
            }
        }

        // switch cars to the first item to display if exist.
        for (int i = list.size() - 1; i >= 0; i--) {
            CategoryUnit categoryUnit = list.get(i);
            if (getCategoryOf(categoryUnit).equals(VehicleCategory.CarsTrucksSuvs)) {
                if (i > 0) {
                    // switch.
                    list.remove(i);
                    list.add(0, categoryUnit);
                }
                break;
            }
        }
        return list;
    }

    /**
     * Refills the final list in place, so every holder of mCatList sees the new contents, then
     * updates the strip visibility.
     */
    private void refreshCategories() {
        ArrayList<CategoryUnit> list = loadCategories();
        mCatList.clear();
        mCatList.addAll(list);
        setCategoryViewVisibility();
    }

    /**
     * Returns false, and does nothing, while an animation is running or when the strip is hidden
     * because there are fewer than two categories. Otherwise it shrinks from the current laid-out
     * height to 0, animated after startDelay or at once.
     */
    public boolean collapseCategoryView(long startDelay, boolean isAnimated) {
        if (mCategoryViewAnimator != null && mCategoryViewAnimator.isStarted()) {
            return false;
        } else {
            setCategoryViewVisibility();
            if (mCategoryView.getVisibility() == View.GONE) {
                return false;
            }
            int categoryViewHeight = mCategoryView.getHeight();
            if (isAnimated) {
                mCategoryViewAnimator = slideAnimator(categoryViewHeight, 0);
                mCategoryViewAnimator.setStartDelay(startDelay);
                mCategoryViewAnimator.start();
            } else {
                // hide without animation
                setCategoryViewHeight(0);
            }
            return true;
        }
    }

    /**
     * Show category picker drop down view.
     */
    private boolean expandCategoryView(long startDelay, boolean isAnimated) {
        // Expand categoryView to visible.
        if (mCategoryViewAnimator != null && mCategoryViewAnimator.isStarted()) {
            return false;
        }
        setCategoryViewVisibility();
        if (mCategoryView.getVisibility() == View.GONE) {
            return false;
        }

        // Measures with UNSPECIFIED specs to get the strip's natural height, because its current
        // height may already be 0 after a collapse.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mCategoryView.measure(widthSpec, heightSpec);

        if (isAnimated) {
            // with animation
            mCategoryViewAnimator = slideAnimator(0, mCategoryView.getMeasuredHeight());
            mCategoryViewAnimator.setStartDelay(startDelay);
            mCategoryViewAnimator.start();
        } else {
            // without animation
            setCategoryViewHeight(mCategoryView.getMeasuredHeight());
        }
        return true;
    }

    private VehicleCategory getCategoryOf(CategoryUnit categoryUnit) {
        return categoryUnit.category;
    }

    /**
     * Layout params are written only when the height changes, which avoids a layout pass for a
     * repeated animation frame.
     */
    private void setCategoryViewHeight(final int value) {
        ViewGroup.LayoutParams layoutParams = mCategoryView.getLayoutParams();
        if (layoutParams.height != value) {
            layoutParams.height = value;
            mCategoryView.setLayoutParams(layoutParams);
        } else if (ATLog.DEBUG_D_ON) {
            ATLog.d("ani", "==== onAnimationUpdate skip value=" + value);
        }
        // following code make category view get out of focus and focus the list view.
        mCategoryView.setFocusable(true);
        mCategoryView.setFocusableInTouchMode(true);
        mCategoryView.requestFocus();
    }

    /**
     * Animates the height between sv and ev over 300 ms with deceleration, writing it on every
     * frame.
     */
    private ValueAnimator slideAnimator(int sv, int ev) {
        ValueAnimator animator = ValueAnimator.ofInt(sv, ev);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setCategoryViewHeight(value);
            }
        });
        return animator;
    }

    /**
     * Only clicks on a result row container are handled. The compare controller goes first, so a
     * click in compare mode does not open the vehicle. Expired vehicles are ignored. Otherwise the
     * detail screen opens, or, when no ATVehicle can be built, the vehicle is fetched by its
     * foreign and source ids.
     */
    private void handleItemClicks(View view) {
        if (view.getId() == R.id.search_result_item_container) {
            AdSummaryItemBuilder.AdSummaryViewHolder holder = AdSummaryItemBuilder.AdSummaryViewHolder.findHolder(view);
            if (holder instanceof SavedVehicleResultViewHolder) {
                SavedVehicleResultViewHolder vh = (SavedVehicleResultViewHolder) holder;
                VehicleBasicInfo info = vh.mVehicleInfo;
                boolean handled = mVehicleListCompareController.handleItemClicked(view, info);
                if (handled) {
                    return; // skip further click handling.
                }
                if (info.isExpired()) {
                    return; // expired vehicle, don't do any further action.
                }
                ATVehicle vehicle = info.toATVehicle();
                if (vehicle != null) {
                    // The holder's position is stored on the vehicle so the click tracking reports
                    // the row index.
                    vehicle.setPositionIndex(vh.mPosition);
                    MyGarageTrackingHelper.INSTANCE.trackMyGarageAdClick(vehicle, vehicle.getPositionIndex(), mIsFromPriceAlert);
                    Intent detailIntent = new Intent(getActivity(), VDPTransparencyActivity.class);
                    detailIntent.putExtra("extra_vehicle", vehicle);
                    SessionTracker.startActivity(getActivity(), detailIntent);
                    // Image memory caches are cleared whenever the user leaves for a vehicle, on
                    // both the open and the fetch branch.
                    mImageWorker.getImageCache().clearMemCaches();
                } else {
                    if (getContext() != null) {
                        //Placed here as the context might be nullified
                        fetchVehicleTask.execute(getActivity(), info.getForeignId(), info.getSourceId(),
                                AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT);
                    }

                    mImageWorker.getImageCache().clearMemCaches();
                }
            }
        }
    }

    /**
     * Inflates a new picker view on each call. It also dismisses and drops any existing dialog, so
     * showCategoryPickerDialog builds its next dialog around the new view. The labels are set only
     * when categories exist, with position 0 selected.
     */
    @SuppressLint("InflateParams")
    private void initCategoryPicker() {
        mCategoryPickerView = getActivity().getLayoutInflater().inflate(R.layout.view_custom_picker, null);
        mCategoryCustomNumberPickerView = mCategoryPickerView.findViewById(R.id.customPicker);
        mCategoryCustomNumberPickerView.setPickerLayout(R.layout.widget_category_custom_picker);
        if (mCategoryPickerAlertDialog != null && mCategoryPickerAlertDialog.isShowing()) {
            mCategoryPickerAlertDialog.dismiss();
            TMGLog.eLogErrorAndCrashInDev("SavedVehicles", "CategoryPickerDlg should not be showing when a vehicle is deleted", true);
        }
        mCategoryPickerAlertDialog = null;
        //Set up category picker
        if(!mCatList.isEmpty()) {
            String[] categoryPickerArray = new String [mCatList.size()];
            for (int i=0; i < mCatList.size(); i++) {
                categoryPickerArray[i] = getDisplayLabelOf(mCatList.get(i));
            }
            mCategoryCustomNumberPickerView.setPickerArray(R.id.CustomCategoryPicker, CATEGORY, 0, false, categoryPickerArray);
        }
        // Tapping the category strip opens the picker dialog; the listener is set again on every
        // call.
        mCategoryViewController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPickerDialog();
            }
        });
    }

    private String getDisplayLabelOf(CategoryUnit categoryUnit) {
        return categoryUnit.getDisplayLabel();
    }

    private void setCategoryViewVisibility() {
        // Hides the strip when there are zero or one categories, since one category leaves nothing
        // to choose; two or more show it.
        mCategoryView.setVisibility(mCatList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the dialog lazily for the current picker view and reuses it, returning early if it is
     * already showing. OK applies a changed choice: it updates the compare header's category,
     * rebuilds the menu, reloads the list and resizes the header. It then commits the picker state
     * and shows it in the strip. Cancel restores the picker's previous state.
     */
    private void showCategoryPickerDialog() {
        if (mCategoryPickerAlertDialog == null) {
            mCategoryPickerAlertDialog = new AlertDialog.Builder(getActivity()).
                    setView(mCategoryPickerView).
                    setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (mCategoryCustomNumberPickerView.isModified()) {
                                mCompareHeaderController.setVehicleCategory(getSelectedCategory());
                                // The menu is rebuilt because whether compare is offered depends
                                // on the selected category.
                                getActivity().invalidateOptionsMenu();
                                setupCursorLoader();
                                adjustCompareHeaderSize();
                            }
                            mCategoryCustomNumberPickerView.update();
                            mCategoryViewController.setContentText(mCategoryCustomNumberPickerView.toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCategoryCustomNumberPickerView.reset();
                        }
                    })
                    .create();
        } else {
            if (mCategoryPickerAlertDialog.isShowing()) {
                return;
            }
        }
        mCategoryPickerAlertDialog.show();
    }

    private VehicleCategory getSelectedCategory() {
        // Null when there are no categories; onCreateOptionsMenu passes that null to
        // CompareVehicle.isVehicleCompareEnabled.
        VehicleCategory category = null;
        if (mCatList.size() > 0) {
            category = getCategoryOf(mCatList.get(mCategoryCustomNumberPickerView.getPosition(CATEGORY)));
        }
        return category;
    }

    /**
     * Returns the unit at the picker position, or null when there are no categories.
     */
    private CategoryUnit getSelectedCategoryUnit() {
        CategoryUnit unit = null;
        if (mCatList.size() > 0) {
            unit = mCatList.get(mCategoryCustomNumberPickerView.getPosition(CATEGORY));
        }
        return unit;
    }

    /**
     * Reloads the categories and selects the first one in the strip and the compare header. It
     * then rebuilds the picker at position 0, resizes the header and restarts the loader. With no
     * categories the strip text is empty and the header keeps its category.
     */
    private void resetToDefaultCategory() {
        refreshCategories();
        String contentText = "";
        if (mCatList.size() > 0) {
            contentText = getDisplayLabelOf(mCatList.get(0));
            if (mCompareHeaderController != null) {
                mCompareHeaderController.setVehicleCategory(getCategoryOf(mCatList.get(0)));
            }
        }
        mCategoryViewController.setContentText(contentText);
        initCategoryPicker();
        adjustCompareHeaderSize();
        setupCursorLoader();
    }

    /**
     * Keeps the current selection when the category set is unchanged, and refreshes only the
     * counts in the labels. If the number of categories differs, or the selected category is gone,
     * it falls back to resetToDefaultCategory. With no categories before and after, the selected
     * unit is null, contains fails, and it resets.
     */
    private void checkAndUpdateCategories() {
        ArrayList<CategoryUnit> newCatList = loadCategories();
        if (mCatList.size() != newCatList.size()) {
            // no match count size, refresh to default.
            resetToDefaultCategory();
        } else {
            CategoryUnit oldSelectedUnit = getSelectedCategoryUnit();
            boolean validate = mCatList.contains(oldSelectedUnit);
            if (!validate) {
                resetToDefaultCategory();
            } else {
                if (validate) {
                    // After the refresh, mCatList and newCatList hold the same categories in the
                    // same order, so the old unit's index is valid in both.
                    refreshCategories();
                    int index = mCatList.indexOf(oldSelectedUnit);
                    String[] categoryPickerArray = new String [mCatList.size()];
                    for (int i = 0; i < mCatList.size(); i++) {
                        categoryPickerArray[i] = getDisplayLabelOf(mCatList.get(i));
                    }
                    if (index >= 0) {
                        mCategoryViewController.setContentText(getDisplayLabelOf(newCatList.get(index)));
                        mCategoryCustomNumberPickerView.setPickerArray(R.id.CustomCategoryPicker, CATEGORY, index, false, categoryPickerArray);
                    }
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order below matters. Names and the strip view are needed before refreshCategories
        // and labels, and the strip controller before initCategoryPicker sets its listener. The
        // compare header is needed before the list compare controller and adjustCompareHeaderSize.
        super.onActivityCreated(savedInstanceState);

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleCompareModeChangedBroadcast(intent);
            }
        };


        mCatNameArray = getResources().getStringArray(R.array.vehicle_category);
        mImageWorker = new ImageFetcher(getActivity());
        setEmptyGarageItemsText(getEmptyStateLabel());
        // Every new activity starts with the first sort order.
        mSortIndex = 0;
        mCategoryView = getView().findViewById(R.id.categoryLayout);

        //Create content change listener
        Handler handler = getActivity().getWindow().getDecorView().getHandler();
        mSavedVehicleListContentObserver = new ContentChangeObserver(handler);
        refreshCategories();

        // CarsTrucksSuvs is the compare header's category when no saved categories exist.
        VehicleCategory initCat = VehicleCategory.CarsTrucksSuvs;
        String sDisplayText = "";
        if (mCatList.size() > 0) {
            initCat = getCategoryOf(mCatList.get(0));
            sDisplayText = getDisplayLabelOf(mCatList.get(0));
        }

        mCategoryViewController = new RefinementViewController(mCategoryView);
        mCategoryViewController.setLabelText(getResources().getString(ca.zalbezo.search_fragment.R.string.category));
        mCategoryViewController.setContentText(sDisplayText);

        initCategoryPicker();
        mCompareHeaderController = new CompareHeaderController(
                getActivity(),
                getView().findViewById(R.id.search_result_compare_header_view),
                initCat);
        mCompareHeaderController.enableClearUndoHeader(getView().findViewById(R.id.search_result_compare_header_undo_view));
        mVehicleListCompareController = new VehicleListCompareController((AppCompatActivity) getActivity(), mList, null, this, mCompareHeaderController, this);
        // Passes price-alert mode to the compare controller, so it must be set before this point.
        mVehicleListCompareController.setFromPriceAlertView(mIsFromPriceAlert);
        mCompareHeaderController.setCompareHeaderListener(mVehicleListCompareController);

        adjustCompareHeaderSize();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Compare is offered only when the selected category supports it. In edit mode the menu
        // holds only Done; otherwise it has compare, sort and, for SSO users, refresh.
        boolean vehicleFeatureEnabled = CompareVehicle.isVehicleCompareEnabled(getSelectedCategory());
        if (vehicleFeatureEnabled && mVehicleListCompareController.shouldShowEditModeDoneMenu()) {
            // in edit mode, show only done menu
            inflater.inflate(R.menu.search_compare_done, menu);
        } else {
            if (vehicleFeatureEnabled) {
                inflater.inflate(R.menu.search_compare, menu);
            }
            inflater.inflate(R.menu.search_sort, menu);
            // add refresh menu
            if (SSODataManager.isSSOUser()) {
                inflater.inflate(R.menu.refresh, menu);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates the layout and asks for an options menu.
        View view = inflater.inflate(R.layout.fragment_saved_vehicle, container, false);

        setHasOptionsMenu(true);

        // The helper is tied to the view's lifecycle and calls manuallyLoadData through a Kotlin
        // function, which must return Unit.INSTANCE.
        SavedVehicleListFragmentHelper.Companion.tryGetDataAndLoadNetworkIfNeedBe(
                getViewLifecycleOwner(), () -> {
                    manuallyLoadData();
                    return Unit.INSTANCE;
                });
        return view;
    }

    @Override
    public void onDetach() {
        // This unregisters from the last wrapped cursor, if onLoadFinished has run at
        // least once.
        if (multiUriCursor != null) {
            multiUriCursor.unregisterContentObserver(mSavedVehicleListContentObserver);
        }
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.menu_search_sort) {
            handleSort();
            return true;
        } else if (itemId == R.id.menu_search_compare) {
            if (mVehicleListCompareController.isInAnimation()) {
                return true;
            }
            mVehicleListCompareController.handleCompareMenuClicked();
            return true;
        } else if (itemId == R.id.menu_search_compare_done) {
            if (mVehicleListCompareController.isInAnimation()) {
                return true;
            }
            mVehicleListCompareController.handleDoneMenuClicked();
            return true;
        } else if (itemId == R.id.menu_refresh) {
            ATLog.d("at_sso", "refresh pressed");
            manuallyLoadData();
            return true;
        } else if (itemId == android.R.id.home) {
            getActivity().finish();
            return true;
        } else {
            // Invoke the superclass to handle it.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Stops the fetch task and unregisters the receiver that onResume registers, so broadcasts
        // reach the fragment only while it is resumed.
        fetchVehicleTask.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupCursorLoader();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, new IntentFilter("IntentComareEditModeChanged"));

        if (mDBChangedWhenFragmentIsPaused) {
            ATLog.v("DBUpdate", "needToRefreshAll onResume");
            mDBChangedWhenFragmentIsPaused = false;
            checkAndUpdateCategories();
            updateSavedVehicleList();
        }
        VehicleCategory category = mCatList.size() > 0 ? getCategoryOf(mCatList.get(mCategoryCustomNumberPickerView.getPosition(CATEGORY))) :  null;
        MyGarageTrackingHelper.INSTANCE.trackMyGarageAdsLoaded(category, mSortIndex, mIsFromPriceAlert);

        if (mCompareHeaderController != null) {
            // refresh compare header for the current edit mode.
            mCompareHeaderController.onResume(mVehicleListCompareController.isInEditMode());
        }
    }

    @Override
    public void onStart() {
        // Sends the screen-view event for the current mode before calling super.onStart.
        if (mIsFromPriceAlert) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ViewMyGarageScreen(AnalyticsMyGarageScreen.MY_GARAGE_PRICE_ALERTS)
            );
        } else {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ViewMyGarageScreen(AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES)
            );
        }
        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.ViewPage);
        super.onStart();
    }

    /**
     * Does nothing until onResume has created the loader callbacks or while detached. It updates
     * the categories first, since the query reads the picker position, then restarts the loader
     * without showing the busy indicator.
     */
    private void updateSavedVehicleList(){
        if (mCursorLoader != null && getActivity() != null) {
            checkAndUpdateCategories();
            getActivity().getSupportLoaderManager().restartLoader(CURSOR_ID_VEHICLES, new Bundle(), mCursorLoader);
        }
    }

    @Override
    public void setupCursorLoader() {
        mCursorLoader = new CursorCallbacks(this);
        CursorCallbacks.startLoader (mCursorLoader, CURSOR_ID_VEHICLES);
    }

    @Override
    protected void showSavedItems() {
        if(mList.getAdapter() != mVehicleAdapter) {
            mList.setAdapter(mVehicleAdapter);
        }
    }

    /**
     * Opens a single-choice dialog with the current sort preselected. Choosing the same entry only
     * closes it; choosing another stores the index and reloads the list with that sort order.
     */
    public void handleSort() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final CharSequence[] sortArray = getResources().getStringArray(R.array.saved_vehicle_sort);
        builder.setSingleChoiceItems(sortArray, mSortIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mSortIndex == which) {
                    // do nothing
                } else {
                    mSortIndex = which;
                    updateSavedVehicleList();
                    if(ATLog.DEBUG_V_ON) {
                        ATLog.v("sort", "--onItemSelected handleSortSelected pos=" + which);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Expands the compare header without animation when the in-memory compare cache holds vehicles
     * for the selected category. It collapses the header when there are none or no category
     * exists.
     */
    private void adjustCompareHeaderSize() {
        boolean shouldExpand = false;
        CategoryUnit catUnit = getSelectedCategoryUnit();
        if (catUnit != null) {
            int listSize = CompareVehicleRamCache.size(catUnit.category);
            if (listSize > 0) {
                shouldExpand = true;
            }
        }
        if (shouldExpand) {
            mCompareHeaderController.expandWithoutAnimation();
        } else {
            mCompareHeaderController.collapse(0);
        }
    }

    /**
     * Gives callers the compare header controller created in onActivityCreated; it is null before
     * then.
     */
    public CompareHeaderController getCompareHeaderController() {
        return mCompareHeaderController;
    }
}

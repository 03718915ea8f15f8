/*
 * Turns a cursor of saved vehicles, left-joined with vehicle rows, into rows for a RecyclerView.
 * getItemViewType uses the expired flag and SavedVehicleRamCache to pick one of three row types.
 * onCreateViewHolder builds the matching holder, which sets which views are visible once.
 * onBindViewHolder then fills either a title-only row from saved_vehicle columns or a full summary
 * from the joined vehicle. The cursor is shared state: getItemId, getItemViewType and
 * onBindViewHolder each move it to their position before reading. setListCompareController must
 * run before the first bind or option click, because both use that controller without a null
 * check.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage;

import android.database.Cursor;
import android.database.StaleDataException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedExpiredVehicleItemViewHolder;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedNotExpiredVehicleItemViewHolder;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedVehicleRecyclerViewHolder;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedVehicleRecyclerViewHolder.SavedVehicleItemType;
import ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder.SavedVehicleResultViewHolder;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.ui.controller.VehicleListCompareController;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

public class SavedVehicleAdapter extends RecyclerView.Adapter<SavedVehicleRecyclerViewHolder> {

    /**
     * A null or closed cursor makes the list look empty. No per-row method relies on where another
     * call left the cursor; each one moves it to its own position first.
     */
    private Cursor cursor;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener optionClickListener;
    private final boolean pdnEnabled;
    /**
     * Set only through setListCompareController. It gives the edit container width and edit-mode
     * state during binding, and it handles swipe option clicks.
     */
    private VehicleListCompareController listCompareController;

    public SavedVehicleAdapter(@NonNull Cursor cursor, @NonNull View.OnClickListener itemClickListener,
                               boolean pdnEnabled) {
        this.cursor = cursor;
        this.itemClickListener = itemClickListener;
        // Swipe option clicks go to listCompareController, not to the caller's item listener.
        this.optionClickListener = this::onAdOptionClicked;
        this.pdnEnabled = pdnEnabled;
        // Stable ids come from the "_id" column in getItemId, so RecyclerView can match rows
        // across setCursor swaps.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        try {
            if (cursor == null || cursor.isClosed()) {
                // -1 is the id whenever there is no readable cursor, including when a closed
                // cursor throws IllegalStateException below.
                return -1;
            }
            cursor.moveToPosition(position);
            return cursor.getLong(cursor.getColumnIndex("_id"));
        } catch (IllegalStateException exception) {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (cursor == null || cursor.isClosed()) {
            // With no cursor there is nothing to read, so the full-summary row type is the
            // fallback.
            return SavedVehicleItemType.NOT_EXPIRED.ordinal();
        }

        int isExpired;
        String foreignId;
        String sourceId;
        // Guards against reading from a closed or stale CursorWindow.
        try {
            cursor.moveToPosition(position);
            foreignId = cursor.getString(
                    TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.foreign_id"));
            sourceId = cursor.getString(
                    TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.source_id"));
            // Any positive stored value counts as expired: 3 becomes 1, and 0 stays 0.
            isExpired = cursor.getInt(
                    TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.expired")) > 0 ? 1 : 0;
        } catch (StaleDataException exception) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SavedVehicleAdapter " +
                    "Attempting to access a closed CursorWindow." + position, exception, true);
            return SavedVehicleItemType.NOT_EXPIRED.ordinal();
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "SavedVehicleAdapter " +
                    "at position:" + position, e, true);
            return SavedVehicleItemType.REMOVED.ordinal();
        }
        boolean listSavedVehicles;
        // The cursor row alone does not decide the type. A pair of foreignId and sourceId that
        // fails the cache check shows as REMOVED, even though its row is still in the cursor.
        if (pdnEnabled) {
            listSavedVehicles = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(foreignId, sourceId);
        } else {
            listSavedVehicles = SavedVehicleRamCache.isSavedVehicle(foreignId, sourceId);
        }
        int viewType;
        if (listSavedVehicles) {
            // Example: cache check true and expired column 1 gives EXPIRED, ordinal 1; cache check
            // true and 0 gives NOT_EXPIRED, ordinal 2; cache check false gives REMOVED, ordinal 0.
            viewType = isExpired == 1 ? SavedVehicleItemType.EXPIRED.ordinal() : SavedVehicleItemType.NOT_EXPIRED.ordinal();
        } else {
            viewType = SavedVehicleItemType.REMOVED.ordinal();
        }
        return viewType;
    }

    /**
     * Sets new cursor and notifies datasetObservers
     *
     * @param cursor cursor with data
     */
    public void setCursor(Cursor cursor) {
        // The old cursor is not closed here; whoever supplied it still owns it.
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SavedVehicleRecyclerViewHolder holder, final int mPosition) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // moveToPosition throws IllegalStateException when the underlying database is closed; the
        // row is then left unbound.
        try {
            cursor.moveToPosition(mPosition);
        } catch (IllegalStateException exception) {
            TMGLog.eLogErrorAndCrashInDev(SavedVehicleAdapter.class.getName(), "Tried to open a closed sqllite database", true);
            return;
        }

        final boolean isExpired = cursor
                .getInt(TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.expired")) > 0;
        AdSummaryItemBuilder.SearchResultViewHolder viewHolder = holder.getViewHolder();
        viewHolder.mPosition = mPosition;
        // Because the vehicle columns come from a left join, a null vehicle.source_id or
        // vehicle.foreign_id means no vehicle row matched this saved entry.
        final boolean hasVehicleObject = !(cursor.isNull(
                TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("vehicle.source_id")) ||
                cursor.isNull(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("vehicle.foreign_id")));

        View layout = holder.itemView;
        // Expired rows and unmatched rows are built from saved_vehicle columns only, without
        // loading an ATVehicle.
        if (isExpired || !hasVehicleObject) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_sso", "Saved vehicle has no vehicle object");
            }
            String sourceId;
            String foreignId;
            foreignId = cursor.getString(TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                    "saved_vehicle.foreign_id"));
            sourceId = cursor.getString(
                    TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.source_id"));
            final int categoryIndex = cursor.getInt(TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                    "saved_vehicle.category_enum"));
            // category_enum holds a VehicleCategory ordinal: 0 selects values()[0]. That
            // category's default image takes the place of a real photo.
            final VehicleCategory vCategory = VehicleCategory.values()[categoryIndex];
            viewHolder.mMainPhoto.setBackgroundResource(vCategory.getDefaultImgResId());

            String title = cursor.getString(
                    TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.title"));
            layout.findViewById(R.id.search_result_item_container).setOnClickListener(itemClickListener);
            AdSummaryItemBuilder.bindSavedVehicleDataOnly(viewHolder, title, listCompareController.getEditContainerWidth());
            AdSummaryItemBuilder.resetSearchResultImageViews(viewHolder);
            // This mVehicleInfo is what the swipe setup below receives for expired or unmatched
            // rows.
            viewHolder.mVehicleInfo = new VehicleBasicInfo(foreignId, sourceId,
                    isExpired, vCategory);
        } else {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_sso", "Saved vehicle has vehicle object");
            }
            // The full branch reads the joined vehicle columns at the current cursor position, so
            // the cursor must not move before this call.
            ATVehicle vehicle = ATVehicleHelper.loadATVehicleFromCursor(cursor);
            AdSummaryItemBuilder.fillSummaryItemView(AdSummaryItemBuilder.SectionType.SavedVehicle,
                    ATApp.getApp().getResources(), vehicle, layout,
                    itemClickListener, AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT,
                    Integer.MIN_VALUE, listCompareController.getEditContainerWidth());
        }

        // EXPIRED and REMOVED rows both use SavedExpiredVehicleItemViewHolder, so both get the
        // expired-vehicle swipe menu. Only NOT_EXPIRED rows get setupSwipe with pdnEnabled.
        if (holder instanceof SavedExpiredVehicleItemViewHolder) {
            viewHolder.mSwipeScroll.setupSwipeForExpiredVehicle(true, viewHolder.mVehicleInfo,
                    listCompareController.isInEditMode(), optionClickListener, false);
        } else {
            viewHolder.mSwipeScroll
                    .setupSwipe(true, viewHolder.mVehicleInfo, listCompareController.isInEditMode(),
                            optionClickListener, false, pdnEnabled);
        }

        // This title read runs for both branches, after either builder call, and the "title"
        // column sets the final text.
        viewHolder.mTitle.setText(cursor.getString(cursor.getColumnIndex("title")));
        // Dim the check box for expired vehicles
        if (viewHolder.mEditCheckBox != null) {
            viewHolder.mEditCheckBox.setAlpha(isExpired ? 0.2f : 1f);
            // cursor.getPosition() equals mPosition here, since nothing has moved the cursor since
            // the move above.
            viewHolder.mEditCheckBox.setContentDescription("SavedVehicle_CheckBox_" + cursor.getPosition());
        }
        layout.setContentDescription("SavedVehicle_" + cursor.getPosition());

        layout.requestLayout();
    }

    @NonNull
    @Override
    public SavedVehicleRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = AdSummaryItemBuilder.inflateVehicleListItemView(LayoutInflater.from(parent.getContext()), parent, true);

        SavedVehicleRecyclerViewHolder viewHolder;
        // The inflated view's tag must be a SavedVehicleResultViewHolder; any other tag makes this
        // cast throw ClassCastException.
        SavedVehicleResultViewHolder searchResultViewHolder = (SavedVehicleResultViewHolder) itemView.getTag();
        searchResultViewHolder.makeWidthFitParentListView(parent);
        // One holder is built for each view type, and its constructor sets visibility once.
        // REMOVED reuses the expired holder with isRemoved true.
        if (viewType == SavedVehicleItemType.EXPIRED.ordinal()) {
            viewHolder = new SavedExpiredVehicleItemViewHolder(itemView, searchResultViewHolder, false);
        } else if (viewType == SavedVehicleItemType.REMOVED.ordinal()) {
            viewHolder = new SavedExpiredVehicleItemViewHolder(itemView, searchResultViewHolder, true);
        } else if (viewType == SavedVehicleItemType.NOT_EXPIRED.ordinal()) {
            viewHolder = new SavedNotExpiredVehicleItemViewHolder(itemView, searchResultViewHolder);
        } else {
            // This branch is reached only if getItemViewType returns an int that matches no
            // SavedVehicleItemType ordinal.
            IllegalArgumentException throwable = new IllegalArgumentException("Item type must be of " +
                    "SavedVehicleRecyclerViewHolder.SavedVehicleItemType." + " " +
                    "Fix the getItemViewType() implementation.");
            TMGLog.eLogErrorAndCrashInDev(this.getClass().getSimpleName(), throwable.getMessage(), false);
            throw throwable;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(SavedVehicleRecyclerViewHolder holder) {
        View view = holder.itemView;
        if (null != view) {
            view.setOnClickListener(null);
            ImageView imgView = view.findViewById(R.id.main_photo);
            // Cancelling the pending image load stops a late result from landing on a row that now
            // shows another vehicle.
            ImageWorker.cancelWork(imgView);
        }
    }

    private void onAdOptionClicked(View view) {
        listCompareController.handleAdOptionClicked(view);
    }

    public void setListCompareController(VehicleListCompareController listCompareController) {
        this.listCompareController = listCompareController;
    }

}

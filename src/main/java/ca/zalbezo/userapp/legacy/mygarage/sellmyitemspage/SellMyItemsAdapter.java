/*
 * Binds rows of a Cursor of items the user is selling into RecyclerView cards. On each bind the
 * shared cursor is moved to the row, read into an SSOItemImSelling, and shown as title, price,
 * mileage and photo. Online ads get edit and delete buttons; any other state gets a renew button
 * instead. Every click is passed to the listener given at construction. Row IDs come from the
 * cursor's "_id" column, and setCursor swaps the data and rebinds everything. A null cursor counts
 * as zero rows.
 */
package ca.zalbezo.userapp.legacy.mygarage.sellmyitemspage;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.imagecache.ImageFetcher;
import ca.zalbezo.userapp.legacy.imagecache.ImageLoadingManager;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.model.sso.SSOItemImSelling;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;

import java.util.concurrent.atomic.AtomicLong;

public class SellMyItemsAdapter extends RecyclerView.Adapter<SellMyItemsViewHolder> {
    /**
     * Shared by getItemId and onBindViewHolder, which both move its position, so each must
     * reposition it before reading. It is null after setCursor(null).
     */
    private Cursor cursor = null;
    private ImageWorker imageWorker = null;
    private SellMyItemsViewHolder.SellMyItemsClickListener clickListener;
    private static final AtomicLong stableIdSeed = new AtomicLong(System.currentTimeMillis());

    public SellMyItemsAdapter(@NonNull Cursor cursor,
                              @NonNull SellMyItemsViewHolder.SellMyItemsClickListener clickListener) {
        this.imageWorker = new ImageFetcher(ATApp.getApp());
        this.cursor = cursor;
        this.clickListener = clickListener;
        // With stable IDs, RecyclerView uses getItemId to match rows across notifyDataSetChanged,
        // so every "_id" in the cursor must be unique.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null cursor, as left by onLoaderReset, shows an empty list instead of throwing.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int i) {
        // The projection must include "_id", since its column index is looked up on every call.
        cursor.moveToPosition(i);
        return cursor.getLong(cursor.getColumnIndex("_id"));
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        // This rebinds every row; the stable IDs let RecyclerView keep rows whose IDs are
        // unchanged.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SellMyItemsViewHolder viewHolder, int i) {
        cursor.moveToPosition(i);
        // The row is copied into itemSell so the click lambdas below capture this item, not the
        // cursor, which later binds will move.
        SSOItemImSelling itemSell = SSOItemImSelling.fromCursor(cursor);

        bindItemFields(viewHolder, itemSell, clickListener, imageWorker, null);
        // bind action
        viewHolder.mDeleteBtn.setTag(itemSell);
        // Delete is enabled only by the item's own flag; the tag carries the item for the button.
        viewHolder.mDeleteBtn.setEnabled(itemSell.isDeletable());

        int daysToExpire = itemSell.expireInDays();
        viewHolder.mEditBtn.setTag(itemSell);
        // Edit needs both days left and the editable flag, so an ad with expireInDays() of 0 shows
        // a disabled edit button.
        viewHolder.mEditBtn.setEnabled(daysToExpire > 0 && itemSell.isEditable());

        viewHolder.mStatusText.setText(itemSell.getAdState().getStatusStringId(itemSell.isLive()));
        // Holders are recycled, so both branches set the visibility of the expiry text, edit,
        // delete and renew views. Stale state from the last bind cannot show through.
        if (itemSell.getAdState().equals(SSOItemImSelling.AdState.Online)) {
            if (daysToExpire <= 0) {
                // INVISIBLE keeps the text's space in the layout, so the row height does not
                // change.
                viewHolder.mExpireText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mExpireText.setVisibility(View.VISIBLE);
                // For example, 5 days becomes "5" and is formatted into the expires_in_x_days
                // string.
                viewHolder.mExpireText.setText(
                        viewHolder.itemView.getContext().getApplicationContext()
                                .getString(R.string.expires_in_x_days,
                                        Integer.toString(daysToExpire)));
            }
            viewHolder.mEditBtn.setVisibility(View.VISIBLE);
            // Listeners are set again on each bind so that a recycled row acts on the item it now
            // shows.
            viewHolder.mEditBtn.setOnClickListener(v -> handleEditClick(itemSell, v));
            viewHolder.mDeleteBtn.setVisibility(View.VISIBLE);
            viewHolder.mDeleteBtn.setOnClickListener(v -> handleDeleteClick(itemSell, v));

            viewHolder.mRenew.setVisibility(View.GONE);
        } else {
            viewHolder.mExpireText.setVisibility(View.INVISIBLE);
            viewHolder.mEditBtn.setVisibility(View.GONE);
            viewHolder.mDeleteBtn.setVisibility(View.GONE);

            viewHolder.mRenew.setVisibility(View.VISIBLE);
            viewHolder.mRenew.setOnClickListener(v -> handleRenewClick(itemSell, v));
        }
    }

    @Override
    public SellMyItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.view_sell_my_item_listitem;
        // The view is not attached here because RecyclerView attaches it itself; the parent only
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new SellMyItemsViewHolder(v);
    }

    @Override
    public void onViewRecycled(SellMyItemsViewHolder holder) {
        // Pending image loads for this row are cancelled, so a late bitmap cannot land on the row
        // after it is reused.
        ImageWorker.cancelWork(holder.mMainPhoto);
    }

    /**
     * method to bind item fields
     * @param holder
     * @param itemSell
     * @param clickListener
     * @param imageWorker
     * @param loadingManager
     */
    private void bindItemFields(SellMyItemsViewHolder holder, SSOItemImSelling itemSell,
                                SellMyItemsViewHolder.SellMyItemsClickListener clickListener,
                                ImageWorker imageWorker, ImageLoadingManager loadingManager) {

        // Only live items open their details on a row click. Non-live rows drop the click listener
        // and are disabled, but renew is enabled on its own.
        if (itemSell.isLive()) {
            holder.itemView.setOnClickListener(v -> handleItemClick(itemSell, v));
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setEnabled(false);
            holder.mRenew.setEnabled(true);
        }
        holder.mItemSell = itemSell;
        // The previous bitmap is cleared so a recycled row does not show the old photo while the
        // new one loads.
        holder.mMainPhoto.setImageBitmap(null);
        ((ViewGroup) holder.itemView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        holder.mTitle.setText(ATVehicleHelper.buildYMMString(
                itemSell.getYear(), itemSell.make, itemSell.model));
        holder.mPrice.setText(ATVehicleHelper.buildFormattedPrice(itemSell.getPrice()));

        // The mileage view may be missing from the layout. Mileage of 0 or less hides it; any
        // other value is formatted with " km" appended.
        if (holder.mMileage != null) {
            if (itemSell.getMileage() > 0) {
                holder.mMileage.setVisibility(View.VISIBLE);
                holder.mMileage.setText(ATVehicleHelper.buildFormattedMileage(itemSell.getMileage()) + " km");
            } else {
                holder.mMileage.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setClickable(true);
        String imageUrl = itemSell.getMainImageUrl();
        // The fallback image always comes from CarsTrucksSuvs, whatever the item.
        VehicleCategory vehicleCat = VehicleCategory.CarsTrucksSuvs;
        int imgRes = vehicleCat.getDefaultImgResId();
        AdSummaryItemBuilder.setImage(holder.mMainPhoto, imageUrl, true, imgRes);

        View photoCount = holder.itemView.findViewById(R.id.photo_count_container);
        photoCount.setVisibility(View.GONE);

    }

    /**
     * The view argument is ignored by this handler and the three below; each forwards the item to
     * its matching listener method.
     */
    private void handleItemClick(SSOItemImSelling itemSell, View v) {
        clickListener.onClickItem(itemSell);
    }

    private void handleEditClick(SSOItemImSelling itemSell, View v) {
        clickListener.onClickEdit(itemSell);
    }

    private void handleDeleteClick(SSOItemImSelling itemSell, View v) {
        clickListener.onClickDelete(itemSell);
    }

    private void handleRenewClick(SSOItemImSelling itemSell, View view) {
        clickListener.onClickRenew(itemSell);
    }

}

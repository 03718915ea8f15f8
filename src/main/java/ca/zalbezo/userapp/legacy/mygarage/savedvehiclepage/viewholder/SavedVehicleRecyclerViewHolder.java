/*
 * Base RecyclerView holder for saved vehicle rows, wrapping the shared search result view holder
 * that the adapter binds into.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;

public abstract class SavedVehicleRecyclerViewHolder extends RecyclerView.ViewHolder {

    private AdSummaryItemBuilder.SearchResultViewHolder viewHolder;

    protected SavedVehicleRecyclerViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    public AdSummaryItemBuilder.SearchResultViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(SavedVehicleResultViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * The adapter uses these ordinals as view type ints: REMOVED 0, EXPIRED 1, NOT_EXPIRED 2.
     * Reordering the constants changes those ints.
     */
    public enum SavedVehicleItemType {
        REMOVED, EXPIRED, NOT_EXPIRED
    }

}

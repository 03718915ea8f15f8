/*
 * Search result view holder for saved vehicle rows, with an added isExpired flag.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder;

import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;

public class SavedVehicleResultViewHolder extends AdSummaryItemBuilder.SearchResultViewHolder {
    public boolean isExpired;
}

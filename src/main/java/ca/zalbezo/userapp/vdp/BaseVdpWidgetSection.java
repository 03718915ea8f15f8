/*
 * Adds a title and an accessibility content description to detail-page widget sections. setTitle
 * sets both together, and the collapsible subclass applies them to its title view on each bind.
 */
package ca.zalbezo.userapp.vdp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;

/**
 * General Base Class for all widget section in the VDP
 */
public abstract class BaseVdpWidgetSection extends BaseVdpSection {

    protected String mTitle;
    protected String mContentDescription;

    public BaseVdpWidgetSection(@Nullable ATVehicle ATVehicle, @NonNull VdpViewType viewType) {
        super(ATVehicle, viewType);
    }

    public void setTitle(String title, String contentDescription){
        this.mTitle = title;
        this.mContentDescription = contentDescription;
    }
}

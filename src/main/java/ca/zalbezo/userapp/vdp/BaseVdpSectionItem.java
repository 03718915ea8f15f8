/*
 * Base for items inside a detail-page section. It keeps the vehicle the item shows and passes the
 * view type and a fixed 2 to the recycler item base.
 */
package ca.zalbezo.userapp.vdp;

import androidx.annotation.NonNull;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSectionItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public abstract class BaseVdpSectionItem extends AbstractRecyclerSectionItem {
    protected ATVehicle mATVehicle;

    public BaseVdpSectionItem(@NonNull ATVehicle ATVehicle, VdpViewType viewType) {
        super(viewType, 2);
        this.mATVehicle = ATVehicle;
    }


    public ATVehicle getATVehicle() {
        return mATVehicle;
    }

    public void setATVehicle(@NonNull ATVehicle ATVehicle) {
        this.mATVehicle = ATVehicle;
    }
}

/*
 * Common base for items inside search result sections, holding a vehicle summary; both
 * constructors pass the view type and the fixed value 2, and the protected one leaves the summary
 * null.
 */
package ca.zalbezo.userapp.srp;

import androidx.annotation.NonNull;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSectionItem;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;

public abstract class BaseSrpSectionItem extends AbstractRecyclerSectionItem {
    protected VehicleBasicInfo mVehicleBasicInfo;

    protected BaseSrpSectionItem(SrpViewType srpViewType) {
        super(srpViewType, 2);
    }


    public BaseSrpSectionItem(@NonNull VehicleBasicInfo vehicleBasicInfo, SrpViewType srpViewType){
        super(srpViewType,2);
        mVehicleBasicInfo = vehicleBasicInfo;
    }
}

/*
 * Common base for search result page sections: holds the vehicle a section is about, passes its
 * type and the fixed value 2 to the section superclass, and does nothing on expand or collapse.
 */
package ca.zalbezo.userapp.srp;

import androidx.annotation.NonNull;

import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public abstract class BaseSrpSection extends AbstractRecyclerSection {
    protected ATVehicle mATVehicle;

    public BaseSrpSection(@NonNull ATVehicle atVehicle, Enum type){
        super(type, 2);
        mATVehicle = atVehicle;
    }

    public ATVehicle getATVehicle(){
        return mATVehicle;
    }

    public void setATVehicle(@NonNull ATVehicle atVehicle){mATVehicle = atVehicle;}

    @Override
    protected void updateLayoutOnExpandOrCollapse() {
    }
}

package ca.zalbezo.userapp.vdp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection;

public abstract class BaseVdpSection extends AbstractVdpRecyclerSection {
    protected ATVehicle mATVehicle;

    /**
     * The vehicle may be null here, so subclasses must check mATVehicle before use.
     */
    public BaseVdpSection(@Nullable ATVehicle mATVehicle, VdpViewType viewType) {
        // Every VDP section passes the same fixed value 2 to the base section.
        super(viewType, 2);
        this.mATVehicle = mATVehicle;
    }


    /**
     * Called when the VDP's visibility changes
     *
     * @param isVisible true if the VDP is currently visible, false otherwise. This allows your section to stop consuming data when Vdp is not viewable
     */
    @Override
    public void onVdpVisibilityChanged(boolean isVisible){}

    /**
     * This method is called when a section is expanded or collapsed.
     * The layout change needs to be adjusted accordingly.
     */
    @Override
    protected void updateLayoutOnExpandOrCollapse () {}

    public ATVehicle getATVehicle() {
        return mATVehicle;
    }

    public void setATVehicle(@NonNull ATVehicle ATVehicle) {
        this.mATVehicle = ATVehicle;
    }
}

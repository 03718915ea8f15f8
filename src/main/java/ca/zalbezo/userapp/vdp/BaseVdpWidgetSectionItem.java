/*
 * An item of a collapsible widget section that keeps a reference to its owning section and a
 * hideOnClose flag. The section sets the flag by comparing the item's position with its display
 * limit, and binding hides flagged items while the section is closed.
 */
package ca.zalbezo.userapp.vdp;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public abstract class BaseVdpWidgetSectionItem extends BaseVdpSectionItem {
    private BaseVdpCollapsibleWidgetSection parentSection;
    private boolean hideOnClose = false;

    public BaseVdpWidgetSectionItem(@NonNull ATVehicle ATVehicle, @NonNull VdpViewType viewType, @NonNull BaseVdpCollapsibleWidgetSection parent) {
        super(ATVehicle, viewType);
        this.parentSection = parent;
    }

    public BaseVdpCollapsibleWidgetSection getParent() {
        return parentSection;
    }

    public boolean isHideOnClose() {
        return hideOnClose;
    }

    public void setHideOnClose(boolean hideOnClose) {
        this.hideOnClose = hideOnClose;
    }
}

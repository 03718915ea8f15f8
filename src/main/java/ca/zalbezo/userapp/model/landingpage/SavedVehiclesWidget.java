/*
 * Saved-vehicles widget that rejects every vehicle element, so pruning empties any non-null list.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class SavedVehiclesWidget extends BaseWidget<ATVehicle> {
    @Override
    public boolean isDataElementComplete(ATVehicle dataElement) {
        return false;
    }
}

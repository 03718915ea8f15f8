package ca.zalbezo.userapp.legacy.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class DealerUpsellUtils {
    /**
     * Checks if a vehicle is "NCNewCar", with conditions:
     * <ul>
     * <li>New car feature is enabled</li>
     * <li><b>and</b> it's Business Vehicle</li>
     * <li><b>and</b> Vehicle is New</li>
     * <li><b>and</b> Vehicle category is CarsTrucksSuvs</li>
     * <li><b>and</b> IsCommercialVehicle is FALSE</li>
     * </ul>
     *
     * @param vehicle ATVehicle.
     * @return true if vehicle is "NCNewCar".
     */
    public static boolean isNCNewCar(@NonNull final ATVehicle vehicle) {
        // The category is dereferenced in the chained condition, so a null category throws. This
        // happens only when the earlier conditions are true, because && stops evaluating at the
        // first false.
        final VehicleCategory category = vehicle.getCategory();

        return MobileClientSettings.isNewCarEnabled()
                && !vehicle.isPrivate()
                && vehicle.isNew()
                && category.equals(VehicleCategory.CarsTrucksSuvs)
                && !vehicle.isCommercialVehicle();
    }

    /**
     * Checks if a vehicle is "NPVNewCar", with conditions:
     * <ul>
     * <li>New car feature is enabled</li>
     * <li><b>and</b> it's Business Vehicle</li>
     * <li><b>and</b> Vehicle is New</li>
     * <li><b>and</b> Vehicle is not PV</li>
     * </ul>
     *
     * @param vehicle ATVehicle.
     * @return true if vehicle is "NPVNewCar".
     */
    public static boolean isNPVNewCar(@NonNull final ATVehicle vehicle) {
        // Unlike isNCNewCar, this does not check the category or the commercial flag. It excludes
        // only PV vehicles.
        return MobileClientSettings.isNewCarEnabled()
                && !vehicle.isPrivate()
                && vehicle.isNew()
                && !vehicle.isPV();
    }

    public static boolean shouldShowDealerSimilarVehicles(@Nullable final ATVehicle vehicle) {
        // A null vehicle yields false rather than throwing.
        return vehicle != null && vehicle.hasDealerSimilarVehicle();
    }
}

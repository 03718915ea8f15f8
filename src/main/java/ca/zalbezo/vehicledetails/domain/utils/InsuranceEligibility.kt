package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.models.vehicle.VehicleCategory

/**
 * Checks eligibility for insurance.
 *
 * Insurance is only eligible in the following provinces:
 *
 * - Ontario
 * - Quebec
 * - New Brunswick
 * - Nova Scotia
 * - Prince Edward Island
 * - Newfoundland and Labrador
 *
 * only on the following categories:
 *
 * - Cars, Trucks, and SUVs
 * - RVs
 * - Motorcycles and ATVs
 * - Snowmobiles
 *
 * The companion object provides the default implementation.
 */
public interface InsuranceEligibility {
    /**
     * Null province or category is never eligible.
     */
    public fun isEligible(province: Province?, category: VehicleCategory?): Boolean

    public companion object {
        /**
         * The default is created on first access and shared, so every caller gets the same
         * instance.
         */
        private val lazyInstance by lazy { InsuranceEligibilityDefault() }
        public val instance: InsuranceEligibility get() = lazyInstance
    }
}

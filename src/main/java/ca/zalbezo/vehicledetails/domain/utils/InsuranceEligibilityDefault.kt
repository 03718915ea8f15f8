/*
 * Default eligibility check: a listing qualifies only when both its province and its category are
 * in the fixed sets in the ValidFields companion.
 */
package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.models.vehicle.VehicleCategory

public class InsuranceEligibilityDefault : InsuranceEligibility {
    /**
     * A null province or a null category is never in either set, so either one makes this return
     * false.
     */
    override fun isEligible(province: Province?, category: VehicleCategory?): Boolean {
        return PROVINCES.contains(province) && CATEGORIES.contains(category)
    }

    public companion object ValidFields {
        public val PROVINCES: Set<Province> = setOf(
            Province.Ontario,
            Province.Quebec,
            Province.NewBrunswick,
            Province.NovaScotia,
            Province.PrinceEdwardIsland,
            Province.NewfoundlandAndLabrador
        )

        public val CATEGORIES: Set<VehicleCategory> = setOf(
            VehicleCategory.CarsTrucksSuvs,
            VehicleCategory.RVs,
            VehicleCategory.MotorcyclesAtvs,
            VehicleCategory.Snowmobiles
        )
    }
}

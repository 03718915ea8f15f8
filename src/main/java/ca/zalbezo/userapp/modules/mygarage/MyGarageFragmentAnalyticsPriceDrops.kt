/*
 * A singleton factory that returns a newly built AnalyticsSavedVehiclesDefault on each call.
 */
package ca.zalbezo.userapp.modules.mygarage

import ca.zalbezo.userapp.modules.mygarage.domain.services.AnalyticsSavedVehiclesDefault

internal object MyGarageFragmentAnalyticsPriceDrops : () -> AnalyticsSavedVehiclesDefault {
    override fun invoke(): AnalyticsSavedVehiclesDefault {
        // Passes true here, while MyGarageFragmentAnalyticsSavedVehicles builds the same type with
        // false.
        return AnalyticsSavedVehiclesDefault(true)
    }
}

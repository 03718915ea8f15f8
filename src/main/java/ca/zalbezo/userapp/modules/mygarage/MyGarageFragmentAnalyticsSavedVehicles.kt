/*
 * A singleton factory that returns a new AnalyticsSavedVehiclesDefault on each call.
 */
package ca.zalbezo.userapp.modules.mygarage

import ca.zalbezo.userapp.modules.mygarage.domain.services.AnalyticsSavedVehiclesDefault

internal object MyGarageFragmentAnalyticsSavedVehicles : () -> AnalyticsSavedVehiclesDefault {
    override fun invoke(): AnalyticsSavedVehiclesDefault {
        // Passes false here, while MyGarageFragmentAnalyticsPriceDrops builds the same type with
        // true.
        return AnalyticsSavedVehiclesDefault(false)
    }
}

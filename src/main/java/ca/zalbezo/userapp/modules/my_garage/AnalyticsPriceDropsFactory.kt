/*
 * Builds a new AnalyticsSavedVehiclesDefault with true on each call, where
 * AnalyticsSavedVehiclesFactory passes false.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.userapp.modules.my_garage.domain.services.AnalyticsSavedVehiclesDefault

internal object AnalyticsPriceDropsFactory : () -> AnalyticsSavedVehiclesDefault {

    override fun invoke(): AnalyticsSavedVehiclesDefault = AnalyticsSavedVehiclesDefault(true)
}

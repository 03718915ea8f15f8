/*
 * Creates a new AnalyticsSavedVehiclesDefault with false on each call, while
 * AnalyticsPriceDropsFactory builds the same type with true.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.userapp.modules.my_garage.domain.services.AnalyticsSavedVehiclesDefault

internal object AnalyticsSavedVehiclesFactory : () -> AnalyticsSavedVehiclesDefault {

    override fun invoke(): AnalyticsSavedVehiclesDefault = AnalyticsSavedVehiclesDefault(false)
}

/*
 * Returns a new AnalyticsSavedSearchesDefault each time it is called, acting as a no-argument
 * producer.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.userapp.modules.my_garage.domain.services.AnalyticsSavedSearchesDefault

internal object AnalyticsSavedSearchesFactory : () -> AnalyticsSavedSearchesDefault {

    override fun invoke(): AnalyticsSavedSearchesDefault = AnalyticsSavedSearchesDefault()
}

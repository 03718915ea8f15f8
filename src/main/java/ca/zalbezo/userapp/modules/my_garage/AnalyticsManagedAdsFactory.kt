/*
 * Hands out a fresh AnalyticsManageListingsDefault each time it is invoked as a no-argument
 * producer.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.userapp.modules.my_garage.domain.services.AnalyticsManageListingsDefault

internal object AnalyticsManagedAdsFactory : () -> AnalyticsManageListingsDefault {

    override fun invoke(): AnalyticsManageListingsDefault = AnalyticsManageListingsDefault()
}

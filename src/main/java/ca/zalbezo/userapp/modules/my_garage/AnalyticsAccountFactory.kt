/*
 * Produces a new AnalyticsAccountDefault on every call, for use as a no-argument producer.
 */
package ca.zalbezo.userapp.modules.my_garage

import ca.zalbezo.userapp.modules.my_garage.domain.services.AnalyticsAccountDefault

internal object AnalyticsAccountFactory : () -> AnalyticsAccountDefault {

    override fun invoke(): AnalyticsAccountDefault = AnalyticsAccountDefault()
}

/*
 * Supplies a fresh AnalyticsAccountDefault each time this singleton is invoked as a function.
 */
package ca.zalbezo.userapp.modules.mygarage

import ca.zalbezo.userapp.modules.mygarage.domain.services.AnalyticsAccountDefault

internal object MyGarageFragmentAnalyticsAccount : () -> AnalyticsAccountDefault {
    override fun invoke(): AnalyticsAccountDefault {
        return AnalyticsAccountDefault()
    }
}

/*
 * A singleton function object that builds a new AnalyticsManageAdsDefault every time it is
 * invoked.
 */
package ca.zalbezo.userapp.modules.mygarage

import ca.zalbezo.userapp.modules.mygarage.domain.services.AnalyticsManageAdsDefault

internal object MyGarageFragmentAnalyticsManagedAds : () -> AnalyticsManageAdsDefault {
    override fun invoke(): AnalyticsManageAdsDefault {
        return AnalyticsManageAdsDefault()
    }
}

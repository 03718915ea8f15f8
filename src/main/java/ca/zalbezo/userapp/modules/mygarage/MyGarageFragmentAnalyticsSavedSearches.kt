/*
 * Singleton factory: invoking it returns a newly built AnalyticsSavedSearchesDefault, and it keeps
 * no state between calls.
 */
package ca.zalbezo.userapp.modules.mygarage

import ca.zalbezo.userapp.modules.mygarage.domain.services.AnalyticsSavedSearchesDefault

internal object MyGarageFragmentAnalyticsSavedSearches : () -> AnalyticsSavedSearchesDefault {
    override fun invoke(): AnalyticsSavedSearchesDefault {
        return AnalyticsSavedSearchesDefault()
    }
}

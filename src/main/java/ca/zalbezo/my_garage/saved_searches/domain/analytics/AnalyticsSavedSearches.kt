/*
 * Declares the saved-search analytics events: edit-save, removal, and CTA clicks typed by
 * MyGarageCtaType.
 */
package ca.zalbezo.my_garage.saved_searches.domain.analytics

import ca.zalbezo.my_garage.common.domain.analytics.MyGarageCtaType

interface AnalyticsSavedSearches {
    fun trackEditSave()
    fun trackRemove()
    fun trackCtaClick(ctaType: MyGarageCtaType)
}

/*
 * Backs every ISrpFragmentDataProvider property with an entry in a
 * LifecycleDataPersistenceService. The flags, sort fields and page index go through Persistent
 * delegates, while searchParameters is read and written as a Serializable. Each property uses its
 * own key from the companion object.
 */
package ca.zalbezo.userapp.srp.services

import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.utils.LifecycleDataPersistenceService
import ca.zalbezo.utils.PersistentBoolean
import ca.zalbezo.utils.PersistentInt
import ca.zalbezo.utils.PersistentString

class SrpFragmentDataProvider(private val persistenceService: LifecycleDataPersistenceService) : ISrpFragmentDataProvider {

    override var willShowSfp: Boolean by PersistentBoolean(persistenceService, willShowSfpKey)
    override var canSendImpressionOnNextSearchResult: Boolean by PersistentBoolean(persistenceService, canSendImpressionsOnNextSearchResultKey)
    override var isSearchSaved: Boolean by PersistentBoolean(persistenceService, isSearchSavedKey)
    override var sortText: String? by PersistentString(persistenceService, sortTextKey)
    override var sortIndex: Int by PersistentInt(persistenceService, sortIndexKey)
    override var currentPageIndex: Int by PersistentInt(persistenceService, currentPageIndexKey)

    /**
     * A missing value, or one that isn't a SearchParameters, reads back as null through the safe
     * cast.
     */
    override var searchParameters: SearchParameters?
        get() = persistenceService.getSerializable(searchParamsKey) as? SearchParameters
        set(value) = persistenceService.putSerializable(searchParamsKey, value)

    /**
     * Keys must stay distinct, because two properties sharing a key would read and write the same
     * entry.
     */
    companion object {
        private const val willShowSfpKey = "willShowSfpKey"
        private const val canSendImpressionsOnNextSearchResultKey = "canSendImpressionsOnNextSearchResultKey"
        private const val isSearchSavedKey = "isSearchSavedKey"
        private const val sortTextKey = "sortTextKey"
        private const val sortIndexKey = "sortIndexKey"
        private const val currentPageIndexKey = "currentPageIndexKey"
        private const val searchParamsKey = "searchParamsKey"
    }
}

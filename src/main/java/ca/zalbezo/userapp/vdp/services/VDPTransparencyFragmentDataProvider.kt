/*
 * Implements the deep-link save flag by delegating the property to a PersistentBoolean. Each read
 * and write goes through the lifecycle data persistence service under one fixed key.
 */
package ca.zalbezo.userapp.vdp.services

import androidx.compose.runtime.internal.StabilityInferred

import ca.zalbezo.utils.LifecycleDataPersistenceService
import ca.zalbezo.utils.PersistentBoolean

@StabilityInferred(parameters = 0)
class VDPTransparencyFragmentDataProvider(lifecycleDataPersistenceService: LifecycleDataPersistenceService) :
    IVDPTransparencyFragmentDataProvider {

    private val saveFromDeepLinkFlag =
        PersistentBoolean(lifecycleDataPersistenceService, SAVE_FROM_DEEP_LINK_KEY)

    /**
     * Property delegation sends both get and set to saveFromDeepLinkFlag, so this class holds no
     * separate copy of the value.
     */
    override var isSaveFromDeepLinkTriggered by saveFromDeepLinkFlag

    companion object {
        private const val SAVE_FROM_DEEP_LINK_KEY = "isSaveFromDeepLinkTriggeredKey"
    }
}

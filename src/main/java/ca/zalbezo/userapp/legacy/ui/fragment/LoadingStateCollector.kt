/*
 * Mirrors a Boolean loading flow onto the garage screen: true starts progress on four sections and
 * disables five controls, and false stops progress and re-enables them. Each emitted value goes
 * straight to updateLoadingState, which reads fragment.binding on every call.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val fragment: MyGarageFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateLoadingState(value)
    }

    suspend fun updateLoadingState(value: Boolean) {
        val binding = fragment.binding
        // accountProfile gets no progress call here; it is only enabled or disabled below.
        if (value) {
            binding.savedSearches.startProgress()
            binding.itemsIAmSelling.startProgress()
            binding.savedVehicles.startProgress()
            binding.priceAlerts.startProgress()
        } else {
            binding.savedSearches.stopProgress()
            binding.itemsIAmSelling.stopProgress()
            binding.savedVehicles.stopProgress()
            binding.priceAlerts.stopProgress()
        }

        // Sections are not interactive while loading
        val controlsBinding = fragment.binding
        controlsBinding.savedVehicles.apply { isEnabled = !value; isClickable = !value }
        controlsBinding.savedSearches.apply { isEnabled = !value; isClickable = !value }
        controlsBinding.itemsIAmSelling.apply { isEnabled = !value; isClickable = !value }
        controlsBinding.accountProfile.apply { isEnabled = !value; isClickable = !value }
        controlsBinding.priceAlerts.apply { isEnabled = !value; isClickable = !value }
    }
}

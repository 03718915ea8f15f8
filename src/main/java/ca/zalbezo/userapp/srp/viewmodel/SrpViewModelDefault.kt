/*
 * Holds the save-search button's state and visibility in MutableStateFlows, both starting false,
 * and exposes them read-only as StateFlows.
 */
package ca.zalbezo.userapp.srp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SrpViewModelDefault : ViewModel(), SrpViewModel {
    private var _saveSearchButtonState = MutableStateFlow(false)
    private var _saveSearchButtonVisibility = MutableStateFlow(false)

    /**
     * Collectors get the current value at once and then each later change; setting an equal value
     * emits nothing.
     */
    override val saveSearchButtonState: StateFlow<Boolean>
        get() = _saveSearchButtonState
    override val saveSearchButtonVisibility: StateFlow<Boolean>
        get() = _saveSearchButtonVisibility

    override fun setSaveSearchButtonState(state: Boolean) {
        _saveSearchButtonState.value = state
    }

    override fun setSaveSearchButtonVisibility(state: Boolean) {
        _saveSearchButtonVisibility.value = state
    }
}

/*
 * Exposes the save-search button's state and visibility as StateFlows, with a setter to change
 * each.
 */
package ca.zalbezo.userapp.srp.viewmodel

import kotlinx.coroutines.flow.StateFlow

interface SrpViewModel {
    val saveSearchButtonState: StateFlow<Boolean>
    val saveSearchButtonVisibility: StateFlow<Boolean>
    fun setSaveSearchButtonState(state: Boolean)
    fun setSaveSearchButtonVisibility(state: Boolean)
}

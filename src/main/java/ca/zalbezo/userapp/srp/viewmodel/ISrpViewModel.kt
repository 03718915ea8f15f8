/*
 * Declares save-search button visibility and state as read-only StateFlows, each paired with a
 * Boolean setter.
 */
package ca.zalbezo.userapp.srp.viewmodel

import kotlinx.coroutines.flow.StateFlow

interface ISrpViewModel {
    val saveSearchButtonVisibility: StateFlow<Boolean>
    val saveSearchButtonState: StateFlow<Boolean>
    fun setSaveSearchButtonVisibility(state: Boolean)
    fun setSaveSearchButtonState(state: Boolean)
}

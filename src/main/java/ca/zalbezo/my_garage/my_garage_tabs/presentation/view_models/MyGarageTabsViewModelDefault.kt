/*
 * Holds the selected tab index for the garage tabs, starting at 0. It calls the given callback
 * only when the selection really changes. The companion factory builds an instance with that
 * callback for the lifecycle library.
 */
package ca.zalbezo.my_garage.my_garage_tabs.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class MyGarageTabsViewModelDefault(
    private val onTabChanged: (tabIndex: Int) -> Unit
) : ViewModel(), MyGarageTabsViewModel {

    private val selectedTabState = MutableStateFlow(0)

    override val selectedTab: StateFlow<Int>
        get() = selectedTabState

    override fun onTabSelected(selectedTab: Int) {
        val currentTab = selectedTabState.value
        if (currentTab != selectedTab) {
            // compareAndSet applies the change only if the value still equals the one read above.
            // If it has changed since then, nothing is set and the callback is skipped. For
            // example, from 0, selecting 1 sets 1 and calls onTabChanged(1), and selecting 1 again
            // does nothing.
            if (selectedTabState.compareAndSet(currentTab, selectedTab)) {
                onTabChanged.invoke(selectedTab)
            }
        }
    }

    companion object {
        fun factory(onTabChanged: (tabIndex: Int) -> Unit): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    MyGarageTabsViewModelDefault(onTabChanged)
                }
            }
        }
    }
}

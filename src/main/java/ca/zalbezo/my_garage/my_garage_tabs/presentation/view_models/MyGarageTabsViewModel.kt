/*
 * Contract for the garage tabs: exposes the selected tab index as a StateFlow and takes selection
 * changes.
 */
package ca.zalbezo.my_garage.my_garage_tabs.presentation.view_models

import kotlinx.coroutines.flow.StateFlow

internal interface MyGarageTabsViewModel {
    val selectedTab: StateFlow<Int>

    fun onTabSelected(selectedTab: Int)
}

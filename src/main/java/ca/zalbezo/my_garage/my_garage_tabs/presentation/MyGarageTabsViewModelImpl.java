/*
 * Keeps the selected tab index, starting at 0, in a state flow. onTabSelected writes the index,
 * and getSelectedTab hands observers the same flow for reading.
 */
package ca.zalbezo.my_garage.my_garage_tabs.presentation;

import ca.zalbezo.my_garage.my_garage_tabs.presentation.view_models.MyGarageTabsViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

final class MyGarageTabsViewModelImpl implements MyGarageTabsViewModel {
    @NotNull
    private final MutableStateFlow<Integer> selectedTabFlow = StateFlowKt.MutableStateFlow(0);

    public MyGarageTabsViewModelImpl() {
    }

    @Override
    @NotNull
    public StateFlow<Integer> getSelectedTab() {
        return selectedTabFlow;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // A StateFlow skips values equal to the current one, so reselecting the current tab
        // notifies no collectors.
        selectedTabFlow.setValue(tabIndex);
    }
}

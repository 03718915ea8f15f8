/*
 * Keeps the save-search button's state and visibility as two boolean MutableStateFlows. The
 * SrpViewModel getters expose them read-only, and only the setters change them, so collectors see
 * each new value.
 */
package ca.zalbezo.userapp.modules.srp.ui;

import ca.zalbezo.userapp.srp.viewmodel.SrpViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

final class SaveSearchViewModel implements SrpViewModel {
    /**
     * State starts false and visibility starts true; setting a value equal to the current one
     * emits nothing, because StateFlow skips equal values.
     */
    @NotNull
    private final MutableStateFlow<Boolean> saveSearchButtonStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    @NotNull
    private final MutableStateFlow<Boolean> saveSearchButtonVisibilityFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    @Override
    @NotNull
    public StateFlow<Boolean> getSaveSearchButtonState() {
        return this.saveSearchButtonStateFlow;
    }

    @Override
    @NotNull
    public StateFlow<Boolean> getSaveSearchButtonVisibility() {
        return this.saveSearchButtonVisibilityFlow;
    }

    @Override
    public void setSaveSearchButtonState(boolean state) {
        this.saveSearchButtonStateFlow.setValue(state);
    }

    @Override
    public void setSaveSearchButtonVisibility(boolean visible) {
        this.saveSearchButtonVisibilityFlow.setValue(visible);
    }
}

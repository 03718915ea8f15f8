/*
 * Keeps the dialog state in a MutableStateFlow and exposes it read-only as uiStateFlow. Each edit
 * handler stores the new text and recomputes that field's error, which is set only for blank text.
 * The find check reads only the stored errors, not the text.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.common.presentation.view_models.components.Events
import ca.zalbezo.ui.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FindAdByIdViewModelDefault : ViewModelBase(), FindAdByIdViewModel {

    /**
     * Starts with source ID "5", an empty foreign ID and the dialog shown, with no errors set.
     */
    private var mutableUiState = MutableStateFlow(FindAdByIdUIState.initialize("5", "", true))
    override val events: Events = Events()

    override fun onEditSourceID(sourceID: String) {
        val errorResource: TextResource? =
            if (sourceID.isBlank()) R.string.ui_input_sourceId_invalid.asTextResource() else null
        // update applies the copy atomically, so a concurrent change to the other field is not
        // lost.
        mutableUiState.update { it.copy(sourceID = sourceID, sourceIDError = errorResource) }
    }

    override fun onEditForeignID(foreignID: String) {
        val errorResource: TextResource? =
            if (foreignID.isBlank()) R.string.ui_input_ForeignId_invalid.asTextResource() else null
        mutableUiState.update { it.copy(foreignID = foreignID, foreignIDError = errorResource) }
    }

    /**
     * Reset goes through the edit handlers, so the errors are recomputed too: "5" clears the
     * source error and "" sets the foreign error.
     */
    override fun onResetClicked() {
        onEditSourceID("5")
        onEditForeignID("")
    }

    override fun onShowDialog() {
        mutableUiState.update { it.copy(dialogVisible = true) }
    }

    override fun onDismissDialog() {
        mutableUiState.update { it.copy(dialogVisible = false) }
    }

    override fun areIDsValid(): Boolean {
        return currentUiState.sourceIDError == null && currentUiState.foreignIDError == null
    }

    private val currentUiState: FindAdByIdUIState
        get() = mutableUiState.value

    override val uiStateFlow: StateFlow<FindAdByIdUIState>
        get() = mutableUiState
}

/*
 * Immutable snapshot of the dialog, holding both ID texts, an optional error message for each and
 * whether the dialog is shown; initialize builds one with both errors cleared.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class FindAdByIdUIState(val sourceID: String,
                             val foreignID: String,
                             val sourceIDError: TextResource? = null,
                             val foreignIDError: TextResource? = null,
                             val dialogVisible: Boolean) {
    companion object {
        fun initialize(sourceID: String, foreignID: String, dialogVisible: Boolean) =
            FindAdByIdUIState(sourceID = sourceID, foreignID = foreignID, dialogVisible = dialogVisible)
    }
}

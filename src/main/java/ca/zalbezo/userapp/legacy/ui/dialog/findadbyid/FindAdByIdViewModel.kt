/*
 * Contract for the dialog's state holder, with edit, reset and visibility callbacks plus a
 * validity check over its published state.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import ca.zalbezo.common.presentation.view_models.UiStateViewModel

interface FindAdByIdViewModel: UiStateViewModel<FindAdByIdUIState> {
    fun onEditSourceID(sourceID: String)
    fun onEditForeignID(foreignID: String)
    fun onResetClicked()
    fun onShowDialog()
    fun onDismissDialog()
    fun areIDsValid(): Boolean
}

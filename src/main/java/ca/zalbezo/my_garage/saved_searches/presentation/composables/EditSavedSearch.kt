/*
 * Shows a modal for renaming or deleting a saved search. EditSavedSearch wraps EditSavedSearchView
 * in a ModalDefault, and both share one dismiss callback, so the close icon, a successful save, a
 * delete and the modal's own dismiss all close it the same way. The view keeps the edited title in
 * local state seeded from savedSearchState.title and shows an inline error while it is empty. Save
 * goes through saveEditedSearch, which either hands the title to the view model and dismisses, or
 * asks the view model for a title error dialog. Delete calls the view model's remove handler, then
 * dismisses.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.modal.ModalDefault
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTextField
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModel

/**
 * Renders a [ModalDefault] with a content of [EditSavedSearchView].
 *
 * @param viewModel Provides access to ViewModel
 * @param savedSearchState Data class that holds all the information related to a saved search
 * @param onDismissRequest Pass event for dismissing the modal
 */
@Suppress("LongParameterList")
@Composable
fun EditSavedSearch(
    viewModel: SavedSearchesViewModel,
    savedSearchState: SavedSearchState,
    onDismissRequest: () -> Unit,
) {
    ModalDefault(
        onDismiss = onDismissRequest,
    ) {
        // The dismiss callback is passed down so that actions inside the content can close the
        // modal, not only the modal's own dismiss handling.
        EditSavedSearchView(
            viewModel = viewModel,
            savedSearchState = savedSearchState,
            onDismissRequest = onDismissRequest,
        )
    }
}

@Suppress("MagicNumber")
@Preview(showBackground = true)
@Composable
private fun EditSavedSearchPreview() {
    AxleTheme {
    }
}

/**
 * Renders [EditSavedSearchView] as a [AxleSurface].
 *
 * @param viewModel Provides access to ViewModel
 * @param savedSearchState Data class that holds all the information related to a saved search
 * @param onDismissRequest Pass event for dismissing the modal
 */
@Suppress("LongMethod")
@Composable
internal fun EditSavedSearchView(
    viewModel: SavedSearchesViewModel,
    savedSearchState: SavedSearchState,
    onDismissRequest: () -> Unit,
) {
    AxleSurface(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The clickable modifier comes before padding and size, so the tap target covers the
            // 4dp padding around the 24dp icon, not just the icon itself.
            Icon(
                drawableRes = Icons.System.close,
                modifier = Modifier
                    .clickable { onDismissRequest() }
                    .padding(all = AxleTheme.dimensions.space4)
                    .size(size = AxleTheme.dimensions.icon24)
                    .align(Alignment.End),
            )

            AxleText(
                text = R.string.edit_saved_search.asTextResource(),
                style = AxleTheme.typography.heading,
                color = AxleTheme.colors.text_primary,
                modifier = Modifier
                    .padding(
                        top = AxleTheme.dimensions.space16,
                        bottom = AxleTheme.dimensions.space16,
                    )
                    .align(Alignment.Start),
            )

            // The remember call has no key, so the title is seeded once when the view enters
            // composition; if a different savedSearchState arrives while it is shown, the field
            // keeps the old text.
            val title = remember { mutableStateOf(value = savedSearchState.title) }
            val errorTextResId = remember {
                // The derived state recomputes only when title.value changes. For example,
                // clearing "Trucks" to "" yields the empty-title error resource, and typing "T"
                // yields null, which hides the error.
                derivedStateOf {
                    // The check uses isEmpty, so a title of only spaces, such as " ", counts as
                    // valid here and in saveEditedSearch.
                    if (title.value.isEmpty()) R.string.error_edit_search_empty else null
                }
            }

            // Every keystroke writes to the remembered title, which recomposes the field and
            // re-evaluates the derived error.
            AxleTextField(
                label = R.string.edit_search_name_required.asTextResource(),
                value = title.value,
                onValueChange = { title.value = it },
                errorText = errorTextResId.value?.let { it.asTextResource() },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = AxleTheme.dimensions.space8,
                        bottom = AxleTheme.dimensions.space8,
                    ),
            )

            // The button is never disabled; the title is read at click time, and the empty case is
            // handled in saveEditedSearch.
            AxlePrimaryButton(
                text = R.string.save_changes.asTextResource(),
                onClick = {
                    saveEditedSearch(
                        title = title.value,
                        savedSearchState = savedSearchState,
                        viewModel = viewModel,
                        onDismissRequest = onDismissRequest,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AxleTheme.dimensions.space16,
                        bottom = AxleTheme.dimensions.space16,
                    )
                    .align(Alignment.CenterHorizontally),
            )

            // The view model's remove handler runs before the modal is dismissed, and this code
            // asks for no confirmation before removal.
            AxleTextLink(
                text = R.string.delete_saved_search.asTextResource(),
                onClick = {
                    viewModel.onSavedSearchRemoveClick(savedSearchState)
                    onDismissRequest()
                },
                style = AxleTheme.typography.body.copy(
                    textAlign = TextAlign.Center,
                ),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AxleTheme.colors.text_interactive_01,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AxleTheme.dimensions.space24,
                        bottom = AxleTheme.dimensions.space16,
                    )
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}

/**
 * Invokes the [SavedSearchesViewModel.onSavedSearchEditSave] function in order to save the edited search,
 * or shows the title error when the title is empty.
 *
 * @param title The new title to set for the saved search
 * @param savedSearchState Data class that holds all the information related to a saved search
 * @param viewModel The [SavedSearchesViewModel] to invoke the function
 * @param onDismissRequest Pass event for dismissing the modal
 */
@Suppress("TooGenericExceptionCaught")
private fun saveEditedSearch(
    title: String,
    savedSearchState: SavedSearchState,
    viewModel: SavedSearchesViewModel,
    onDismissRequest: () -> Unit,
) {
    // This is the same emptiness rule as the inline error, so a title that shows no inline error
    // is one that gets saved.
    if (title.isNotEmpty()) {
        viewModel.onSavedSearchEditSave(savedSearchState, title)
        // The modal closes only after the edit has been handed to the view model; on the error
        // branch it stays open, so the user can correct the title.
        onDismissRequest()
    } else {
        // An empty title goes to the view model's error dialog instead, and neither the saved
        // search nor the modal is changed.
        viewModel.onTitleErrorDialogShow()
    }
}

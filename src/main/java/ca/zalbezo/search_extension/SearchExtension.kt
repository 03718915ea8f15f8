/*
 * Builds a full-width column with a primary search button above a SearchExtension, and mounts it
 * in a ComposeView. View-side callers pass FunInterface callbacks to setContent, which turns them
 * into Kotlin lambdas and forwards them with the flag to HomeScreenSearchView. That composable
 * sends the primary click to the button and the other two callbacks to SearchExtension.
 */
package ca.zalbezo.search_extension

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.ComposeView
import ca.zalbezo.axle.compose.core.tooling.FontScalePreview
import ca.zalbezo.common.presentation.composables.FontScaleStatic
import ca.zalbezo.utils.interop.FunInterface

@Composable
fun HomeScreenSearchView(
    isMSAAndICOSAB7Enabled: Boolean,
    onSearchClick: () -> Unit,
    onAdvancedSearchClick: () -> Unit,
    onICOClick: () -> Unit
) {
    FontScaleStatic {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AxlePrimaryButton(
                text = R.string.search.asTextResource(),
                onClick = onSearchClick,
                modifier = Modifier.fillMaxWidth()
            )

            // The advanced-search callback goes in under the name onSearchClick here, so the two
            // search callbacks must not be swapped when this call is edited.
            SearchExtension(
                isSearchExtension = isMSAAndICOSAB7Enabled,
                onSearchClick = onAdvancedSearchClick,
                onICOClick = onICOClick
            )
        }
    }
}

@FontScalePreview
@Composable
private fun HomeScreenSearchViewPreview() {
    AxleTheme {
        HomeScreenSearchView(
            isMSAAndICOSAB7Enabled = true,
            onSearchClick = {},
            onAdvancedSearchClick = {},
            onICOClick = {}
        )
    }
}

fun setContent(
    composeView: ComposeView,
    isMSAITOCLPlumEnabled: Boolean,
    onSearchClick: FunInterface,
    onAdvancedSearchClick: FunInterface,
    onICOClick: FunInterface
) {
    composeView.apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
        // view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each FunInterface is passed as a method reference to invoke, which gives the () ->
            // Unit the composable takes; isMSAITOCLPlumEnabled feeds isMSAAndICOSAB7Enabled.
            HomeScreenSearchView(
                isMSAAndICOSAB7Enabled = isMSAITOCLPlumEnabled,
                onSearchClick = onSearchClick::invoke,
                onAdvancedSearchClick = onAdvancedSearchClick::invoke,
                onICOClick = onICOClick::invoke
            )
        }
    }
}

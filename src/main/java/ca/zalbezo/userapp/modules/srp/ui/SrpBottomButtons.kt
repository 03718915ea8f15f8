/*
 * Builds a bottom row of two buttons from two boolean flows on SrpViewModel and hosts it in a
 * ComposeView. setContent is the entry point for view-based code: it attaches SrpBottomButtons to
 * the view, and SrpBottomButtons collects the visibility and state flows. Visibility decides
 * whether the save-search button and its spacer are shown, and state picks that button's text and
 * icon. Both click callbacks pass through debounce. JvmName makes JVM callers see these top-level
 * functions on a class named SrpBottomButtons.
 */
@file:JvmName("SrpBottomButtons")

package ca.zalbezo.userapp.modules.srp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleAccentButton
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.ComposeView
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.debounce
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.srp.viewmodel.SrpViewModel
import ca.zalbezo.utils.interop.FunInterface

@Composable
internal fun SrpBottomButtons(
    srpViewModel: SrpViewModel,
    modifier: Modifier = Modifier,
    onSaveSearchButtonClicked: () -> Unit,
    onFiltersButtonClicked: () -> Unit
) {

    // Collection follows the lifecycle, and reading each State inside the Row makes the Row
    // recompose whenever either flag changes.
    val saveSearchButtonState: State<Boolean> = srpViewModel.saveSearchButtonState.collectAsStateWithLifecycle()
    val saveSearchButtonVisibility: State<Boolean> = srpViewModel.saveSearchButtonVisibility.collectAsStateWithLifecycle()

    Row(
        modifier = modifier.padding(AxleTheme.dimensions.space16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FilterButton(onFiltersButtonClicked)
        // Both buttons use weight(1f). When hidden, the filter button takes the whole width. When
        // shown, each button gets half of what is left after the 16 dp spacer.
        if (saveSearchButtonVisibility.readSaveSearchButtonVisibility()) {
            Spacer(modifier = Modifier.width(AxleTheme.dimensions.space16))
            SaveSearchButton(saveSearchButtonState.readSaveSearchButtonState(), onSaveSearchButtonClicked)
        }
    }

}

@Composable
private fun RowScope.FilterButton(onFiltersButtonClicked: () -> Unit) {
    AxlePrimaryButton(
        text = R.string.srp_filter_cta_title.asTextResource(),
        onClick = debounce(1000L, action = onFiltersButtonClicked),
        modifier = Modifier.weight(1f),
        iconResId = Icons.System.filterOn,
        elevation = 2.dp,
    )
}

@Composable
private fun RowScope.SaveSearchButton(saveSearchButtonState: Boolean, onSaveSearchButtonClicked: () -> Unit) {
    AxleAccentButton(
        text = if (saveSearchButtonState) R.string.srp_saved_search_cta_title.asTextResource() else R.string.srp_save_search_cta_title.asTextResource(),
        onClick = debounce(1000L, action = onSaveSearchButtonClicked),
        modifier = Modifier.weight(1f),
        iconResId = if (saveSearchButtonState) Icons.System.heartOn else Icons.System.heartOff,
        elevation = 2.dp,
    )
}

private fun State<Boolean>.readSaveSearchButtonState(): Boolean = this.value
private fun State<Boolean>.readSaveSearchButtonVisibility(): Boolean = this.value

@Preview(group = "Srp Bottom Buttons", name = "SaveSearch And Filters Login")
@Composable
private fun SaveSearchAndFiltersButtonPreview(@PreviewParameter(SrpBottomButtonsPreviewProvider::class) previewParameter: AlertDialogPreviewParameter) {
    AxleTheme {
        AxleSurface {
            SrpBottomButtons(previewParameter.srpViewModel, onSaveSearchButtonClicked = {}, onFiltersButtonClicked = {})
        }
    }
}

/**
 * Both flags are set right after construction, so a preview renders with both values already in
 * place.
 */
internal fun createPreviewViewModel(saveSearchButtonVisibility: Boolean, saveSearchButtonState: Boolean): SrpViewModel {
    return SaveSearchViewModel().apply {
        setSaveSearchButtonState(saveSearchButtonState)
        setSaveSearchButtonVisibility(saveSearchButtonVisibility)
    }
}

fun setContent(
    composeView: ComposeView,
    srpViewModel: SrpViewModel,
    onSaveSearchButtonClicked: FunInterface,
    onFiltersButtonClicked: FunInterface,
) {
    composeView.apply {
        // The composition is disposed only when the view tree's lifecycle owner is destroyed, not
        // when the view detaches, so it survives detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The FunInterface callbacks are adapted to Kotlin lambdas through their invoke
        // references.
        setContent { SrpBottomButtons(srpViewModel, onSaveSearchButtonClicked = onSaveSearchButtonClicked::invoke, onFiltersButtonClicked = onFiltersButtonClicked::invoke) }
    }
}

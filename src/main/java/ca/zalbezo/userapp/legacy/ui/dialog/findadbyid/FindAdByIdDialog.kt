package ca.zalbezo.userapp.legacy.ui.dialog.findadbyid

import androidx.compose.runtime.Composable

/**
 * Preview only, with a fixed starting state and callbacks that do nothing.
 */
@Composable
fun FindAdByIdPreview() {
    FindAdByIdDialog(
        uiState = FindAdByIdUIState.initialize("5", "28952786", true),
        onFindAdByIdUIState = {},
        onAdIdChange = {},
        onFindAd = {},
        onGoToAdLookup = {},
        onCancelDialog = {}
    )
}

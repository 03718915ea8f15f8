package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * All three loading flags are true so the preview shows the busy state with the spinner; the
 * sign-in callbacks are no-ops.
 */
private val signInPreviewContent: @Composable () -> Unit =
    @Composable {
        AccountSectionSignInView(
            modifier = Modifier,
            isInLoadingState = true,
            showSpinner = true,
            isLoading = true,
            onClickSignIn = {},
            onClickGuestSignIn = {},
            onClickCancelSignIn = {},
        )
    }

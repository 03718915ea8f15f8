package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * All three sign-in options are shown; the sign-in callbacks are no-ops.
 */
private val signInPreviewContent: @Composable () -> Unit =
    @Composable {
        AccountSectionSignInView(
            modifier = Modifier,
            showEmailSignIn = true,
            showFacebookSignIn = true,
            showGoogleSignIn = true,
            onSignInEmail = {},
            onSignInFacebook = {},
            onSignInGoogle = {},
        )
    }

/*
 * Renders an account sign-in section: a decorative icon and a centered welcome heading, followed
 * by up to three sign-in buttons chosen by boolean flags. Each button only forwards its click to
 * the matching callback, so the caller decides which options appear and owns what each sign-in
 * does. Every element below the icon uses the shared accountChild modifier for full width and even
 * spacing. A preview draws the section with all options enabled.
 */
package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.DividerWithText
import ca.zalbezo.axle.compose.components.common.button.FacebookLoginButton
import ca.zalbezo.axle.compose.components.common.button.GoogleLoginButton
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.tooling.LocalePreview
import ca.zalbezo.my_garage.R

/**
 * The caller's modifier reaches only the inner Column, not the surface; with all three flags
 * false, only the icon and heading are drawn.
 */
@Composable
fun AccountSectionSignInView(
    modifier: Modifier = Modifier,
    showEmailSignIn: Boolean,
    showFacebookSignIn: Boolean,
    showGoogleSignIn: Boolean,
    onSignInEmail: () -> Unit,
    onSignInFacebook: () -> Unit,
    onSignInGoogle: () -> Unit,
) {
    AxleSurface {
        // The padding is chained after the caller's modifier, so it insets the content within
        // whatever size or placement the caller sets.
        Column(
            modifier = modifier
                .padding(horizontal = AxleTheme.dimensions.space16)
                .padding(top = AxleTheme.dimensions.space32, bottom = AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DecorativeIcon(
                iconData = Icons.Decorative.myGarage,
                modifier = Modifier
                    .size(100.dp)
            )

            AxleText(
                text = R.string.welcome_back.asTextResource(),
                modifier = Modifier
                    .accountChild(),
                textAlign = TextAlign.Center,
                style = AxleTheme.typography.displaySmall,
            )

            // The email button always comes first, and the divider lives inside this branch, so it
            // can only appear between the email button and a social button.
            if (showEmailSignIn) {
                AxlePrimaryButton(
                    text = R.string.sign_up.asTextResource(),
                    onClick = onSignInEmail,
                    modifier = Modifier
                        .accountChild(),
                )

                // Example: email and Google on, Facebook off gives email button, divider, Google
                // button; with email off, no divider is drawn even if both social flags are on.
                if (showFacebookSignIn || showGoogleSignIn) {
                    DividerWithText(
                        text = R.string.or_uppercase.asTextResource(),
                        modifier = Modifier
                            .accountChild(),
                        thickness = 0.dp,
                    )
                }
            }

            // The Facebook and Google buttons keep a fixed order, Facebook above Google, with no
            // divider between them.
            if (showFacebookSignIn) {
                FacebookLoginButton(
                    text = R.string.sign_up_with_facebook.asTextResource(),
                    onClick = onSignInFacebook,
                    modifier = Modifier
                        .accountChild(),
                )
            }

            if (showGoogleSignIn) {
                GoogleLoginButton(
                    text = R.string.sign_up_with_google.asTextResource(),
                    onClick = onSignInGoogle,
                    modifier = Modifier
                        .accountChild(),
                )
            }
        }
    }
}

// Full width with the theme's top spacing, shared by every child below the icon.
private fun Modifier.accountChild() = composed {
    // The composed block gives the chain a composition context, which lets it read the theme
    // spacing when the modifier is applied.
    this
        .fillMaxWidth()
        .padding(top = AxleTheme.dimensions.space16)
}

@LocalePreview
@Composable
private fun Preview() {
    AxleTheme {
        // Every flag is on, so all three buttons and the divider show together; the callbacks do
        // nothing.
        AccountSectionSignInView(
            showEmailSignIn = true,
            showFacebookSignIn = true,
            showGoogleSignIn = true,
            onSignInEmail = {},
            onSignInFacebook = {},
            onSignInGoogle = {},
        )
    }
}

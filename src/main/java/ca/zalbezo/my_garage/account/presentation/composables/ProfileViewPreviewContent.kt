package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.runtime.Composable
import ca.zalbezo.my_garage.account.presentation.states.ProfileState

/**
 * Fixed sample data lets the profile view render without a view model; the no-op callbacks make
 * edit profile and edit password taps do nothing here.
 */
private val profileViewPreviewContent: @Composable () -> Unit =
    @Composable {
        AccountSectionProfileView(
            profile = ProfileState(
                firstName = "John",
                lastName = "Doe",
                postalCode = "J4J3B6",
                phoneNumber = "1231231234",
                email = "preview.user@mail.example",
                accountType = "Email",
                cardTitle = "John D",
            ),
            editProfile = {},
            editPassword = {},
        )
    }

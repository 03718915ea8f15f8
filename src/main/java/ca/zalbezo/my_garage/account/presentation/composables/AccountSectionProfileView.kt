package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.ActionListItem
import ca.zalbezo.axle.compose.components.common.ListItem
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.formatting.visual_transformation.CommonVisualMasks
import ca.zalbezo.common.presentation.composables.formatting.visual_transformation.VisualMasksUtils
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account.presentation.states.ProfileState

/**
 * Stacks the profile title card, personal details and account rows top to bottom, start-aligned.
 */
@Composable
internal fun AccountSectionProfileView(
    profile: ProfileState,
    editProfile: () -> Unit,
    editPassword: () -> Unit,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    AccountSpacerBig()

    AccountSection {
        AxleText(
            text = profile.cardTitle().asTextResource(),
            modifier = Modifier
                .padding(
                    horizontal = AxleTheme.dimensions.space16,
                    vertical = AxleTheme.dimensions.space24,
                )
                .fillMaxWidth(),
            style = AxleTheme.typography.displaySmall,
        )
    }

    AccountHeader(title = R.string.personal_details.asTextResource())

    AccountSpacerSmall()

    AccountSection {
        // First name, last name, postal code and phone all open the same profile editor, so each
        // row passes editProfile rather than a field-specific action.
        ActionListItem(
            leadingText = R.string.first_name.asTextResource(),
            trailingText = (profile.firstName ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        ActionListItem(
            leadingText = R.string.last_name.asTextResource(),
            trailingText = (profile.lastName ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        // The 6 is the raw character count handed to the postal-code mask, matching a value like
        // "A1B2C3"; a null result from format falls back to "-".
        ActionListItem(
            leadingText = R.string.postal_code.asTextResource(),
            trailingText = (VisualMasksUtils.format(CommonVisualMasks.postalCode, profile.postalCode, 6) ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        // The phone number is masked with a 10-digit limit, as in the preview's "1234567890"; if
        // format yields null the row shows "-".
        ActionListItem(
            leadingText = R.string.phone_number.asTextResource(),
            trailingText = (VisualMasksUtils.format(CommonVisualMasks.phoneNumber, profile.phoneNumber, 10) ?: "-").asTextResource(),
            onClick = editProfile,
        )
    }

    AccountSpacerBig()

    AccountSection {
        // Email is a plain ListItem with no click handler, so it cannot be edited from this
        // screen.
        ListItem(
            leadingText = R.string.email.asTextResource(),
            trailingText = profile.email.asTextResource(),
        )

        // Email-based accounts get an editable password row; otherwise the account type is shown
        // read-only instead, so exactly one of the two rows follows the email.
        if (profile.isEmail) {
            AccountDivider()

            ActionListItem(
                leadingText = R.string.password.asTextResource(),
                trailingText = "********".asTextResource(),
                onClick = editPassword,
            )
        } else {
            AccountDivider()

            ListItem(
                leadingText = R.string.account_type.asTextResource(),
                trailingText = profile.accountType.asTextResource(),
            )
        }
    }
}

/**
 * Preview state leaves isEmail and accountType to ProfileState's defaults.
 */
@Preview
@Composable
private fun AccountSectionProfilePreview() = AxleTheme {
    AccountSectionProfileView(
        profile = ProfileState(
            firstName = "Jane",
            lastName = "Sample",
            email = "jane.sample@mail.example",
            phoneNumber = "1234567890",
            postalCode = "A1B2C3"
        ),
        editProfile = {},
        editPassword = {},
    )
}

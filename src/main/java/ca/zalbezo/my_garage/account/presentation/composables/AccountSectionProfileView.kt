/*
 * Shows the account profile as a column of sections: a title card, a personal-details group and a
 * login group. Every personal-details row sends taps to editProfile, and only the password row
 * uses editPassword. Missing values show as a dash, and the login group picks its second row from
 * profile.isEmail().
 */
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
 * Holds no state of its own, so the shown values change only when the caller recomposes it with a
 * new ProfileState.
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
        // The title comes from the method profile.cardTitle() and is recomputed on each
        // recomposition.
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
        // All four rows share editProfile, so a tap on any of them starts the same action.
        ActionListItem(
            title = R.string.first_name.asTextResource(),
            subtitle = (profile.firstName ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        ActionListItem(
            title = R.string.last_name.asTextResource(),
            subtitle = (profile.lastName ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        // The postal code goes through the postal-code mask with 6. When format returns null, the
        // row shows "-".
        ActionListItem(
            title = R.string.postal_code.asTextResource(),
            subtitle = (VisualMasksUtils.format(CommonVisualMasks.postalCode, profile.postalCode, 6) ?: "-").asTextResource(),
            onClick = editProfile,
        )

        AccountDivider()

        // This row uses the same pattern with the phone mask and 10, and a null result again
        // becomes "-".
        ActionListItem(
            title = R.string.phone_number.asTextResource(),
            subtitle = (VisualMasksUtils.format(CommonVisualMasks.phoneNumber, profile.phoneNumber, 10) ?: "-").asTextResource(),
            onClick = editProfile,
        )
    }

    AccountSpacerBig()

    AccountSection {
        // This row has no onClick, so the email can't be edited here. Unlike the rows above, it
        // has no dash fallback.
        ListItem(
            title = R.string.email.asTextResource(),
            subtitle = profile.email.asTextResource(),
        )

        // Only this branch shows a row that calls editPassword. In the other branch the account
        // type appears instead, and that row can't be clicked.
        if (profile.isEmail()) {
            AccountDivider()

            // The subtitle is a fixed string, so this row never reads the real password.
            ActionListItem(
                title = R.string.password.asTextResource(),
                subtitle = "********".asTextResource(),
                onClick = editPassword,
            )
        } else {
            AccountDivider()

            ListItem(
                title = R.string.account_type.asTextResource(),
                subtitle = profile.accountType.asTextResource(),
            )
        }
    }
}

/**
 * Preview state for an email account.
 */
@Preview
@Composable
private fun AccountSectionProfilePreview() = AxleTheme {
    // The lambdas do nothing, so the rows in the preview react to no taps.
    AccountSectionProfileView(
        profile = ProfileState(
            firstName = "Jane",
            lastName = "Sample",
            email = "jane.sample@mail.example",
            phoneNumber = "1234567890",
            postalCode = "A1B2C3",
            accountType = "Email",
            cardTitle = "Jane S",
        ),
        editProfile = {},
        editPassword = {},
    )
}

/*
 * Builds fixed sample content for rendering the account section without real user data: the first
 * lambda lays out first-name and last-name rows with no-op taps, each followed by a divider, and
 * the second lambda passes it to AccountSection as its content.
 */
package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.ActionListItem
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.my_garage.R

/**
 * The ColumnScope receiver means these rows can be invoked only from a column scope, which
 * AccountSection's content slot must supply.
 */
private val accountSectionItemsContent:
        @Composable ColumnScope.() -> Unit =
    @Composable {
        ActionListItem(
            title = R.string.first_name.asTextResource(),
            subtitle = "John".asTextResource(),
            onClick = {},
        )
        AccountDivider()
        ActionListItem(
            title = R.string.last_name.asTextResource(),
            subtitle = "Doe".asTextResource(),
            onClick = {},
        )
        // A divider also follows the last row, so the list ends with one.
        AccountDivider()
    }

private val accountSectionPreviewContent:
        @Composable () -> Unit =
    @Composable {
        AccountSection(
            content = accountSectionItemsContent,
        )
    }

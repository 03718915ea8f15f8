/*
 * Shared Compose building blocks for the account screen: a header and a rounded card section, both
 * inset horizontally by the theme's space16, plus a divider and three spacer heights taken from
 * the theme. Callers stack these in their own layout. The section hands its ColumnScope lambda
 * straight to a top-start Column inside the surface, so the children are laid out vertically in
 * the order given.
 */
package ca.zalbezo.mygarage.account.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.mygarage.common.presentation.composables.MyGarageHeader

/**
 * Account Header UI Component
 *
 * @param title Account view title
 */
@Composable
internal fun AccountHeader(title: TextResource) {
    // The padding sits on an outer Box, so the header text lines up with sections that use the
    // same inset.
    Box(
        modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16)
    ) {
        MyGarageHeader(title = title)
    }
}

/**
 * Account Section UI Component
 *
 * @param content Account content UI components
 */
@Composable
internal fun AccountSection(content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16)
    ) {
        // Because the padding is outside the surface, the rounded background itself is inset, not
        // just its contents.
        AxleSurface(
            shape = AxleTheme.shapes.radius_round,
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = content
                )
            }
        )
    }
}

/**
 * Account Divider UI Component
 */
@Composable
internal fun AccountDivider() {
    // Only the start edge is padded, so the line begins indented and runs to the section's end
    // edge.
    HorizontalDivider(modifier = Modifier.padding(start = AxleTheme.dimensions.space16))
}

/**
 * Compact Spacer UI Component
 */
@Composable
internal fun AccountSpacerSmall() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space4))
}

/**
 * Expansive Spacer UI Component
 */
@Composable
internal fun AccountSpacerBig() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space24))
}

/**
 * Account End Spacer UI Component
 */
@Composable
internal fun AccountSpacerEnd() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space32))
}

/**
 * Account Section Preview
 */
@Preview
@Composable
internal fun AccountSectionPreview() {
    // Every component here reads its dimensions and shapes from AxleTheme, so the preview wraps
    // the sample section in it.
    AxleTheme {
        AccountSection {
            AccountSpacerSmall()
            AccountDivider()
            AccountSpacerSmall()
        }
    }
}

/*
 * Shared Compose building blocks keep the account screen's spacing and insets consistent, all
 * drawn from the theme's dimension tokens. The header and section use the same horizontal padding,
 * so titles line up with the rounded cards below them, and the spacers and divider set the
 * vertical rhythm between them.
 */
package ca.zalbezo.my_garage.account.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageHeader
import ca.zalbezo.axle.compose.components.common.text.TextResource

@Composable
fun AccountDivider() {
    // Only the start side is padded, so the divider is indented from the leading edge but still
    // runs to the trailing edge.
    HorizontalDivider(modifier = Modifier.padding(start = AxleTheme.dimensions.space16))
}

@Composable
fun AccountHeader(title: TextResource) {
    Box(modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16)) {
        MyGarageHeader(title = title)
    }
}

@Composable
fun AccountSection(content: @Composable ColumnScope.() -> Unit) {
    Box(modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16)) {
        // The caller's ColumnScope lambda goes straight to Column, so its children stack top-down,
        // align to the start, and can use column-only modifiers.
        AxleSurface(
            shape = AxleTheme.shapes.radius_round,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = content
                )
            }
        )
    }
}

@Composable
fun AccountSpacerBig() {
    // The spacers differ only in their theme height token: big between sections, end after the
    // last one, small for tight gaps.
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space24))
}

@Composable
fun AccountSpacerEnd() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space32))
}

@Composable
fun AccountSpacerSmall() {
    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space4))
}

/**
 * Wraps the section in AxleTheme so the theme tokens have values when the preview renders.
 */
@Preview
@Composable
fun AccountSectionPreview() {
    AxleTheme {
        AccountSection {
            Text(text = "Lorem Ipsum")
        }
    }
}

/*
 * Draws a centred vertical stack of optional parts: a decorative icon, a title, a body and a
 * button, each drawn only when its argument is non-null. Spacers go only between parts that are
 * both present, so a missing part leaves no stray gap. The title and body share the caller's
 * colour and are centre-aligned. The preview composable wraps the state in the theme and a
 * full-size surface, fed by a preview parameter provider.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon
import ca.zalbezo.axle.compose.core.icons.DecorativeIconData
import ca.zalbezo.axle.compose.core.tooling.isPreview

/** A generalized vertical centering display for data, often used in empty list representations. */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    data: DecorativeIconData? = null,
    title: TextResource? = null,
    body: TextResource? = null,
    buttonText: TextResource? = null,
    onClick: (() -> Unit)? = null,
    color: Color = AxleTheme.colors.text_primary,
) {
    if (isPreview()) {
        // Number of provided content parts; computed in previews only, result unused
        listOf(
            if (data != null) 1 else 0,
            if (title != null) 1 else 0,
            if (body != null) 1 else 0,
            if (buttonText != null) 1 else 0,
        ).sum()
    }
    // One modifier shared by every 16-spacing gap, so icon-to-text and title-to-body gaps always
    // match.
    val spacerModifier = Modifier.size(AxleTheme.dimensions.space16)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        data?.let {
            DecorativeIcon(iconData = it, modifier = Modifier.size(100.dp))
            // A gap is added only when text follows the icon. With just an icon and a button, the
            // button's own 32-spacing gap separates them instead.
            if (title != null || body != null) Spacer(spacerModifier)
        }
        title?.let {
            AxleText(text = it, color = color, style = AxleTheme.typography.displaySmall, textAlign = TextAlign.Center)
        }
        body?.let {
            // The body adds its own gap only after a title. For icon plus body, the icon has
            // already added one gap, so the result is icon, gap, body with no double gap.
            if (title != null) Spacer(spacerModifier)
            AxleText(text = it, color = color, style = AxleTheme.typography.body, textAlign = TextAlign.Center)
        }

        // Both the label and the handler are required. A label with a null onClick shows no button
        // and no 32-spacing gap.
        if (buttonText != null && onClick != null) {
            Spacer(Modifier.size(AxleTheme.dimensions.space32))
            AxlePrimaryButton(
                text = buttonText,
                onClick = onClick,
                modifier = Modifier.defaultMinSize(minWidth = 230.dp)
            )
        }
    }
}

@Preview
@Composable
fun EmptyStatePreview(
    @PreviewParameter(EmptyStatePreviewProvider::class) data: EmptyStatePreviewData,
) {
    AxleTheme {
        AxleSurface(
            modifier = Modifier.fillMaxSize(),
            color = if (data.isLight) AxleTheme.colors.background_02 else AxleTheme.colors.background_01,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EmptyState(
                    modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
                    data = data.icon,
                    title = data.title?.asTextResource(),
                    body = data.body?.asTextResource(),
                    buttonText = data.buttonText?.asTextResource(),
                    onClick = {}
                )
            }
        }
    }
}

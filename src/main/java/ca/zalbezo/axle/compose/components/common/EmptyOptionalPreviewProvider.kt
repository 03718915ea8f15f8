/*
 * Supplies sample EmptyStatePreviewData for Compose previews that take a preview parameter, so an
 * empty-state layout can be rendered with different parts left out.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ca.zalbezo.axle.compose.core.icons.Icons

import kotlin.sequences.sequenceOf

/**
 * The ten entries cover every pair and every triple of the four parts icon, title, body and
 * buttonText: four choose two gives six entries, four choose three gives four. No entry sets only
 * one part or all four.
 */
class EmptyOptionalPreviewProvider : PreviewParameterProvider<EmptyStatePreviewData> {
    /**
     * A getter rather than a stored value, so each read builds a new sequence. The texts are
     * repeated literals, so changing one wording means editing every entry that uses it.
     */
    override val values
        get() = sequenceOf(
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, title = "No internet connection"),
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off"),
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, buttonText = "Refresh page"),
            EmptyStatePreviewData(title = "No internet connection", body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off"),
            EmptyStatePreviewData(title = "No internet connection", buttonText = "Refresh page"),
            EmptyStatePreviewData(body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off", buttonText = "Refresh page"),
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, title = "No internet connection", body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off"),
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, title = "No internet connection", buttonText = "Refresh page"),
            EmptyStatePreviewData(icon = Icons.Decorative.noInternetConnection, body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off", buttonText = "Refresh page"),
            EmptyStatePreviewData(title = "No internet connection", body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off", buttonText = "Refresh page"),
        )
}

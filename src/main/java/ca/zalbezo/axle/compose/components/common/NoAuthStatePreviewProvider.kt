/*
 * Supplies four logged-out cases for Compose previews, each pairing a title, description and icon
 * with an empty logIn lambda, so pressing the button does nothing. Three cases share one
 * description, and the listings case has its own.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ca.zalbezo.axle.compose.core.icons.Icons

/**
 * The preview tool renders one preview for each element of values.
 */
class NoAuthStatePreviewProvider : PreviewParameterProvider<NoAuthStatePreviewData> {
    /**
     * A getter, so every read returns a new sequence of new instances, each with its own no-op
     * lambda.
     */
    override val values: Sequence<NoAuthStatePreviewData>
        get() = sequenceOf(
            NoAuthStatePreviewData(
                title = "Not seeing your saved vehicles?",
                description = "Log in to have access to all your saved vehicles, searches and price alerts.",
                icon = Icons.Decorative.noSavedVehicles,
                logIn = { },
            ),
            NoAuthStatePreviewData(
                title = "Not seeing your saved searches?",
                description = "Log in to have access to all your saved vehicles, searches and price alerts.",
                icon = Icons.Decorative.noSavedVehicles,
                logIn = {}
            ),
            NoAuthStatePreviewData(
                title = "Not Seeing your price alerts?",
                description = "Log in to have access to all your saved vehicles, searches and price alerts.",
                icon = Icons.Decorative.noPriceAlerts,
                logIn = {}
            ),
            NoAuthStatePreviewData(
                title = "Not seeing your listings?",
                description = "Log in to create, view and edit all your listings.",
                icon = Icons.Decorative.noSavedVehicles,
                logIn = {}
            )
        )
}

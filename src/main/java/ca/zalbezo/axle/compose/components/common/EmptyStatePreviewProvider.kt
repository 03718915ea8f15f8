/*
 * Supplies five empty-state cases to Compose previews through the tooling's
 * PreviewParameterProvider, which renders one preview per element of values. Each case sets every
 * field of EmptyStatePreviewData, so none rely on the null defaults. The two "Start shopping"
 * cases set isLight to true, and the other three set it to false.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ca.zalbezo.axle.compose.core.icons.Icons

class EmptyStatePreviewProvider : PreviewParameterProvider<EmptyStatePreviewData> {
    /**
     * Declared as a getter, so each read builds a fresh sequence and new data objects. Adding or
     * removing an entry changes how many previews get rendered.
     */
    override val values: Sequence<EmptyStatePreviewData>
        get() = sequenceOf(
            EmptyStatePreviewData(
                icon = Icons.Decorative.noInternetConnection,
                title = "No internet connection",
                body = "You are not connected to the internet.\nPlease check if your data or wi-fi is on and your airplane mode is off",
                buttonText = "Refresh page",
                isLight = false,
            ),
            EmptyStatePreviewData(
                icon = Icons.Decorative.noSavedVehicles,
                title = "Not seeing your saved vehicles?",
                body = "Log in to have access to all your saved vehicles, searches and price alerts.",
                buttonText = "Log in",
                isLight = false,
            ),
            EmptyStatePreviewData(
                icon = Icons.Decorative.noSavedVehicles,
                title = "You don’t have any saved vehicles yet",
                body = "Saw a great deal on CarMarket? Save it " +
                        "so you can easily get back to it whenever you want from here or from the Apps!",
                buttonText = "Start shopping",
                isLight = true,
            ),
            EmptyStatePreviewData(
                icon = Icons.Decorative.noPriceAlerts,
                title = "Not seeing your price alerts?",
                body = "Log in to have access to all your saved vehicles, searches and price alerts.",
                buttonText = "Log in",
                isLight = false,
            ),
            EmptyStatePreviewData(
                icon = Icons.Decorative.noPriceAlerts,
                title = "You don’t have any saved price alerts yet",
                body = "Found a good deal on CarMarket, but " +
                        "the price is not quite there? Save it to price alerts and be first to know when the price drops!",
                buttonText = "Start shopping",
                isLight = true,
            )
        )
}

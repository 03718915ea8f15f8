/*
 * Holds one prebuilt composable lambda that draws an ActionListItem with a fixed title and
 * subtitle. It is created once when the object loads and is reused by every composition.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal object ActionListItemPostalCodeSample {
    @JvmField
    val instance = composableLambdaInstance(782250060, false) @Composable {
        // No onClick or content is passed, so this row depends entirely on the ActionListItem
        // defaults for both.
        ActionListItem(
            subtitle = "V6E 1S7".asTextResource(),
            title = "Postal Code".asTextResource(),
        )
    }
}

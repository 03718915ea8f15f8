/*
 * Renders the greeting text that the sample card shows as its content.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource

/**
 * The padding comes from the card's content lambda and is applied to the text, so the text is
 * offset by whatever padding the card supplies.
 */
@Composable
fun composeCardContent(it: PaddingValues) {
    AxleText(
        text = "Hello from Axle Card".asTextResource(),
        modifier = Modifier
            .padding(it)
    )
}

/*
 * Builds a horizontal row of a drawable icon and a bold white label, spaced with the theme's
 * space8 step. The label is resolved from resources during composition, upper-cased, then wrapped
 * again as a text resource for AxleText.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.userapp.R
import java.util.Locale

// Power icon followed by the upper-cased sell-car card tag.
internal val sellCarCardTagRow: @Composable () -> Unit = {
    Row(modifier = Modifier.padding(top = AxleTheme.dimensions.space8)) {
        // The icon sits space8 in from the row's start edge; null and Color.Unspecified are passed
        // by position, so their order matters.
        Icon(
            R.drawable.ic_sell_my_car_power,
            Modifier.padding(start = AxleTheme.dimensions.space8),
            null,
            Color.Unspecified
        )
        // Locale.ROOT keeps the casing the same on every device locale. The label's start padding
        // of space8 sets the gap after the icon.
        AxleText(
            stringResource(R.string.sell_my_car_sellcar_card_tag).uppercase(Locale.ROOT).asTextResource(),
            Modifier.padding(
                start = AxleTheme.dimensions.space8,
                end = AxleTheme.dimensions.space8,
                bottom = AxleTheme.dimensions.space8
            ),
            style = AxleTheme.typography.tag.copy(color = Color.White, fontWeight = FontWeight.Bold)
        )
    }
}

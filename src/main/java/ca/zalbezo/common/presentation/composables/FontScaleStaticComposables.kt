/*
 * Shows the fixed label FontScaleStatic through AxleText, styled with the theme's body typography.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme

@Composable
fun fontScaleStatic(){
    AxleText(text = "FontScaleStatic".asTextResource(), style = AxleTheme.typography.body)
}

/*
 * Meta-annotation that renders three previews of a composable on the Pixel device spec, at font
 * scales 1.0 (the default), 1.5 and 2, grouped under Font Scale with a background.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "1.0",
    group = "Font Scale",
    showBackground = true,
    device = Devices.PIXEL
)
@Preview(
    name = "1.5",
    group = "Font Scale",
    showBackground = true,
    fontScale = 1.5f,
    device = Devices.PIXEL
)
@Preview(
    name = "2",
    group = "Font Scale",
    showBackground = true,
    fontScale = 2f,
    device = Devices.PIXEL
)
annotation class FontScalePreview

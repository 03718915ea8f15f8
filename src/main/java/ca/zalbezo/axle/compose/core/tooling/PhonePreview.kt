/*
 * Meta-annotation producing four previews under the Phones group, on the Pixel, Pixel 3, Pixel 3a
 * and Pixel 4 device specs, each drawn with system UI such as status and navigation bars.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    group = "Phones",
    name = "Pixel",
    device = Devices.PIXEL,
    showSystemUi = true
)
@Preview(
    group = "Phones",
    name = "Pixel 3",
    device = Devices.PIXEL_3,
    showSystemUi = true
)
@Preview(
    group = "Phones",
    name = "Pixel 3a",
    device = Devices.PIXEL_3A,
    showSystemUi = true
)
@Preview(
    group = "Phones",
    name = "Pixel 4",
    device = Devices.PIXEL_4,
    showSystemUi = true
)
annotation class PhonePreview

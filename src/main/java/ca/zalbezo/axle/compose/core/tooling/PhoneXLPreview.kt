/*
 * Meta-annotation producing four previews under the Phones XL group, one each for the Pixel XL, 2
 * XL, 3 XL and 4 XL device specs, all with system UI shown; PhoneAllPreview includes them as well.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    group = "Phones XL",
    name = "Pixel XL",
    device = Devices.PIXEL_XL,
    showSystemUi = true
)
@Preview(
    group = "Phones XL",
    name = "Pixel 2 XL",
    device = Devices.PIXEL_2_XL,
    showSystemUi = true
)
@Preview(
    group = "Phones XL",
    name = "Pixel 3 XL",
    device = Devices.PIXEL_3_XL,
    showSystemUi = true
)
@Preview(
    group = "Phones XL",
    name = "Pixel 4 XL",
    device = Devices.PIXEL_4_XL,
    showSystemUi = true
)
annotation class PhoneXLPreview

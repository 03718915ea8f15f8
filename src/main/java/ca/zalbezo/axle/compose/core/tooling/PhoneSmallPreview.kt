/*
 * Previews in a 320 by 480 dp frame, grouped with the Phones previews.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    group = "Phones",
    widthDp = 320,
    heightDp = 480,
    name = "Small Phone"
)
annotation class PhoneSmallPreview

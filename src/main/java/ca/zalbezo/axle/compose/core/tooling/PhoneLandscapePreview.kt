/*
 * Previews a composable in a 640 by 360 dp landscape frame with a background.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    widthDp = 640,
    heightDp = 360,
    showBackground = true
)
annotation class PhoneLandscapePreview

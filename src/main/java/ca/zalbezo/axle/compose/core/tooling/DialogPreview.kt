/*
 * Meta-annotation that previews a composable in a fixed 300 by 500 dp frame.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.ui.tooling.preview.Preview

@Preview(widthDp = 300, heightDp = 500)
annotation class DialogPreview

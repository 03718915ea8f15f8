/*
 * Thin wrappers over the foundation Image composable that draw either a drawable resource or a
 * bitmap, always passing null as the content description and defaulting to ContentScale.Fit.
 */
package ca.zalbezo.axle.compose.core.icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A decorative image from a drawable: it takes no content description. */
@Composable
fun Image(@DrawableRes resourceId: Int, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Fit) {
    // The fully qualified name is needed because this function is itself called Image.
    androidx.compose.foundation.Image(painterResource(resourceId), null, modifier, contentScale = scale)
}

/** A decorative image from a bitmap: it takes no content description. */
@Composable
fun Image(bitmap: ImageBitmap, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Fit) {
    androidx.compose.foundation.Image(bitmap, null, modifier, contentScale = scale)
}

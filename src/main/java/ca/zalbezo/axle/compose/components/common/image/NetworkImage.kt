/*
 * Loads an image from a nullable model string with Coil's SubcomposeAsyncImage and shows a themed
 * placeholder icon while loading or after an error. NetworkImage reads the painter state inside
 * the content slot and sends Loading and Error to placeholderIcon with the matching drawable. Any
 * other state draws the loaded image.
 */
package ca.zalbezo.axle.compose.components.common.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

@Composable
fun NetworkImage(
    model: String?,
    modifier: Modifier = Modifier,
    @DrawableRes errorIcon: Int = Icons.ZalbeZo.crestLogo,
    @DrawableRes loadingIcon: Int = Icons.ZalbeZo.crestLogo,
    contentDescription: String = "",
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    SubcomposeAsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    ) {
        // The state is read inside the content lambda, so each state change recomposes this slot
        // and picks the branch again.
        val state = painter.state

        // The else branch covers every state other than Loading and Error, including Success, and
        // draws the fetched image.
        when (state) {
            is AsyncImagePainter.State.Loading -> placeholderIcon(
                contentDescription = contentDescription,
                iconRes = loadingIcon,
            )

            is AsyncImagePainter.State.Error -> placeholderIcon(
                contentDescription = contentDescription,
                iconRes = errorIcon,
            )

            else -> SubcomposeAsyncImageContent()
        }
    }
}

@Composable
private fun placeholderIcon(
    contentDescription: String,
    @DrawableRes iconRes: Int
) {
    // The background fills the image's full bounds. clearAndSetSemantics hides the inner Icon's
    // semantics, so accessibility services get only the given description.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(AxleTheme.colors.background_04)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
    ) {
        // The icon takes half the box in each dimension, so it is 100 by 100 in a 200 by 200
        // image. Its own align overrides the Box's TopStart default.
        Icon(
            drawableRes = iconRes,
            modifier = Modifier
                .fillMaxSize(0.5f)
                .align(Alignment.Center),
            tint = AxleTheme.colors.icon_disabled,
        )
    }
}

@Preview(heightDp = 200, widthDp = 200)
@Composable
private fun preview() {
    // Renders the placeholder path in a 200dp square with no model.
    AxleTheme {
        NetworkImage(
            model = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

package ca.zalbezo.axle.compose.components.common.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.components.common.image.NetworkImage
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons

/**
 * This URL is never read in this file.
 */
private val placeholderImageUrl =
    "https://upload.wikimedia.org/wikipedia/commons/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg"

/**
 * Semi-transparent white, alpha 144 of 255 (about 56%), so the hard-light blend washes the image
 * out rather than hiding it.
 */
private val disabledTintColor = Color(red = 255, green = 255, blue = 255, alpha = 144)

/**
 * A vehicle image Composable that loads the image from [url], tinted when [state] is disabled.
 *
 * @param modifier the layout modifiers
 * @param drawableRes the drawable to show when there is no vehicle image
 * @param state to render a vehicle image in a specified way
 * @param url the initial image url to show
 * @param contentDescription the content description to be read by accessibility services
 */
@Composable
@Suppress("MagicNumber")
fun VehicleImageView(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int = Icons.ZalbeZo.crestLogo,
    url: String? = null,
    contentDescription: String? = "Vehicle",
    state: VehicleImageViewState = VehicleImageViewState.ENABLED,
) {

    // Only DISABLED gets a filter; a null filter leaves the image drawn unaltered.
    val tint = when (state) {
        VehicleImageViewState.DISABLED -> ColorFilter.tint(
            color = disabledTintColor,
            blendMode = BlendMode.Hardlight
        )

        else -> null
    }

    // The crest logo is always the error icon, while the loading icon follows drawableRes, so
    // only the placeholder changes with the caller's drawable.
    NetworkImage(
        model = url,
        modifier = modifier,
        loadingIcon = drawableRes,
        errorIcon = Icons.ZalbeZo.crestLogo,
        contentDescription = contentDescription.orEmpty(),
        colorFilter = tint
    )
}

/**
 * Previews cover both states with a loaded URL and with a null URL, so the tint can be checked on
 * the photo and on the placeholder.
 */
@Preview
@Composable
private fun EnabledVehicleImagePreview() {
    AxleTheme {
        VehicleImageView(
            drawableRes = Icons.ZalbeZo.crestLogo,
            url = "https://upload.wikimedia.org/wikipedia/commons/thumb/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg/1280px-2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
            state = VehicleImageViewState.ENABLED
        )
    }
}

@Preview
@Composable
private fun DisabledVehicleImagePreview() {
    AxleTheme {
        VehicleImageView(
            drawableRes = Icons.ZalbeZo.crestLogo,
            url = "https://upload.wikimedia.org/wikipedia/commons/thumb/4/49/2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg/1280px-2013-2016_Toyota_Corolla_%28ZRE172R%29_SX_sedan_%282018-09-17%29_01.jpg",
            state = VehicleImageViewState.DISABLED
        )
    }
}

@Preview
@Composable
private fun PlaceholderVehicleImagePreview() {
    AxleTheme {
        VehicleImageView(
            drawableRes = Icons.ZalbeZo.crestLogo,
            url = null,
            state = VehicleImageViewState.ENABLED
        )
    }
}

@Preview
@Composable
private fun DisabledPlaceholderImagePreview() {
    AxleTheme {
        VehicleImageView(
            drawableRes = Icons.ZalbeZo.crestLogo,
            url = null,
            state = VehicleImageViewState.DISABLED
        )
    }
}

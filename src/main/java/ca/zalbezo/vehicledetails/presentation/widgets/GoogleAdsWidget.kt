/*
 * Draws a full-width column that holds a banner ad slot. In previews it shows placeholder text.
 * Otherwise it embeds an Android RelativeLayout and passes that view to the caller through a
 * LoadBannerAd event, so the onUiEvent handler does the actual ad loading.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import android.widget.RelativeLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.isPreview
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

/**
 * The default no-op handler lets the preview call this without arguments, but with it no ad is
 * ever requested.
 */
@Composable
fun GoogleAdsWidget(
    onUiEvent: (VehicleDetailsUiEvent) -> Unit = {},
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AxleTheme.colors.background_02),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // During preview rendering, static text is shown instead of creating the Android view.
        if (isPreview()) {
            AxleText(
                text = "Google Ads Widget Preview".asTextResource(),
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 0.dp),
                textAlign = TextAlign.Center,
                style = AxleTheme.typography.body,
            )
        } else {
            AndroidView(
                factory = {
                    RelativeLayout(context).apply {
                        // Ask for the banner ad once the container has been laid out
                        post {
                            // post puts the event on the view's message queue, so it fires after
                            // factory returns. Since factory runs only when the view is created
                            // and no update lambda is given, recomposition does not send the event
                            // again.
                            onUiEvent(
                                VehicleDetailsUiEvent.LoadBannerAd(this)
                            )
                        }
                    }
                },
            )
        }
    }
}

@Preview
@Composable
private fun GoogleAdsWidgetPreview() {
    AxleTheme {
        GoogleAdsWidget()
    }
}

/*
 * Renders a full-size promotional card: a stretched background image behind a vertically centred
 * column holding a short Lottie logo animation, a title, a description, a call-to-action button
 * and a caption, with all text in white over the image. The only input is the click callback,
 * which goes straight to the button, so the card keeps no state of its own. The screen entry point
 * wraps the card in FontScaleStatic, while the preview draws the card inside AxleTheme without
 * that wrapper.
 */
package ca.zalbezo.userapp.modules.whatsmycarworth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.tooling.FontScalePreview
import ca.zalbezo.common.presentation.composables.FontScaleStatic

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import ca.zalbezo.userapp.R

@Composable
fun WhatsMyCarWorthWidget(onIcoClick: () -> Unit) {
    AxleCard(
        modifier = Modifier.fillMaxSize()
            .padding(AxleTheme.dimensions.space16)
    ) {
        // FillBounds below stretches this image to the box's exact width and height, so the
        // image's own aspect ratio is not kept when the card's shape differs.
        val painter = painterResource(R.drawable.wmcw_bg_image)
        Box(modifier = Modifier
            .fillMaxSize()
            .paint(painter, contentScale = ContentScale.FillBounds),
            contentAlignment = Alignment.TopStart
        ){
            // Because this column fills the whole box, the box's TopStart alignment has no visible
            // effect; Arrangement.Center is what centres the stack vertically.
            Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // The composition is null until the raw resource has loaded, and LottieAnimation
                // draws nothing while it is null, so the logo can appear a moment after the text.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.trader_animated_logo))
                // Playback begins at 10% of the animation's progress rather than at its first
                // frame.
                val clipSpec = LottieClipSpec.Progress(0.1f, 5F)
                // Padding on a zero-size Spacer applies to all four sides, so this reserves a
                // vertical gap of twice space48 above the logo, not space48.
                Spacer(modifier = Modifier.padding(AxleTheme.dimensions.space48))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.width(AxleTheme.dimensions.space56).height(AxleTheme.dimensions.space32),
                    clipSpec = clipSpec
                )
                AxleText(
                    text = R.string.wmcw_title.asTextResource(),
                    modifier = Modifier
                        .padding(
                            start = AxleTheme.dimensions.space8,
                            top = AxleTheme.dimensions.space24,
                            end = AxleTheme.dimensions.space8
                        ),
                    color = Color.White,
                    style = AxleTheme.typography.displayMedium,
                )
                AxleText(
                    text = R.string.wmcw_description.asTextResource(),
                    modifier = Modifier
                        .padding(
                            start = AxleTheme.dimensions.space32,
                            top = AxleTheme.dimensions.space8,
                            end = AxleTheme.dimensions.space32
                        ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AxleTheme.typography.body,
                )
                // The small space6 bottom padding places the caption directly under the button,
                // with less space than the space24 gap above the button.
                AxlePrimaryButton(
                    text = R.string.wmcw_cta_text.asTextResource(),
                    modifier = Modifier
                        .padding(
                            start = AxleTheme.dimensions.space32,
                            top = AxleTheme.dimensions.space24,
                            end = AxleTheme.dimensions.space32,
                            bottom = AxleTheme.dimensions.space6
                        )
                        .fillMaxWidth(),
                    onClick = onIcoClick,
                )
                // This bottom padding of space48 keeps the caption and the centred stack clear of
                // the card's lower edge.
                AxleText(
                    text = R.string.wmcw_caption_text.asTextResource(),
                    modifier = Modifier.padding(
                        start = AxleTheme.dimensions.space32,
                        end = AxleTheme.dimensions.space32,
                        bottom = AxleTheme.dimensions.space48
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AxleTheme.typography.caption,
                )
            }
        }


    }
}
/**
 * Callers use this entry point; it only wraps the card in FontScaleStatic and passes the click
 * callback through unchanged.
 */
@Composable
fun WhatsMyCarWorthWidgetScreen(onIcoClick: () -> Unit){
    FontScaleStatic {
        WhatsMyCarWorthWidget(onIcoClick)
    }
}

@FontScalePreview
@Composable
private fun WhatsMyCarWorthWidgetScreenPreview() {
    // The preview supplies AxleTheme itself, passes a no-op click, and skips FontScaleStatic, so
    // it shows the card without that wrapper.
    AxleTheme {
        WhatsMyCarWorthWidget{}
    }
}

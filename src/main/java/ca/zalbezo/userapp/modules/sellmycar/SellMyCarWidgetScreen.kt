/*
 * Builds a sell-my-car widget in Compose: a centered title, a horizontally scrolling row of up to
 * two offer cards, and an illustration placed under the row. SellMyCarWidgetScreen passes its
 * arguments unchanged into SellMyCarWidget inside FontScaleStatic. SellMyCarWidget picks the cards
 * from the two flags, builds each card's strings with cardListItem, and hands each one to
 * CardListView with its own click callback and the shared width. CardListView sizes the card from
 * that width and lays out a title, check-marked lines and a button in a fixed-height area. It then
 * draws a black tag over the card's top edge, and isIcoCard selects the colors, the accent strip
 * and the tag content.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.AxleTypography
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.icons.Image
import ca.zalbezo.common.presentation.composables.FontScaleStatic
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

@Preview
@Composable
fun CardListViewIcoPreview() {
    // The preview content is wrapped in AxleTheme because the card code reads AxleTheme colors,
    // dimensions and typography.
    AxleTheme {
        icoCardListViewPreview()
    }
}

@Preview
@Composable
fun CardListViewPrivatePreview() {
    // This uses the same AxleTheme wrapping as the ico preview, so both cards render with
    // identical theme values.
    AxleTheme {
        sellCarCardListViewPreview()
    }
}

/**
 * Renders the sell options inside FontScaleStatic: the instant cash offer card when showIco is set
 * and the list-your-car card when showSellCar is set, each card sized from width.
 */
@Composable
fun SellMyCarWidgetScreen(
    showIco: Boolean,
    showSellCar: Boolean,
    onIcoClick: () -> Unit = {},
    onSellCarClick: () -> Unit = {},
    width: Dp = 405.dp,
) {
    // Every composable below, including the card sizing that uses width, runs inside
    // FontScaleStatic.
    FontScaleStatic {
        SellMyCarWidget(showIco, showSellCar, onIcoClick, onSellCarClick, width)
    }
}

/**
 * Three children are chained vertically: the title links to the parent top, the card row to the
 * title's bottom, and the image to the row's bottom. Each one links both start and end to the
 * parent, which centers it horizontally.
 */
@Composable
private fun SellMyCarWidget(
    showIco: Boolean,
    showSellCar: Boolean,
    onIcoClick: () -> Unit,
    onSellCarClick: () -> Unit,
    width: Dp,
) {
    AxleSurface {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val (card, imageView, title) = createRefs()
            AxleText(
                text = R.string.sell_my_car_widget_title.asTextResource(),
                modifier = Modifier
                    .padding(start = AxleTheme.dimensions.space16, top = AxleTheme.dimensions.space32, end = AxleTheme.dimensions.space16)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                color = AxleTheme.colors.text_primary,
                textAlign = TextAlign.Center,
                style = AxleTypography.displayLarge,
            )
            // The card row sits under the title; when both flags are false it holds no card.
            LazyRow(
                modifier = Modifier
                    .padding(top = AxleTheme.dimensions.space32)
                    .constrainAs(card) {
                        start.linkTo(parent.start)
                        // Linking to title.bottom keeps the row under the title whatever height
                        // the title text wraps to.
                        top.linkTo(title.bottom)
                        end.linkTo(parent.end)
                    }
                    .testTag(SellMyCarDimens.CARD_ROW_SCROLL_TAG)
            ) {
                // The order of these two checks sets the card order, so with both flags true the
                // ico card is the first item in the scroll. Each card gets its own click lambda,
                // and both get the same width.
                if (showIco) item { CardListView(cardListItem(true), onIcoClick, width) }
                if (showSellCar) item { CardListView(cardListItem(false), onSellCarClick, width) }
            }
            // The image is constrained to the row's bottom, then absoluteOffset draws it space56
            // higher so it overlaps the cards. The offset moves only the drawn position, not the
            // space the constraints reserve.
            Image(
                R.drawable.ic_sell_my_car,
                Modifier
                    .absoluteOffset(y = -AxleTheme.dimensions.space56)
                    .constrainAs(imageView) {
                        start.linkTo(parent.start)
                        top.linkTo(card.bottom)
                        end.linkTo(parent.end)
                    },
                ContentScale.FillWidth
            )
        }
    }
}

/** The instant cash offer card (isIco) or the list-your-car card, with their strings. */
private fun cardListItem(isIco: Boolean) = CardListItem(
    (if (isIco) R.string.sell_my_car_ico_card_title else R.string.sell_my_car_sellcar_card_title).asTextResource(),
    (if (isIco) listOf(
        R.string.sell_my_car_ico_card_subtitle_one, R.string.sell_my_car_ico_card_subtitle_two,
        R.string.sell_my_car_ico_card_subtitle_three, R.string.sell_my_car_ico_card_subtitle_four,
    ) else listOf(
        R.string.sell_my_car_sellcar_card_subtitle_one, R.string.sell_my_car_sellcar_card_subtitle_two,
        R.string.sell_my_car_sellcar_card_subtitle_three, R.string.sell_my_car_sellcar_card_subtitle_four,
    )).map { it.asTextResource() },
    (if (isIco) R.string.sell_my_car_ico_card_button_title else R.string.sell_my_car_sellcar_card_button_title).asTextResource(),
    isIco,
)

/**
 * With both flags set, the ico card comes first, then the sell card, each 420.dp wide.
 */
@Preview
@Composable
private fun SellMyCarWidgetScreenPreview() {
    AxleTheme {
        sellMyCarWidgetScreenPreview()
    }
}

/**
 * The passed modifier is reused on the Box, the card, the ico strip, the subtitle column and the
 * button, so anything set on it is applied at each of those levels. The outer ConstraintLayout
 * holds the card Box and the tag surface, and both link to the parent top.
 */
@Composable
fun CardListView(item: CardListItem, onClick: () -> Unit, width: Dp, modifier: Modifier = Modifier) {
    ConstraintLayout {
        val (constraintLayoutHost, icoTagConstraintLayout) = createRefs()

        // Padding comes before clip in the chain, so the 6.dp rounded corners cut the content
        // inside the padding. The clipped area is the card itself, not the space reserved for the
        // tag.
        Box(
            modifier = modifier.padding(
                start = AxleTheme.dimensions.space16,
                top = SellMyCarDimens.margin,
                end = AxleTheme.dimensions.space16,
                bottom = 0.dp
            ).constrainAs(constraintLayoutHost) {
                // The Box links only its top and start, so it sits at the top-left while the tag
                // below is centered.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }.clip(RoundedCornerShape(CornerSize(6.dp))),
            contentAlignment = Alignment.TopStart
        ) {
            // Card width is capped at the wide card width; otherwise it takes 90% of width.
            val maxLayoutWidth = width - (width * 0.1f)
            // With the default width of 405.dp, maxLayoutWidth is 405 − 40.5 = 364.5.dp. That
            // value is used unless SellMyCarDimens.wideCardWidth is smaller, in which case the cap
            // applies.
            val layoutWidth = if (maxLayoutWidth > SellMyCarDimens.wideCardWidth) {
                SellMyCarDimens.wideCardWidth
            } else {
                maxLayoutWidth
            }
            // The ico card uses layer_05 and the sell card uses layer_02 as its background.
            AxleCard(
                modifier = modifier.width(layoutWidth),
                backgroundColor = if (item.isIcoCard) AxleTheme.colors.layer_05 else AxleTheme.colors.layer_02
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Only the ico card gets this empty Row: a full-width strip of height itemGap
                    // filled with border_secondary, placed above the content because the Column
                    // puts children in order.
                    if (item.isIcoCard) {
                        Row(
                            modifier = modifier.fillMaxWidth().background(color = AxleTheme.colors.border_secondary).height(
                                SellMyCarDimens.itemGap
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {}
                    }
                    // Height is fixed at SellMyCarDimens.maxCardWidth, so every card is the same
                    // height whatever the title length.
                    ConstraintLayout(
                        Modifier
                            .height(SellMyCarDimens.maxCardWidth)
                            .padding(
                                start = AxleTheme.dimensions.space24,
                                top = SellMyCarDimens.rowInset,
                                end = AxleTheme.dimensions.space24,
                                bottom = 0.dp
                            )
                    ) {
                        val (title, subtitle, cta) = createRefs()
                        AxleText(
                            text = item.cardTitle,
                            style = AxleTheme.typography.displaySmall,
                            modifier = Modifier.constrainAs(title, ConstrainToParentStartTopInner)
                        )
                        // The subtitle column is anchored below the title.
                        val constrainSubtitleBelowTitle = remember(title) {
                            // remember keyed on the title reference keeps one constraint object
                            // across recompositions and rebuilds it only when that reference
                            // changes.
                            ConstrainStartToParentTopBelowReference(title)
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = modifier
                                .padding(top = AxleTheme.dimensions.space32, end = AxleTheme.dimensions.space24)
                                .constrainAs(subtitle, constrainSubtitleBelowTitle)
                        ) {
                            // Each subtitle becomes a row of check icon, a 10.dp gap and the text,
                            // followed by a space16 spacer. The spacer also follows the last row,
                            // so the four subtitles from cardListItem add four spacers. This all
                            // has to fit inside the fixed card height.
                            item.subTitleList.forEach { sub ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(Icons.System.check)
                                    Spacer(modifier = Modifier.width(10.dp))
                                    AxleText(text = sub, style = AxleTheme.typography.body)
                                }
                                Spacer(modifier = Modifier.height(AxleTheme.dimensions.space16))
                            }
                        }
                        // The button fires the onClick given to this card, so the ico and sell
                        // cards each call their own callback. It fills the width inside the
                        // space24 side padding and keeps itemGap of space below it.
                        AxleSecondaryButton(
                            text = item.buttonTitle,
                            onClick = onClick,
                            size = ButtonSize.Large,
                            modifier = modifier
                                .padding(bottom = SellMyCarDimens.itemGap)
                                .fillMaxWidth()
                                .constrainAs(cta, ConstrainToParentStartBottom)
                        )
                    }
                }
            }
        }

        // Drawn after the card Box, so the tag paints on top of the card where they overlap. The
        // card's top padding of SellMyCarDimens.margin leaves room for the tag above the card edge.
        AxleSurface(
            modifier = Modifier.constrainAs(icoTagConstraintLayout) {
                // Start and end both link to the parent, so the tag is centered horizontally,
                // while its top shares the parent top with the card Box's padded top.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            shape = AxleTheme.shapes.radius_soft,
            color = Color.Black,
            content = {
                if (item.isIcoCard) {
                    // The padding sits on the text inside the black surface, so the dark area
                    // spans the text plus space8 above and below and space24 on each side.
                    // text_primary_inverse keeps the text readable on the black fill.
                    AxleText(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                top = AxleTheme.dimensions.space8,
                                bottom = AxleTheme.dimensions.space8,
                                start = AxleTheme.dimensions.space24,
                                end = AxleTheme.dimensions.space24
                            ),
                        color = AxleTheme.colors.text_primary_inverse,
                        text = stringResource(R.string.sell_my_car_ico_tag).asTextResource(),
                        style = AxleTheme.typography.tag
                    )
                } else {
                    // The sell card fills the same black, radius_soft surface with
                    // sellCarCardTagRow instead of the ico tag text.
                    sellCarCardTagRow()
                }
            })
    }
}

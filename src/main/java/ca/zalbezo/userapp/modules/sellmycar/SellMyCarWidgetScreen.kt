package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

@Composable
fun CardListView(item: CardListItem, modifier: Modifier, onClickEntry: () -> Unit, maxWidth: Dp, widthOffset: Dp) {
    ConstraintLayout {
        // Both references sit in one parent so the tag surface can be placed over the card. The
        // card is pinned to the top start and the tag is centred across the top.
        val (constraintLayoutHost, icoTagConstraintLayout) = createRefs()

        // The caller's modifier is applied here first and then reused on most inner children. Any
        // size, padding or click it carries is applied again at every one of those levels.
        Box(
            modifier = modifier.padding(
                start = AxleTheme.dimensions.space16,
                top = SellMyCarDimens.margin,
                end = AxleTheme.dimensions.space16,
                bottom = 0.dp
            ).constrainAs(constraintLayoutHost) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }.clip(RoundedCornerShape(CornerSize(6.dp))),
            contentAlignment = Alignment.TopStart
        ) {
            // Card width is capped at the wide card width
            val maxLayoutWidth = maxWidth - widthOffset - (maxWidth * 0.1f)
            // Worked example: maxWidth 400.dp and widthOffset 40.dp give 400 - 40 - 40 = 320.dp of
            // room. If wideCardWidth is below 320.dp the card takes wideCardWidth; otherwise it
            // takes 320.dp.
            val layoutWidth = if (maxLayoutWidth > SellMyCarDimens.wideCardWidth) {
                SellMyCarDimens.wideCardWidth
            } else {
                // Nothing floors this value, so a widthOffset near or above 90% of maxWidth makes
                // the width zero or negative.
                maxLayoutWidth
            }
            AxleCard(
                modifier = modifier.width(layoutWidth),
                background = if (item.isIcoCard) AxleTheme.colors.layer_05 else AxleTheme.colors.layer_02
            ) {
                // Only tag cards get this thin strip at the top, sized to SellMyCarDimens.itemGap.
                // It uses the border colour as an accent.
                if (item.isIcoCard) {
                    Row(
                        modifier = modifier.fillMaxWidth().background(color = AxleTheme.colors.border_secondary).height(
                            SellMyCarDimens.itemGap
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {}
                }

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Height is fixed at SellMyCarDimens.maxCardWidth, so every card is the same
                    // height whatever the title length. Content that runs taller is cut off, not
                    // expanded.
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
                        Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
                            // The click sits on this inner column, inside the horizontal and top
                            // padding. Taps on the card's padded edges or on the tag surface do
                            // not call onClickEntry.
                            Column(
                                modifier = modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = AxleTheme.dimensions.space12)
                                    .clickable { onClickEntry.invoke() },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Fixed at 96.dp so header images of any size line up the text
                                // block at the same offset. ContentScale.Fit keeps the whole image
                                // visible inside it.
                                Row(
                                    modifier = modifier.fillMaxWidth().height(96.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    AxleImage(
                                        imageUrl = item.headerImageUrl,
                                        imageAlt = item.headerImageAlt,
                                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                        contentScale = ContentScale.Fit,
                                        shape = AxleTheme.shapes.radius_softest
                                    )
                                }

                                Column(
                                    modifier = modifier.wrapContentWidth().wrapContentHeight(),
                                    verticalArrangement = Arrangement.SpaceBetween,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight()
                                    ) {
                                        AxleTagImage(
                                            modifier = modifier.wrapContentWidth().wrapContentHeight().padding(end = 2.dp),
                                            tag = item.tag
                                        )
                                    }
                                    Row(
                                        modifier = modifier.wrapContentWidth().wrapContentHeight().padding(top = 2.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The 0.9 line spacing tightens wrapped titles so they fit
                                        // in the fixed card height.
                                        AxleText(
                                            modifier = modifier.wrapContentWidth().wrapContentHeight(),
                                            text = item.cardTitle,
                                            style = AxleTheme.typography.bold_body200,
                                            lineSpacingMultiplier = 0.9f,
                                            color = AxleTheme.colors.text_primary
                                        )
                                    }
                                    Row(
                                        modifier = modifier.wrapContentWidth().wrapContentHeight().padding(
                                            top = AxleTheme.dimensions.space4,
                                            bottom = AxleTheme.dimensions.space12
                                        ),
                                        verticalAlignment = Alignment.Bottom
                                    ) {
                                        AxleText(
                                            modifier = modifier.wrapContentWidth().wrapContentHeight(),
                                            text = item.cardSubtitle,
                                            style = AxleTheme.typography.regular_caption100,
                                            lineSpacingMultiplier = 0.9f,
                                            color = AxleTheme.colors.text_information
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is drawn after the card Box, so the tag paints on top of the card where they
        // overlap. The card's top padding of SellMyCarDimens.margin leaves room for the tag above
        // the card edge.
        if (item.isIcoCard) {
            AxleSurface(
                modifier = Modifier.constrainAs(icoTagConstraintLayout) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking both start and end to the parent centres the tag horizontally at its
                    // own wrapped width.
                    end.linkTo(parent.end)
                },
                shape = AxleTheme.shapes.radius_soft,
                backgroundColor = Color.Black,
                content = {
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
                        text = stringResource(R.string.sell_my_car_ico_tag),
                        style = AxleTheme.typography.medium_caption100
                    )
                })
        }
    }
}

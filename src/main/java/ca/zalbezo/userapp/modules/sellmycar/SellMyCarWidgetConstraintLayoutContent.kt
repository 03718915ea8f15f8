/*
 * Lays out the sell-my-car widget inside a ConstraintLayout: a centred title, a horizontal row of
 * up to two offer cards beneath it, and an image anchored under the row. It is a composable
 * function object, so it can be handed to a ConstraintLayout as its content, and the scope it
 * receives must be the one that layout owns. Each run resets the scope and recreates the
 * references. When the helper hash differs afterward, it calls onLayoutChanged so the owner can
 * measure again. The showIcon and showSellCar flags decide which cards appear; each card gets its
 * own click handler and the shared width.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.AxleTypography
import ca.zalbezo.axle.compose.core.icons.Image
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

class SellMyCarWidgetConstraintLayoutContent(
  private val scope: ConstraintLayoutScope,
  private val changed: Int,
  private val onLayoutChanged: () -> Unit,
  private val showIcon: Boolean,
  private val iconOnClick: () -> Unit,
  private val width: Dp,
  private val showSellCar: Boolean,
  private val sellCarOnClick: () -> Unit,
) : @Composable () -> Unit {
  /**
   * Runs as composable content, so it is called again on each recomposition, and every run
   * rebuilds the constraints from scratch.
   */
  @Composable
  override fun invoke() {
    // The hash is captured before reset so it can be compared after composition to detect changed
    // helper constraints.
    val helpersHashCode = scope.helpersHashCode
    // Reset must come before createRefs, or references and helpers from the previous composition
    // would carry over.
    scope.reset()
    // The destructuring order is fixed: card, imageView, then title, and all three are used below.
    val (card, imageView, title) = scope.createRefs()
    with(scope) {
      // Side padding keeps the title off the screen edges, and the larger top padding spaces it
      // from the top of the widget.
      AxleText(
        text = R.string.sell_my_car_widget_title.asTextResource(),
        modifier = Modifier
            .padding(start = AxleTheme.dimensions.space16, top =
                    AxleTheme.dimensions.space32, end = AxleTheme.dimensions.space16)
            .constrainAs(title) {
              // Linking both start and end to the parent centres the title horizontally.
              start.linkTo(parent.start)
              top.linkTo(parent.top)
              end.linkTo(parent.end)
            },
        color = AxleTheme.colors.text_primary,
        textAlign = TextAlign.Center,
        style = AxleTypography.displayLarge,
      )
      // The top padding opens a gap between the bottom of the title and the first card.
      LazyRow(modifier = Modifier
          .padding(top = AxleTheme.dimensions.space32)
          .constrainAs(card) {
            start.linkTo(parent.start)
            // The card row sits under the title, so the title must be constrained first in the
            // chain.
            top.linkTo(title.bottom)
            end.linkTo(parent.end)
          }
          .testTag("cardRowScrollTest")) {
        // When both flags are false the row has no items, but it is still placed under the title.
        if (showIcon) {
          // The ICO card is marked with isIcoDealer true and lists four subtitle lines.
          item {
            // Both cards get the same width, so each one matches the width passed in.
            CardListView(
              item = CardListItem(
                title = R.string.sell_my_car_ico_card_title.asTextResource(),
                listText = listOf(
                  R.string.sell_my_car_ico_card_subtitle_one.asTextResource(),
                  R.string.sell_my_car_ico_card_subtitle_two.asTextResource(),
                  R.string.sell_my_car_ico_card_subtitle_three.asTextResource(),
                  R.string.sell_my_car_ico_card_subtitle_four.asTextResource()
                ),
                buttonText = R.string.sell_my_car_ico_card_button_title.asTextResource(),
                isIcoDealer = true,
              ),
              onClick = iconOnClick,
              width = width
            )
          }
        }
        // When both flags are true the sell card comes after the ICO card in the row.
        if (showSellCar) {
          // Built like the ICO card, but with the sell strings, its own click handler and
          // isIcoDealer false.
          item {
            CardListView(
              item = CardListItem(
                title = R.string.sell_my_car_sellcar_card_title.asTextResource(),
                listText = listOf(
                  R.string.sell_my_car_sellcar_card_subtitle_one.asTextResource(),
                  R.string.sell_my_car_sellcar_card_subtitle_two.asTextResource(),
                  R.string.sell_my_car_sellcar_card_subtitle_three.asTextResource(),
                  R.string.sell_my_car_sellcar_card_subtitle_four.asTextResource()
                ),
                buttonText = R.string.sell_my_car_sellcar_card_button_title.asTextResource(),
                isIcoDealer = false,
              ),
              onClick = sellCarOnClick,
              width = width
            )
          }
        }
      }
      // The negative offset lifts the image by space56 after the constraints are solved, so it
      // overlaps the bottom of the card row. FillWidth scales the image to the available width
      // while keeping its proportions.
      Image(
        drawableResId = R.drawable.ic_sell_my_car,
        modifier = Modifier
            .absoluteOffset(y = -AxleTheme.dimensions.space56)
            .constrainAs(imageView) {
              // Centred horizontally in the same way as the title.
              start.linkTo(parent.start)
              // The image is anchored to the card row's bottom, so its position depends on the
              // row's measured height.
              top.linkTo(card.bottom)
              end.linkTo(parent.end)
            },
        contentScale = ContentScale.FillWidth
      )
    }
    // Helper constraints changed during composition, so the layout must be remeasured.
    if (scope.helpersHashCode != helpersHashCode) {
      onLayoutChanged()
    }
  }
}

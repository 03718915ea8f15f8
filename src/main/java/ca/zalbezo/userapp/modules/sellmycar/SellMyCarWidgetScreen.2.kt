package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.FontScaleStatic
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

@Preview
@Composable
fun CardListViewIcoPreview() {
    AxleTheme {
        CardListView(
            item = CardListItem("Ico", "Select dealer or sell yourself", R.drawable.ico, true),
            onClick = { },
            iconSize = 36.dp
        )
    }
}

@Preview
@Composable
fun CardListViewPrivatePreview() {
    AxleTheme {
        CardListView(
            item = CardListItem("Private Listing", "Select dealer or sell yourself", R.drawable.ico, true),
            onClick = { },
            iconSize = 36.dp
        )
    }
}

/**
 * Renders the two sell options inside FontScaleStatic. Despite its name, padding is applied as the
 * width of each card, and it defaults to 405.dp.
 */
@Composable
fun SellMyCarWidgetScreen(
    isSellEnabled: Boolean = false,
    isBusy: Boolean = false,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    padding: Dp = 405.dp,
) {
    FontScaleStatic {
       SellMyCarWidget(isSellEnabled, isBusy, onPrimaryClick, onSecondaryClick, padding)
    }
}

@Composable
private fun CardListView(
    item: CardListItem,
    onClick: () -> Unit,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    // Each side gets three times space16, and this inset is applied to both cards alike.
    val horizontalPadding = AxleTheme.dimensions.space16 * 3
    AxleSurface {
        ConstraintLayout {
            val content = createRef()
            // Because clickable comes before padding, the horizontal inset is part of the click
            // target. Swapping the two would shrink the tappable area to just the icon and title.
            Row(
                modifier = modifier
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clickable(onClick = onClick)
                    .padding(horizontal = horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
                BasicText(text = item.title)
            }
        }
    }
}

@Composable
private fun SellMyCarWidget(
    isSellEnabled: Boolean = false,
    isBusy: Boolean = false,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    padding: Dp,
) {
    AxleSurface {
        ConstraintLayout {
            // The two cards are stacked vertically. The private card's top is linked to icoCard's
            // bottom, so the cards never overlap.
            val (icoCard, privateCard) = createRefs()
            // This card's flag is true only when selling is enabled and nothing is busy. If isBusy
            // is true, the flag is false even when isSellEnabled is true.
            CardListView(
                item = CardListItem("Ico", "Select dealer or sell yourself", R.drawable.ico, isSellEnabled && !isBusy),
                onClick = onPrimaryClick,
                iconSize = 36.dp,
                modifier = Modifier
                    .width(padding)
                    .constrainAs(icoCard) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            )
            // This card's flag depends only on isBusy, so it stays true even when isSellEnabled is
            // false.
            CardListView(
                item = CardListItem("Private Listing", "Select dealer or sell yourself", R.drawable.ico, !isBusy),
                onClick = onSecondaryClick,
                iconSize = 36.dp,
                modifier = Modifier
                    .width(padding)
                    .constrainAs(privateCard) {
                        start.linkTo(parent.start)
                        top.linkTo(icoCard.bottom)
                    }
            )
        }
    }
}

/**
 * With no arguments, the flags come out as false for the ico card and true for the private card,
 * and each card is 405.dp wide.
 */
@Preview
@Composable
private fun SellMyCarWidgetScreenPreview() {
    AxleTheme {
        SellMyCarWidgetScreen()
    }
}

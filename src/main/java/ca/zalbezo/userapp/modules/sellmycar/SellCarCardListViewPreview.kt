/*
 * Defines a composable lambda that draws CardListView with a fixed CardListItem built from the
 * sellcar card string resources, an empty callback and 420.dp.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

/**
 * This matches icoCardListViewPreview except for the resource set and the final CardListItem flag,
 * which is false here; listOf keeps the four subtitles in the order written.
 */
internal val sellCarCardListViewPreview: @Composable () -> Unit = {
    CardListView(
        CardListItem(
            R.string.sell_my_car_sellcar_card_title.asTextResource(),
            listOf(
                R.string.sell_my_car_sellcar_card_subtitle_one.asTextResource(),
                R.string.sell_my_car_sellcar_card_subtitle_two.asTextResource(),
                R.string.sell_my_car_sellcar_card_subtitle_three.asTextResource(),
                R.string.sell_my_car_sellcar_card_subtitle_four.asTextResource()
            ),
            R.string.sell_my_car_sellcar_card_button_title.asTextResource(),
            false
        ),
        {},
        420.dp
    )
}

/*
 * Defines a composable lambda that draws CardListView with a fixed CardListItem built from the ico
 * card string resources, a no-op callback and 420.dp.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem

/**
 * The four subtitle resources are passed in the order written. The last CardListItem argument is
 * true here; sellCarCardListViewPreview has the same shape but passes false.
 */
internal val icoCardListViewPreview: @Composable () -> Unit = {
    CardListView(
        CardListItem(
            R.string.sell_my_car_ico_card_title.asTextResource(),
            listOf(
                R.string.sell_my_car_ico_card_subtitle_one.asTextResource(),
                R.string.sell_my_car_ico_card_subtitle_two.asTextResource(),
                R.string.sell_my_car_ico_card_subtitle_three.asTextResource(),
                R.string.sell_my_car_ico_card_subtitle_four.asTextResource()
            ),
            R.string.sell_my_car_ico_card_button_title.asTextResource(),
            true
        ),
        {},
        420.dp
    )
}

/*
 * Holds the text for one sell-my-car card: title, subtitle lines, button label and the isIcoCard
 * flag.
 */
package ca.zalbezo.userapp.modules.sellmycar.model

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class CardListItem(
        val cardTitle: TextResource,
        val subTitleList: List<TextResource>,
        val buttonTitle: TextResource,
        val isIcoCard: Boolean,
)

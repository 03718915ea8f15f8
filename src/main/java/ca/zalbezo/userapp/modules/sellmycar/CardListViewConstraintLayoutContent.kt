/*
 * Lays out a card inside a ConstraintLayout scope: a title at the top-left, a column of
 * check-marked lines below it, and a full-width secondary button at the bottom. It works as a
 * (Composer, Int) lambda whose invoke resets the scope and rebuilds all three constrained children
 * on each call. It requests a remeasure through onRemeasure when the scope's helper hash changes
 * during the pass.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.ButtonSize
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.userapp.modules.sellmycar.model.CardListItem
import ca.zalbezo.userapp.modules.sellmycar.SellMyCarDimens

class CardListViewConstraintLayoutContent(
    private val constraintSet: ConstraintLayoutScope,
    private val d: Int,
    private val onRemeasure: () -> Unit,
    private val item: CardListItem,
    private val modifier: Modifier,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The helper hash is read before reset so that the check at the end compares this pass against
     * the previous one; reading it after reset would lose the earlier value.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val helpersHashCode = constraintSet.helpersHashCode
        // Clears references left from the previous pass so createRefs hands out the title,
        // subtitle and button references fresh each time.
        constraintSet.reset()
        with(constraintSet) {
            val (title, subtitle, cta) = constraintSet.createRefs()

            AxleText(
                text = item.cardTitle,
                style = AxleTheme.typography.displaySmall,
                modifier = Modifier.constrainAs(title, ConstrainToParentStartTopInner)
            )

            val subtitleModifier = modifier
                .padding(
                    top = AxleTheme.dimensions.space32,
                    end = AxleTheme.dimensions.space24
                )
            // The subtitle column is anchored below the title.
            val constrainSubtitleBelowTitle = remember(title) {
                // Keyed on the title reference, so the same constraint object is reused across
                // passes until that reference changes.
                ConstrainStartToParentTopBelowReference(title)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = subtitleModifier.constrainAs(
                    subtitle,
                    constrainSubtitleBelowTitle
                )
            ) {
                // Each string adds one row and then a space16 spacer, including after the last
                // row, so three strings give three rows and three spacers; an empty list leaves
                // the column empty.
                item.subTitleList.forEach { sub ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(imageVector = Icons.System.check)
                        Spacer(modifier = Modifier.width(10.dp))
                        AxleText(text = sub, style = AxleTheme.typography.body)
                    }
                    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space16))
                }
            }

            // Starts from the same caller modifier as the subtitle, so anything on it applies to
            // both children; the bottom padding is applied before the constraint.
            val ctaModifier = modifier
                .padding(bottom = SellMyCarDimens.itemGap)
                .fillMaxWidth()
                .constrainAs(cta, ConstrainToParentStartBottom)
            AxleSecondaryButton(
                label = item.buttonTitle,
                onClick = onClick,
                size = ButtonSize.Large,
                modifier = ctaModifier
            )
        }
        // Only a changed helper set calls onRemeasure; an unchanged hash skips it.
        if (constraintSet.helpersHashCode != helpersHashCode) {
            onRemeasure()
        }
    }
}

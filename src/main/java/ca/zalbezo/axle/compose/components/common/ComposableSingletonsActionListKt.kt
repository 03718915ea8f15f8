package ca.zalbezo.axle.compose.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.core.AxleTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Shared composable lambdas that show an [ActionList] with one, two or three actions inside an [AxleCard].
 */
internal object ComposableSingletonsActionListKt {
    /**
     * Ignores the PaddingValues AxleCard passes in; horizontal padding comes only from space16.
     * Action callbacks are empty, so taps do nothing.
     */
    internal val singleActionContent: @Composable (PaddingValues) -> Unit = { _ ->
        ActionList(
            items = persistentListOf(
                ActionItem(text = "Edit".asTextResource()) { },
            ),
            modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        )
    }

    /**
     * Reuses singleActionContent as the card body, so both must stay in step; singleActionContent is
     * declared first because object properties initialize in order and a later one would still be
     * null here.
     */
    internal val singleActionCard: @Composable () -> Unit = {
        AxleCard(content = singleActionContent)
    }

    /**
     * Same layout as singleActionContent with a second action, to show how the list renders two
     * items.
     */
    internal val twoActionsContent: @Composable (PaddingValues) -> Unit = { _ ->
        ActionList(
            items = persistentListOf(
                ActionItem(text = "Edit".asTextResource()) { },
                ActionItem(text = "Delete".asTextResource()) { },
            ),
            modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        )
    }

    internal val twoActionsCard: @Composable () -> Unit = {
        AxleCard(content = twoActionsContent)
    }

    /**
     * Three actions, the largest case shown here.
     */
    internal val threeActionsContent: @Composable (PaddingValues) -> Unit = { _ ->
        ActionList(
            items = persistentListOf(
                ActionItem(text = "Edit".asTextResource()) { },
                ActionItem(text = "Delete".asTextResource()) { },
                ActionItem(text = "Other".asTextResource()) { },
            ),
            modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        )
    }

    internal val threeActionsCard: @Composable () -> Unit = {
        AxleCard(content = threeActionsContent)
    }
}

package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composer

// Singleton instances of the composable lambdas used by the list item composables.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsListItem {

    /**
     * Each entry is the shared lambda of one list item sample object, cast to a
     * two-argument function of Composer and Int, the shape the call sites invoke.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        ListItemEmptyContent.`lambda-1` as (Composer, Int) -> Unit

    /**
     * Match usages by the wrapped instance (lambda_2 is in ListItemTintedChevron), not by index.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
        ListItemTintedChevron.`lambda-2` as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit =
        ListItemContentEmptyContent.`lambda-3` as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        ListItemContentNameSampleChevron.`lambda-4` as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        ListItemContentNameSample.`lambda-5` as (Composer, Int) -> Unit

    internal val lambda_6: (Composer, Int) -> Unit =
        ListItemNameSampleChevron.`lambda-6` as (Composer, Int) -> Unit

    internal val lambda_7: (Composer, Int) -> Unit =
        ListItemNameSample.`lambda-7` as (Composer, Int) -> Unit

    internal val lambda_8: (Composer, Int) -> Unit =
        ActionListItemPostalCodeSample.`lambda-8` as (Composer, Int) -> Unit

    internal val lambda_9: (Composer, Int) -> Unit =
        ListItemAdChoicesSampleChevron.`lambda-9` as (Composer, Int) -> Unit

    internal val lambda_10: (Composer, Int) -> Unit =
        ListItemAdChoicesSample.`lambda-10` as (Composer, Int) -> Unit

    internal val lambda_11: (Composer, Int) -> Unit =
        ListItemSignOutText.`lambda-11` as (Composer, Int) -> Unit

    internal val lambda_12: (Composer, Int) -> Unit =
        ListItemSignOutSample.`lambda-12` as (Composer, Int) -> Unit
}

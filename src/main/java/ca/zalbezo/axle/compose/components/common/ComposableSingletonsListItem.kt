package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composer

// Singleton instances of the composable lambdas used by the list item composables.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsListItem {

    /**
     * Each entry is the shared lambda of one list item sample object, cast to a
     * two-argument function of Composer and Int, the shape the call sites invoke.
     */
    internal val listItemEmptyContent: (Composer, Int) -> Unit =
        ListItemEmptyContent.instance as (Composer, Int) -> Unit

    internal val listItemTintedChevron: (Composer, Int) -> Unit =
        ListItemTintedChevron.instance as (Composer, Int) -> Unit

    internal val listItemContentEmptyContent: (Composer, Int) -> Unit =
        ListItemContentEmptyContent.instance as (Composer, Int) -> Unit

    internal val listItemContentNameSampleChevron: (Composer, Int) -> Unit =
        ListItemContentNameSampleChevron.instance as (Composer, Int) -> Unit

    internal val listItemContentNameSample: (Composer, Int) -> Unit =
        ListItemContentNameSample.instance as (Composer, Int) -> Unit

    internal val listItemNameSampleChevron: (Composer, Int) -> Unit =
        ListItemNameSampleChevron.instance as (Composer, Int) -> Unit

    internal val listItemNameSample: (Composer, Int) -> Unit =
        ListItemNameSample.instance as (Composer, Int) -> Unit

    internal val actionListItemPostalCodeSample: (Composer, Int) -> Unit =
        ActionListItemPostalCodeSample.instance as (Composer, Int) -> Unit

    internal val listItemAdChoicesSampleChevron: (Composer, Int) -> Unit =
        ListItemAdChoicesSampleChevron.instance as (Composer, Int) -> Unit

    internal val listItemAdChoicesSample: (Composer, Int) -> Unit =
        ListItemAdChoicesSample.instance as (Composer, Int) -> Unit

    internal val listItemSignOutText: (Composer, Int) -> Unit =
        ListItemSignOutText.instance as (Composer, Int) -> Unit

    internal val listItemSignOutSample: (Composer, Int) -> Unit =
        ListItemSignOutSample.instance as (Composer, Int) -> Unit
}

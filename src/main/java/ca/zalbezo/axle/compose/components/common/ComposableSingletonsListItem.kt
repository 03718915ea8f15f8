package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composer

// Singleton instances of the composable lambdas used by the list item composables.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsListItem {

    /**
     * Each entry is the shared lambda of one ComposableSingletonsListItemKt object, cast to a
     * two-argument function of Composer and Int, the shape the call sites invoke.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt1.`lambda-1` as (Composer, Int) -> Unit

    /**
     * Property numbers do not follow the object numbers (lambda_2 is in
     * ComposableSingletonsListItemKt5), so match usages by the wrapped instance, not by index.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt5.`lambda-2` as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt6.`lambda-3` as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt7.`lambda-4` as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt8.`lambda-5` as (Composer, Int) -> Unit

    internal val lambda_6: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt9.`lambda-6` as (Composer, Int) -> Unit

    internal val lambda_7: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt10.`lambda-7` as (Composer, Int) -> Unit

    internal val lambda_8: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt11.`lambda-8` as (Composer, Int) -> Unit

    internal val lambda_9: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt12.`lambda-9` as (Composer, Int) -> Unit

    /**
     * From here the wrapped instances are in ComposableSingletonsListItemKt2 to 4.
     */
    internal val lambda_10: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt2.`lambda-10` as (Composer, Int) -> Unit

    internal val lambda_11: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt3.`lambda-11` as (Composer, Int) -> Unit

    internal val lambda_12: (Composer, Int) -> Unit =
        ComposableSingletonsListItemKt4.`lambda-12` as (Composer, Int) -> Unit
}

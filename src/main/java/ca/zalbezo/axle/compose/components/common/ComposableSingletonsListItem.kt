package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Singleton instances of the composable lambdas used by the list item composables.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ListItemKt` {

    /**
     * Each key must stay unique and unchanged, because Compose uses it to tell these lambdas apart
     * when composing. Passing false means the lambda is not tracked, so it is never invalidated by
     * what it reads. The result is cast to a two-argument function of Composer and Int, the shape
     * the call sites invoke.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(907829057, false, ListItemLambda1.instance) as (Composer, Int) -> Unit

    /**
     * Property numbers do not follow the ListItemLambda numbers (lambda_2 wraps ListItemLambda5),
     * so match usages by the wrapped instance, not by index.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-495865606, false, ListItemLambda5.instance) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-1447356985, false, ListItemLambda6.instance) as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(-27406036, false, ListItemLambda7.instance) as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(732030771, false, ListItemLambda8.instance) as (Composer, Int) -> Unit

    internal val lambda_6: (Composer, Int) -> Unit =
        composableLambdaInstance(849536510, false, ListItemLambda9.instance) as (Composer, Int) -> Unit

    internal val lambda_7: (Composer, Int) -> Unit =
        composableLambdaInstance(1628530786, false, ListItemLambda10.instance) as (Composer, Int) -> Unit

    internal val lambda_8: (Composer, Int) -> Unit =
        composableLambdaInstance(782250060, false, ListItemLambda11.instance) as (Composer, Int) -> Unit

    internal val lambda_9: (Composer, Int) -> Unit =
        composableLambdaInstance(1755452029, false, ListItemLambda12.instance) as (Composer, Int) -> Unit

    /**
     * From here the wrapped instances are ListItemLambda2 to 4.
     */
    internal val lambda_10: (Composer, Int) -> Unit =
        composableLambdaInstance(-198577951, false, ListItemLambda2.instance) as (Composer, Int) -> Unit

    internal val lambda_11: (Composer, Int) -> Unit =
        composableLambdaInstance(2079560225, false, ListItemLambda3.instance) as (Composer, Int) -> Unit

    internal val lambda_12: (Composer, Int) -> Unit =
        composableLambdaInstance(1157457797, false, ListItemLambda4.instance) as (Composer, Int) -> Unit
}

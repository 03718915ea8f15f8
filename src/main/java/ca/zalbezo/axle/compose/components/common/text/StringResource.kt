package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.runtime.Composable

/**
 *  Common interface to be used by components that are type agnostic for Strings.
 *  It is a type-safe approach for dealing with Strings in Composable functions
 *  while not losing the benefits of [androidx.annotation.StringRes].
 */
public sealed interface StringResource {

    /**
     * Composable because resolving an id reads the current resources, so it can only be called
     * during composition.
     */
    @Composable
    public fun asString(): String
}

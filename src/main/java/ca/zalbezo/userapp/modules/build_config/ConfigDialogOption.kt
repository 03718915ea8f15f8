/*
 * Ties a widget to the option it edits, with an optional callback that accepts T or a supertype.
 */
package ca.zalbezo.userapp.modules.build_config

import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.utils.interop.FunInterfaceIn

@StabilityInferred(parameters = 0)
data class ConfigDialogOption<T>(
    val dialog: T,
    val configuration: ConfigType,
    val onConfigUpdate: FunInterfaceIn<in T>? = null,
)

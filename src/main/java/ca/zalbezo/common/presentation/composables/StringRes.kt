/*
 * Holds a string resource id and its format arguments, which become text during composition when
 * the argument list is spread into stringResource.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Deprecated(
    "Use the StringResource implementation StringId instead",
    ReplaceWith("StringId", "ca.zalbezo.axle.compose.components.common.text.StringId")
)
data class StringRes(
    @androidx.annotation.StringRes val id: Int,
    val params: List<Any> = emptyList(),
) {
    @Composable
    fun asStringResource(): String = stringResource(id, *params.toTypedArray())
}

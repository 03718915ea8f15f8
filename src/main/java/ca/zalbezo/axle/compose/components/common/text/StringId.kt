/*
 * Pairs a string resource id with format arguments, resolved during composition by stringResource;
 * equality and hashing use only the id.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

public data class StringId(
    @StringRes val id: Int,
    val formatArgs: List<Any> = emptyList(),
) : StringResource {

    public constructor(@StringRes id: Int, vararg formatArgs: Any) : this(id, formatArgs.toList())

    @Composable
    override fun asString(): String {
        return stringResource(id = id, formatArgs = *formatArgs.toTypedArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Ignores formatArgs, so StringId(r, 1) equals StringId(r, 2), and also matches a
        // TextResource.Id wrapping the same id.
        return when (other) {
            is TextResource.Id -> id == other.stringResource.id
            is StringId -> id == other.id
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Uses the id alone, consistent with equals ignoring formatArgs.
        return id.hashCode()
    }
}

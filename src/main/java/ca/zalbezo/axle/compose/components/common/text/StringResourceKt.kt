package ca.zalbezo.axle.compose.components.common.text

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Wraps this [StringRes] into a [StringResource].
 * This is useful if you want to change the argument from a [StringRes] to a type-agnostic [StringResource].
 *
 * @param formatArgs Arguments used for formatting if the resource for this id is a formatting string.
 * */
public fun @receiver:StringRes Int.asStringResource(
    vararg formatArgs: Any
): StringResource = StringId(this, *formatArgs)

/**
 * If the receiver [StringResource] is a [StringId] returns a [TextResource.Id]
 * If the receiver [StringResource] is a [StringRaw] returns a [TextResource.Raw]
 * Otherwise, returns this.
 *
 * @see asStringResource
 */
public fun StringResource.asTextResource(): TextResource = when (this) {
    is StringId -> TextResource.Id(this)
    is StringRaw -> TextResource.Raw(this)
    is TextResource -> this
}

/**
 * Resolves outside composition, unwrapping nested TextResource layers until it reaches a raw
 * string or a string id.
 */
public fun Resources.getString(
    string: StringResource
): String {
    var currentString = string
    // Each TextResource step moves to its inner stringResource, so the loop ends only when the
    // nesting does.
    while (currentString !is StringId) {
        when (currentString) {
            // Never reached, the loop condition excludes it
            is StringId -> Unit
            is StringRaw -> return currentString.value
            is TextResource -> {
                currentString = currentString.stringResource
            }
        }
    }

    // Format arguments are spread into the vararg overload; an empty list gives the plain resource
    // text.
    return getString(currentString.id, *currentString.formatArgs.toTypedArray())
}

/**
 * Wraps this [String] into a [StringResource]
 * This method is convenient if you need to pass down a [String] to a component that supports type-agnostic [StringResource] elements.
 */
public fun String.asStringResource(): StringResource = StringRaw(this)

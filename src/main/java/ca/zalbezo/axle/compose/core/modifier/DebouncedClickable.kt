package ca.zalbezo.axle.compose.core.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * Configure component to receive clicks via input or accessibility "click" event with debouncing.
 *
 * Add this modifier to the element to make it clickable within its bounds and show a default
 * indication when it's pressed.
 *
 * This version has the [onClick] callback. Consider using the `Modifier.clickable` overload that
 * allows you to pass in an [Interaction Source][MutableInteractionSource] and customize the
 * indication, if you use a custom clickable indication or do not want indication to appear.
 *
 * @param onClick will be called when user clicks on the element
 * @param onClickLabel semantic / accessibility label for the [onClick] action
 * @param enabled Controls the enabled state. When `false`, [onClick] will not be invoked
 * @param role the type of user interface element. Accessibility services might use this
 *   to describe the element or do customizations
 */
fun Modifier.debouncedClickable(
    /**
     * The minimum amount of time between clicks really means that after clicking once,
     * you cannot click again until the specified time period has elapsed.
     */
    debounceThreshold: Long = 250L,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier {
    // composed gives each call site its own remembered debouncer and interaction source, so
    // separate elements never share debounce state.
    return composed(
        inspectorInfo = debugInspectorInfo {
            name = "clickable"
            properties["debounceThreshold"] = debounceThreshold
            properties["enabled"] = enabled
            properties["onClickLabel"] = onClickLabel
            properties["role"] = role
            properties["onClick"] = onClick
        },
        factory = {
            val debouncer = remember {
                // Remembered without keys, so a later change to debounceThreshold is ignored while
                // this element stays in composition.
                ClickDebouncer.get(debounceThreshold)
            }
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClickLabel = onClickLabel,
                role = role,
                onClick = { debouncer.debounceClick(onClick) }
            )
        }
    )
}

fun ClickDebouncer.Companion.get(debounceThreshold: Long): ClickDebouncer {
    // Each call builds a new instance, so callers must keep the result to share debouncing across
    // clicks.
    return ThresholdClickDebouncer(debounceThreshold)
}

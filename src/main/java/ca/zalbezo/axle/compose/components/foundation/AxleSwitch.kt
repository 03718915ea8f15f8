package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.internal.axleSwitchColors
import ca.zalbezo.axle.compose.components.foundation.internal.gapBetweenThumbAndTrackEdge
import ca.zalbezo.axle.compose.components.foundation.internal.switchHeight
import ca.zalbezo.axle.compose.components.foundation.internal.switchWidth
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * AxleSwitch is a switcher that allows users to select a selection/option.
 * This Switch opts for a non accessible colour based on the current design system.
 *
 * @param checked Whether the component is checked, or in the `on` state.
 * @param modifier Modifier to be applied to the composable.
 * @param enabled Whether the component enabled or not
 * @param animationDuration Duration in milliseconds of the thumb animation.
 * @param onCheckedChange Handler for when the checked state of this component changes.
 * @param colors [SwitchColors] that will be used to resolve the colors used for this
 * switch in different states.
 */
@Composable
@Suppress("MagicNumber")
public fun AxleSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    animationDuration: Int = 300,
    colors: SwitchColors = axleSwitchColors(),
    onCheckedChange: (Boolean) -> Unit,
) {

    // The thumb is the track height minus the gap on both sides, so it stays inside the track
    // vertically.
    val thumbSize = (switchHeight - (gapBetweenThumbAndTrackEdge * 2))

    val thumbPadding: State<Dp> = animateDpAsState(
        targetValue = if (checked) {
            // Travel distance, not an absolute position: the inner row is already inset by the gap
            // on both sides, so the spacer can grow to the inner width minus the thumb. For
            // example, a 40.dp width, 24.dp height and 2.dp gap give a 20.dp thumb and a 16.dp
            // spacer.
            switchWidth - thumbSize - (gapBetweenThumbAndTrackEdge * 2) // animates from left to right
        } else {
            // At zero width the spacer puts the thumb flush against the left inset.
            0.dp // animates from right to left
        },
        label = "Thumb Padding",
        animationSpec = tween(
            durationMillis = animationDuration,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    // The outer row exists only to centre the fixed-size track within whatever size the caller's
    // modifier gives.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping comes before background and toggleable, so both the fill and the touch ripple
        // follow the rounded track.
        Box(
            modifier = Modifier
                .width(switchWidth)
                .height(switchHeight)
                .clip(shape = CircleShape)
                .background(color = colors.trackColor(enabled, checked).value)
                .toggleable(
                    value = checked,
                    enabled = enabled,
                    role = Role.Switch,
                    onValueChange = {
                        if (enabled) {
                            // toggleable already ignores input when disabled; this check repeats
                            // that guard around the callback.
                            onCheckedChange(it)
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart,
        ) {

            // Padding on every side sets the same gap between the thumb and the track edge on the
            // top, bottom and left.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = gapBetweenThumbAndTrackEdge),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The moving spacer pushes the thumb along; animating its width moves the thumb
                // without an offset modifier.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(thumbPadding.value)
                        .background(color = Color.Transparent)
                )

                Box(
                    modifier = Modifier
                        .size(thumbSize)
                        .clip(shape = CircleShape)
                        .background(colors.thumbColor(enabled, checked).value)
                )
            }
        }
    }
}

/**
 * LabeledAxleSwitch shows a label next to an [AxleSwitch].
 *
 * @param label The label text to be displayed
 * @param checked Whether the component is checked, or in the `on` state.
 * @param modifier Modifier to be applied to the composable.
 * @param enabled Whether the component enabled or not
 * @param textColor Color of the label text.
 * @param onCheckedChange Handler for when the checked state of this component changes.
 * @param colors [SwitchColors] that will be used to resolve the colors used for this
 * switch in different states.
 */
@Composable
public fun LabeledAxleSwitch(
    label: TextResource,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = AxleTheme.colors.text_primary,
    colors: SwitchColors = axleSwitchColors(),
    onCheckedChange: (Boolean) -> Unit,
) {
    // Replaces the semantics of the whole row so accessibility services see one toggle, not a
    // separate text node and switch; the inner switch's own toggleable semantics are cleared too.
    Row(
        modifier = modifier.clearAndSetSemantics {
            // Relies on TextResource.toString() producing readable text; if it does not, screen
            // readers announce that string instead of the label.
            contentDescription = label.toString()
            toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            onClick {
                // Returning false when disabled reports the click as not handled, and the checked
                // state is left unchanged.
                if (enabled) {
                    // The action inverts the current value instead of reading it from the switch,
                    // so a stale checked argument inverts the wrong state.
                    onCheckedChange(!checked)
                    true
                } else {
                    false
                }
            }
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 2.5 to 1 weights give the label most of the row and keep the switch in a fixed share
        // of the width, whatever the label length.
        AxleText(
            text = label,
            modifier = Modifier
                .padding(end = AxleTheme.dimensions.space16)
                .weight(2.5f),
            color = textColor,
            style = AxleTheme.typography.body
        )


        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Aligning to End inside a Start-aligned column pins the switch to the right edge of
            // its share.
            AxleSwitch(
                checked = checked,
                modifier = Modifier.align(alignment = Alignment.End),
                enabled = enabled,
                colors = colors,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun SwitchPreview(
    @PreviewParameter(SwitchPreviewProvider::class) data: SwitchPreviewData
) {
    AxleTheme {
        // remember keeps the toggled value across recomposition so the preview can be toggled
        // interactively.
        val checkedState = remember { mutableStateOf(data.switchState) }
        AxleSwitch(
            checked = checkedState.value,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(16.dp),
            enabled = data.enabled,
            onCheckedChange = {
                checkedState.value = it
            }
        )
    }
}

@Composable
@Preview(showBackground = true)
internal fun LabeledSwitchPreview(
    @PreviewParameter(LabeledSwitchPreviewProvider::class) data: LabeledSwitchPreviewData
) {
    AxleTheme {
        // Unlike SwitchPreview, this passes a fixed checked value, so toggling only calls
        // data.onCheckedChange and the switch does not visibly change.
        LabeledAxleSwitch(
            label = data.label.asTextResource(),
            checked = data.checkedState,
            modifier = data.modifier,
            onCheckedChange = data.onCheckedChange
        )
    }
}

/*
 * Holds the switch's fixed sizes, a millisecond duration and its theme-based colors; the colors
 * read AxleTheme, so they can only be built during composition.
 */
package ca.zalbezo.axle.compose.components.foundation.internal

import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.core.AxleTheme

internal val switchWidth = 45.dp
internal val switchHeight = 24.dp

internal const val DurationMillis: Int = 300

internal val gapBetweenThumbAndTrackEdge = 2.dp

/**
 * Disabled checked thumb and track both use secondary_light, so they share one color when
 * disabled.
 */
@Composable
internal fun axleSwitchColors() =
    SwitchDefaults.colors(
        checkedThumbColor = AxleTheme.colors.cta_primary,
        checkedTrackColor = AxleTheme.colors.secondary_light,
        uncheckedThumbColor = AxleTheme.colors.layer_01,
        uncheckedTrackColor = AxleTheme.colors.layer_06,
        disabledCheckedThumbColor = AxleTheme.colors.secondary_light,
        disabledCheckedTrackColor = AxleTheme.colors.secondary_light,
        disabledUncheckedThumbColor = AxleTheme.colors.layer_03,
        disabledUncheckedTrackColor = AxleTheme.colors.layer_06,
    )

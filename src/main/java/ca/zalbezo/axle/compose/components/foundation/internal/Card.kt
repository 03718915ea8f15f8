package ca.zalbezo.axle.compose.components.foundation.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Returns the border for the Card.
 */
@Composable
internal fun cardBorder() = BorderStroke(1.dp, SolidColor(AxleTheme.colors.border_00))

/**
 * Returns the content padding for the Card.
 */
@Composable
internal fun cardContentPaddingValues() = PaddingValues(AxleTheme.dimensions.space16)

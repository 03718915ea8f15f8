/*
 * Holds the shapes used by the Axle components as one immutable value, with a default for every
 * slot, so an equal instance lets Compose skip recomposition.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A data class, so copy(radius_round = ...) replaces one shape and keeps the rest; radius_sharp is
 * typed Shape because RectangleShape is not a CornerBasedShape.
 */
@Immutable
data class AxleShapes(
    /**
     * Corner radius of 50 percent
     */
    val button: CornerBasedShape = RoundedCornerShape(percent = 50),
    /**
     * Radius 6dp
     */
    val radius_round: CornerBasedShape = RoundedCornerShape(6.dp),
    /**
     * Radius 0dp
     */
    val radius_sharp: Shape = RectangleShape,
    /**
     * Radius 3dp
     */
    val radius_soft: CornerBasedShape = RoundedCornerShape(3.dp),
    /**
     * Corner radius of 10 percent
     */
    val radiusTenPercent: CornerBasedShape = RoundedCornerShape(percent = 10),
)

/*
 * Chooses how VehicleImageView draws its image: DISABLED adds a translucent white hard-light tint,
 * while ENABLED leaves it untinted.
 */
package ca.zalbezo.axle.compose.components.common.view

enum class VehicleImageViewState {
    ENABLED,
    DISABLED
}

package ca.zalbezo.axle.compose.unofficial_core

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration

/**
 * A utility to remove the ripple effect from buttons: provided to LocalRippleConfiguration, null
 * turns the ripple off.
 */
@OptIn(ExperimentalMaterialApi::class)
val NoRippleTheme: RippleConfiguration? = null

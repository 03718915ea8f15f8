package ca.zalbezo.axle.compose.components.common.navigation

/**
 * Look of a [ScaffoldDefault]: app bar colours and elevation and the screen background.
 */
enum class ScaffoldType { Default, Alternative, Clean }

/**
 * Preview parameter of [ScaffoldDefault].
 */
internal data class ScaffoldData(val type: ScaffoldType)

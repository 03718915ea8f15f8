package ca.zalbezo.axle.compose.components.common.navigation

/**
 * Navigation settings: the [navigationType] and the action to run on navigation click.
 * @param onNavigationClick is the function to invoke when the navigation is clicked.
 */
data class NavigationProperties constructor(
    val navigationType: NavigationType,
    val onNavigationClick: () -> Unit,
)

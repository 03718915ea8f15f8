/*
 * The kinds of navigation that NavigationProperties pairs with its click action.
 */
package ca.zalbezo.axle.compose.components.common.navigation

enum class NavigationType {
    Back,
    Close
}

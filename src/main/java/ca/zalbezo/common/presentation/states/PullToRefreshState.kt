/*
 * Says whether a pull-to-refresh gesture is currently refreshing.
 */
package ca.zalbezo.common.presentation.states

enum class PullToRefreshState {
	None,
	Refreshing
}

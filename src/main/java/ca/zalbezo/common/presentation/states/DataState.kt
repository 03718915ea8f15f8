/*
 * Enumerates the load outcomes a screen can show for its data.
 */
package ca.zalbezo.common.presentation.states

enum class DataState {
	Loading,
	ResultsReady,
	NoResults,
	NoNetwork,
	NoAuth,
	Error,
}

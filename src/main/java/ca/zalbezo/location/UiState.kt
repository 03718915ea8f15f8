/*
 * Error and Progress use Nothing, so either fits any UiState<T>.
 */
package ca.zalbezo.location

/** The state of a location lookup or input, as the location observers read it. */
sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val exception: Throwable) : UiState<Nothing>()
    object Progress : UiState<Nothing>()
}

package ca.zalbezo.location

/** The state of a location lookup the screens observe. */
sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val exception: Throwable) : UiState<Nothing>()
    data object Progress : UiState<Nothing>()
}

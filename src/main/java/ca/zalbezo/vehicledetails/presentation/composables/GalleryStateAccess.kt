/*
 * Wraps reads and writes of Compose state holders in plain functions; each setter replaces the
 * held value, which makes the composables that read it recompose.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Reads and writes of the gallery pager's remembered state, as its page, video and scroll callbacks use them.

internal fun getMediaViewedCount(state: MutableIntState): Int = state.intValue

internal fun setMediaViewedCount(state: MutableIntState, count: Int) {
    state.intValue = count
}

internal fun setCurrentIndex(state: MutableIntState, index: Int) {
    state.intValue = index
}

internal fun setSelectedVideo(state: MutableState<VideoData>, video: VideoData) {
    state.value = video
}

/**
 * setUserScrollEnabled and setPagerScrollEnabled perform the same write; which flag changes
 * depends only on the state passed in.
 */
internal fun setUserScrollEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

internal fun setPagerScrollEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

/*
 * Forwards each selected VideoData to setSelectedVideo on the held state.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableState

internal class PrimaryVideoSelector(
    private val state: MutableState<VideoData>,
) : (VideoData) -> Unit {

    override fun invoke(video: VideoData) { setSelectedVideo(state, video) }
}

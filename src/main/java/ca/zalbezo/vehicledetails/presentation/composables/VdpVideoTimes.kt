/*
 * Mutable holder for a video's total duration and its recorded playback milestones, which start at
 * zero and empty.
 */
package ca.zalbezo.vehicledetails.presentation.composables

data class VdpVideoTimes(
    var totalVideoDuration: Float = 0f,
    var percentTracked: MutableList<VideoPlayback> = mutableListOf(),
)

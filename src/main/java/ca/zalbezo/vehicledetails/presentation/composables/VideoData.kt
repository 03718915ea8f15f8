/*
 * Pairs a video id and playback time (default 0) with its tracking record; copy() shares that
 * mutable record.
 */
package ca.zalbezo.vehicledetails.presentation.composables

data class VideoData constructor(
    val playbackTime: Float = 0f,
    val videoId: String,
    val videoTimes: VdpVideoTimes,
)

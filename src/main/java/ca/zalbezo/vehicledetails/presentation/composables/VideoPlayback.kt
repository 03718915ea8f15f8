/*
 * Playback milestones, from start through quarter points to duration and completion; their
 * ordinals follow this order.
 */
package ca.zalbezo.vehicledetails.presentation.composables

enum class VideoPlayback {
    START,
    PROGRESS_25,
    PROGRESS_50,
    PROGRESS_75,
    DURATION,
    COMPLETE,
}

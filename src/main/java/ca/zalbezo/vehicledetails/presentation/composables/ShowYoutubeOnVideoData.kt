/*
 * Accepts a VideoData value and does nothing with it.
 */
package ca.zalbezo.vehicledetails.presentation.composables

private object ShowYoutubeOnVideoData : (VideoData) -> Unit {
    override fun invoke(it: VideoData) {}
}

/*
 * Listens to a YouTube player to start playback, record the video length and report viewing
 * milestones as VehicleDetailsUiEvent values. onReady loads the video and sends START, and
 * onVideoDuration stores the length in the shared VdpVideoTimes. onCurrentSecond then uses that
 * length to report each quarter mark once, remembering sent marks in percentTracked.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableState

import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlin.math.floor

internal class YoutubePlayerTracker(
    private val videoUrl: String,
    private val videoData: VideoData,
    private val onUiEvent: (VehicleDetailsUiEvent) -> Unit,
    private var videoTimes: MutableState<VdpVideoTimes>,
    private val onVideoData: (VideoData) -> Unit
) : AbstractYouTubePlayerListener() {
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        super.onCurrentSecond(youTubePlayer, second)
        // Every tick publishes the current position before the milestone check can return early.
        onVideoData(VideoData(second, videoUrl, videoTimes.value))
        // Round the progress down to the nearest quarter of the video
        val playing =
            ((floor((second / (videoTimes.value).totalVideoDuration / 0.25)) * 0.25).let {
                when (it) {
                    0.25 -> VideoPlayback.PROGRESS_25
                    0.5 -> VideoPlayback.PROGRESS_50
                    0.75 -> VideoPlayback.PROGRESS_75
                    1.0 -> VideoPlayback.COMPLETE
                    else -> return
                }
            })
        if (!(videoTimes.value).percentTracked.contains(playing)) {
            onUiEvent(VehicleDetailsUiEvent.TrackYoutubeVideo(videoUrl, playing))
            // Completion also reports the elapsed seconds as a DURATION event.
            if (playing == VideoPlayback.COMPLETE) {
                onUiEvent(VehicleDetailsUiEvent.TrackYoutubeVideo(videoUrl, VideoPlayback.DURATION, second.toDouble()))
            }
            (videoTimes.value).percentTracked.add(playing)
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        // Resumes from the saved playback time only when the saved video id equals this URL;
        // otherwise playback starts at zero.
        if (videoUrl == videoData.videoId) {
            youTubePlayer.loadVideo(videoUrl, videoData.playbackTime)
        } else {
            youTubePlayer.loadVideo(videoUrl, 0f)
        }
        onUiEvent(VehicleDetailsUiEvent.TrackYoutubeVideo(videoUrl, VideoPlayback.START))
    }

    override fun onVideoDuration(
        youTubePlayer: YouTubePlayer,
        duration: Float,
    ) {
        super.onVideoDuration(youTubePlayer, duration)
        (videoTimes.value).totalVideoDuration = duration
    }
}

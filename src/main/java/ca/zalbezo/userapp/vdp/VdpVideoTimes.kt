/*
 * Mutable holder for a video duration and four progress flags, all false by default.
 */
package ca.zalbezo.userapp.vdp

data class VdpVideoTimes(
    var totalVideoDuration: Float = 0.0f,
    var percentEventTracked25: Boolean = false,
    var percentEventTracked50: Boolean = false,
    var percentEventTracked75: Boolean = false,
    var percentEventTracked100: Boolean = false
)

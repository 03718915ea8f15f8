/*
 * Defines the closed set of remote config variations. Each object passes its key string to
 * AVariation, and Control is the baseline arm.
 */
package ca.zalbezo.remote_config_util

import ca.zalbezo.remote_config.interfaces.AVariation

sealed class RemoteConfigVariation(key: String) : AVariation(key) {
    object Control : RemoteConfigVariation("control")
    object Variation1 : RemoteConfigVariation("ctas_equal_weight")
    object Variation2 : RemoteConfigVariation("ctas_primary_call_green")
    object Variation3 : RemoteConfigVariation("ctas_two_options")
}

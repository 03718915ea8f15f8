/*
 * Defines the closed set of remote config experiments, each keyed by a string.
 */
package ca.zalbezo.remote_config_util

import ca.zalbezo.remote_config.interfaces.Experiment

sealed class RemoteConfigExperiment(override val key: String) : Experiment {
    object AACalibrationTest : RemoteConfigExperiment("aa_calibration_test")

}

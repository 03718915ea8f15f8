/*
 * Names an experiment by the key passed to the config provider.
 */
package ca.zalbezo.remote_config.interfaces

interface Experiment {
    val key: String
}

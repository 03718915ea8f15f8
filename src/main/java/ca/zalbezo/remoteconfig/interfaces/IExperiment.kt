package ca.zalbezo.remoteconfig.interfaces

/**
 * A/B experiment base interface
 *
 * @property key String representation of the experiment key.
 */
interface IExperiment {
    /**
     * Experiments are looked up by this key alone, so two experiments with the same key cannot be
     * told apart.
     */
    val key: String
}

package ca.zalbezo.remoteconfig.interfaces

/**
 * Optimizely Feature Flag variable inline value class.
 *
 * @property key String representation of the variable key.
 */
@JvmInline
value class Variable(val key: String)

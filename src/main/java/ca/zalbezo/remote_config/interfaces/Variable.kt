/*
 * Names a feature variable by its key string.
 */
package ca.zalbezo.remote_config.interfaces

interface Variable {
    val key: String
}

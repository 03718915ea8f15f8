/*
 * Inline value class typing a string as a file path.
 */
package ca.zalbezo.utils.io

@JvmInline value class FilePath(val path: String)

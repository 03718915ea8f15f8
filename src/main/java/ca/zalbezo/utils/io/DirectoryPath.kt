/*
 * Inline value class typing a string as a directory path.
 */
package ca.zalbezo.utils.io

@JvmInline value class DirectoryPath(val path: String)

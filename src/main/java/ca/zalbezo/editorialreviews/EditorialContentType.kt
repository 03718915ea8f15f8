/*
 * Identifies an editorial tab by its type, analytics label and URL.
 */
package ca.zalbezo.editorialreviews

data class EditorialContentType(
    val type: String, val analyticsValue: String, val url: String
)

/*
 * kotlinx.serialization model of one tab entry; all four string fields are required when decoding.
 */
package ca.zalbezo.editorial_reviews.ui.editorial_tabs

import kotlinx.serialization.Serializable

@Serializable
data class EditorialTabJson constructor(
    val title: String,
    val url: String,
    val tabType: String,
    val analyticsKey: String,
)

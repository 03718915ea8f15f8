/*
 * Lowercase tab type names, compared against lowercased types from config and preferences.
 */
@file:JvmName("EditorialContentTypeKt")

package ca.zalbezo.editorialreviews

const val HOME = "home"
const val ADVICE = "advice"
const val REVIEWS = "reviews"
const val NEWS = "news"
const val COOL = "cool"
const val AWARDS = "awards"
const val ZALBEZO_TV = "zalbezo_tv"

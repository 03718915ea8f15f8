/*
 * Internal enum pairing hard and soft leads with their string keys.
 */
package ca.zalbezo.analytics.provider.firebase.internal.keys

@Suppress("Unused")
internal enum class LeadTypeKey(val key: String) {
    HARD("hard_leads"),
    SOFT("soft_leads")
}

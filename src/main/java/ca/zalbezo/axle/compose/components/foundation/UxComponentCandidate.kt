package ca.zalbezo.axle.compose.components.foundation

/**
 * Marks Axle components that are candidates for the UX component set and may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class UxComponentCandidate

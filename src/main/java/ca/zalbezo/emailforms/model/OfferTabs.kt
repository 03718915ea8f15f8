/*
 * Sealed parent for offer form types within the tabbed hierarchy.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

@Keep
sealed class OfferTabs : TabbedFormType()

/*
 * Sealed parent of the general-inquiry forms, inside the tabbed form hierarchy.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

@Keep
sealed class GeneralTabs : TabbedFormType()

/*
 * Sealed TabbedFormType subtype that groups the appointment form kinds, so when-expressions over
 * it can be exhaustive.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep

@Keep
sealed class AppointmentTabs: TabbedFormType()

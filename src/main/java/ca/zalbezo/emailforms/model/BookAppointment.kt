/*
 * Parcelable singleton appointment form type for the book-appointment tab.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object BookAppointment : AppointmentTabs()

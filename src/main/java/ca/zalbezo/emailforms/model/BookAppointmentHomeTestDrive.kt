/*
 * Parcelable singleton appointment form type for the home test drive tab.
 */
package ca.zalbezo.emailforms.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object BookAppointmentHomeTestDrive : AppointmentTabs()

/*
 * Parcelable singleton test-drive form type, grouped under AppointmentTabs.
 */
package ca.zalbezo.emailforms.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object TestDrive : AppointmentTabs(), Parcelable

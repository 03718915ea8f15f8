/*
 * Parcelable singleton report form that extends EmailFormType directly rather than a tabbed type.
 */
package ca.zalbezo.emailforms.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object Report : EmailFormType(), Parcelable

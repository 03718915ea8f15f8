/*
 * Defines the root of the sealed, parcelable hierarchy of email form kinds.
 */
package ca.zalbezo.emailforms.model

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class EmailFormType : Parcelable

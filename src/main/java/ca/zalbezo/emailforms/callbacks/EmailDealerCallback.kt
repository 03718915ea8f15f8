/*
 * Defines the dealer-side contract that the email forms call into. It covers starting and reading
 * the Ico flow, plus four suspend submit methods, one per form kind. Each submit method takes
 * contact fields, a send-copy flag and pdnSaveSearch, and returns a nullable String. The interface
 * extends EmailCallback so the stored SSO details are also available.
 */
package ca.zalbezo.emailforms.callbacks

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import ca.zalbezo.emailforms.model.AppointmentTabs
import ca.zalbezo.emailforms.model.GeneralTabs
import ca.zalbezo.ico.model.IcoOffer

@Keep
interface EmailDealerCallback : EmailCallback, Parcelable {

    /**
     * This takes an Activity rather than a plain Context, so callers must have a live Activity to
     * pass.
     */
    fun startIco(activity: Activity)

    /**
     * The result is nullable, so every caller must handle a null offer.
     */
    fun getIcoOffer(context: Context): IcoOffer?

    suspend fun submitEmailFormDealer(
        name: String,
        email: String,
        phoneNumber: String,
        message: String,
        subject: String,
        sendCopy: Boolean,
        pdnSaveSearch: Boolean,
    ): String?

    suspend fun submitEmailFormGeneral(
        name: String,
        email: String,
        phoneNumber: String,
        message: String,
        tradeInString: String? = null,
        sendCopy: Boolean,
        generalFormType: GeneralTabs,
        pdnSaveSearch: Boolean,
    ): String?

    suspend fun submitEmailFormOffer(
        name: String,
        email: String,
        phoneNumber: String,
        offer: Int,
        message: String,
        tradeInString: String? = null,
        sendCopy: Boolean,
        pdnSaveSearch: Boolean,
    ): String?

    suspend fun submitEmailFormAppointment(
        name: String,
        email: String,
        phoneNumber: String,
        dateAndTime: String,
        message: String,
        tradeInString: String? = null,
        sendCopy: Boolean,
        appointmentTabType: AppointmentTabs,
        pdnSaveSearch: Boolean,
    ): String?
}

/*
 * Turns the current form config and lead data into a single submit call and returns that call's
 * result. The config's subtype picks the callback. For dealer configs, the form type then picks
 * which submit method runs and which lead fields it receives. Each branch reads leadData.value at
 * call time. The loading flag is cleared on the main dispatcher only after a config was found and
 * its callback returned.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.callbacks.EmailDealerCallback
import ca.zalbezo.emailforms.callbacks.EmailFeedbackCallback
import ca.zalbezo.emailforms.callbacks.EmailReportCallback
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.Dealer
import ca.zalbezo.emailforms.model.EmailDealerConfig
import ca.zalbezo.emailforms.model.EmailFeedbackConfig
import ca.zalbezo.emailforms.model.EmailReportConfig
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.GeneralInquiryDelivery
import ca.zalbezo.emailforms.model.GeneralTabs
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.TestDrive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits the form data through the callback of the current form config.
 * @return the callback's result, or null when no form config is set
 */
suspend fun EmailFormLeadViewModel.submitEmailForm(): String? {
    // A missing config ends the call at once with null, before any lead data is read or any
    // callback runs.
    val formConfig = mutableEmailFormConfig.value ?: return null

    // This when is used as a value, so it must be exhaustive, and every form config subtype is
    // handled by one of the three branches below.
    val emailLead: String? = when (formConfig) {
        is EmailDealerConfig -> {
            val data = leadData.value
            val callback: EmailDealerCallback = formConfig.callback
            // This inner when is also a value, so it must cover every emailFormType; a type with
            // no branch here would not compile.
            when (val formType = formConfig.emailFormType) {
                // Both general inquiry tabs share one submit call, and the matched object is cast
                // to GeneralTabs so the callback receives which tab was used; no dateTime is sent.
                GeneralInquiry, GeneralInquiryDelivery -> callback.submitEmailFormGeneral(
                    data.name,
                    data.email,
                    data.phone,
                    data.message,
                    data.getTradeInForSubmission(),
                    data.sendCopySwitchChecked,
                    formType as GeneralTabs,
                    data.pdnSaveSearchSwitchChecked
                )

                // The three appointment types pass the same fields, including dateTime, and differ
                // only in the form type argument; they are the same set that
                // AppointmentTypeCollector maps to true.
                TestDrive -> callback.submitEmailFormAppointment(
                    data.name,
                    data.email,
                    data.phone,
                    data.dateTime,
                    data.message,
                    data.getTradeInForSubmission(),
                    data.sendCopySwitchChecked,
                    TestDrive,
                    data.pdnSaveSearchSwitchChecked
                )

                BookAppointment -> callback.submitEmailFormAppointment(
                    data.name,
                    data.email,
                    data.phone,
                    data.dateTime,
                    data.message,
                    data.getTradeInForSubmission(),
                    data.sendCopySwitchChecked,
                    BookAppointment,
                    data.pdnSaveSearchSwitchChecked
                )

                BookAppointmentHomeTestDrive -> callback.submitEmailFormAppointment(
                    data.name,
                    data.email,
                    data.phone,
                    data.dateTime,
                    data.message,
                    data.getTradeInForSubmission(),
                    data.sendCopySwitchChecked,
                    BookAppointmentHomeTestDrive,
                    data.pdnSaveSearchSwitchChecked
                )

                // Offers send getOfferForSubmission where appointments send dateTime, and they
                // pass no form type.
                Offer -> callback.submitEmailFormOffer(
                    data.name,
                    data.email,
                    data.phone,
                    data.getOfferForSubmission(),
                    data.message,
                    data.getTradeInForSubmission(),
                    data.sendCopySwitchChecked,
                    data.pdnSaveSearchSwitchChecked
                )

                // Dealer messages carry a subject and, unlike the other dealer forms, no trade-in.
                Dealer -> callback.submitEmailFormDealer(
                    data.name,
                    data.email,
                    data.phone,
                    data.message,
                    data.subject,
                    data.sendCopySwitchChecked,
                    data.pdnSaveSearchSwitchChecked
                )
            }
        }

        is EmailFeedbackConfig -> {
            // Feedback submits only the contact fields and the message; the switch states are not
            // sent.
            val data = leadData.value
            val callback: EmailFeedbackCallback = formConfig.callback
            callback.submitEmailFormFeedback(
                data.name,
                data.email,
                data.phone,
                data.message
            )
        }

        is EmailReportConfig -> {
            // Reports send only reason, email and message, without name or phone.
            val data = leadData.value
            val callback: EmailReportCallback = formConfig.callback
            callback.submitEmailFormReport(
                data.reason,
                data.email,
                data.message
            )
        }
    }

    // The loading flag is cleared only after the callback has returned, and only on the main
    // dispatcher; the null-config early return never touches it.
    withContext(Dispatchers.Main) {
        // If a callback throws, this line is never reached and the flag keeps its current value.
        mutableLoadingVisibility.value = false
    }

    // A null returned by the callback is passed back unchanged, so callers see the same null as
    // for a missing config.
    return emailLead
}

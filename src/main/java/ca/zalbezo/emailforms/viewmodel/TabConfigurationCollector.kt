/*
 * Builds the tab set for each emitted form config and forwards it downstream, or forwards null
 * when the config has no tabs. GeneralInquiry is always included, and the appointment and offer
 * tabs are optional.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.AppointmentTabs
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.emailforms.viewmodel.EmailFormLeadViewModel.EmailFormTabConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that collects email form config and passes [EmailFormLeadViewModel.EmailFormTabConfiguration] to [collector]
 */
class TabConfigurationCollector(private val collector: FlowCollector<EmailFormTabConfiguration?>) : FlowCollector<EmailFormConfig> {
    override suspend fun emit(value: EmailFormConfig) {
        val tabConfig: EmailFormTabConfiguration? = if (value is EmailDealerConfigWithTabs) {
            // Book appointment takes priority over test drive, so when both flags are set only one
            // appointment tab results.
            val appointmentTab: AppointmentTabs? = if (value.hasBookAppointment) {
                // The home-test-drive variant is used only when the form type is
                // BookAppointmentHomeTestDrive; any other type gets plain BookAppointment.
                if (value.emailFormType == BookAppointmentHomeTestDrive) {
                    BookAppointmentHomeTestDrive
                } else {
                    BookAppointment
                }
            } else if (value.hasTestDrive) {
                TestDrive
            } else {
                null
            }
            val offerTab: Offer? = if (value.hasOffer) {
                Offer
            } else {
                null
            }
            EmailFormTabConfiguration(GeneralInquiry, appointmentTab, offerTab)
        } else {
            // Configs without tabs still emit null, so downstream receives one value for every
            // upstream value.
            null
        }
        collector.emit(tabConfig)
    }
}

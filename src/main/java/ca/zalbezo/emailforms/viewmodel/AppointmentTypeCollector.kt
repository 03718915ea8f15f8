/*
 * Maps each incoming form type to a Boolean and emits it downstream: true for TestDrive,
 * BookAppointment or BookAppointmentHomeTestDrive, and false for any other type, including null.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.TestDrive
import kotlinx.coroutines.flow.FlowCollector

internal class AppointmentTypeCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EmailFormType?> {
    override suspend fun emit(value: EmailFormType?) {
        collector.emit(value == TestDrive || value == BookAppointment || value == BookAppointmentHomeTestDrive)
    }
}

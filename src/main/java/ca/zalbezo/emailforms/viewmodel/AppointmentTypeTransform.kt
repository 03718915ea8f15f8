/*
 * Collects the form types and emits to the given collector whether each one is an appointment
 * type.
 */
package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun Flow<EmailFormType?>.transformToAppointmentFlag(collector: FlowCollector<Boolean>) {
    collect(AppointmentTypeCollector(collector))
}

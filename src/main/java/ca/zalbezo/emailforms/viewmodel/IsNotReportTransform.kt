package ca.zalbezo.emailforms.viewmodel

import ca.zalbezo.emailforms.model.EmailFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//Is not [Report]
internal suspend inline fun FlowCollector<Boolean>.collectIsNotReport(
    flow: Flow<EmailFormType?>
) = flow.collect(IsNotReportCollector(this@collectIsNotReport))

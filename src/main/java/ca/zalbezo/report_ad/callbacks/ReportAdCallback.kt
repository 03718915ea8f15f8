package ca.zalbezo.report_ad.callbacks

/**
 * Callback for report ad interactions.
 */
interface ReportAdCallback {
    /** Called on successfully calling the report ad endpoint. */
    fun onReportAdSuccess(formValues: FormValues)
}

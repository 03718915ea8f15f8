package ca.zalbezo.report_ad.constants

/** Android intent extra keys for the report ad screen. */
object Extra {
    /** The extra key used to pass the vehicle being reported. */
    const val REPORT_AD_VEHICLE = "ReportAdVehicle"
}

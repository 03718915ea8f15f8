/*
 * Launches the Carfax report screen. One path opens a web view on a report URL. The other fills a
 * caller-built intent with vehicle, dealer, tracking and search extras. Both start their target
 * for a result, so the calling activity gets the outcome back under the request code chosen here.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity
import ca.zalbezo.userapp.navigation.VehicleDetailsParams

fun openCarfaxViewReportWeb(activity: Activity, carfaxUrl: String) {
    Intent(activity, WebViewActivity::class.java).let { intent ->
        intent.putExtra(
            "actionBarTitle",
            ATApp
                .getApp()
                .resources
                .getString(R.string.view_report)
        )
        intent.putExtra("WEBURL", carfaxUrl)
        // Request code 2012 lets the activity's onActivityResult tell this web report apart from
        // the two codes used below.
        ActivityCompat.startActivityForResult(
            activity,
            intent,
            2012,
            null
        )
    }
}

/**
 * The receiver intent must already name its target activity, because this only adds extras and
 * starts it.
 */
fun Intent.setCarfaxExtras(
    activity: Activity,
    vehicleDetailsParams: VehicleDetailsParams,
    addUpsellInfo: Boolean
) {
    val vehicle = vehicleDetailsParams.vehicle
    val trackingInfo = vehicleDetailsParams.trackingInfo
    val searchParams = vehicleDetailsParams.searchParams
    putExtra("actionBarTitle", ATApp.getApp().resources
        .getString(R.string.view_report)
    )
    putExtra(
        "extra_vehicle_info",
        vehicle.toVehicleBasicInfo()
    )
    putExtra(
        "extra_dealer_id",
        vehicle.advertiserName()
    )
    putExtra(
        "extra_vehicle", vehicle
    )
    putExtra(
        "ATAdTrackingInfo",
        trackingInfo
    )
    putExtra("SearchParams", searchParams)
    if (addUpsellInfo) {
        putExtra(
            "UpSellInfo",
            trackingInfo?.upSellInfo
        )
    }
    // Upsell and plain launches get separate codes, 2013 and 2014, so the result handler knows
    // whether UpSellInfo was sent.
    val intentRequestCode = if (addUpsellInfo) {
        2013
    } else {
        2014
    }
    ActivityCompat.startActivityForResult(activity, this, intentRequestCode, null)
}

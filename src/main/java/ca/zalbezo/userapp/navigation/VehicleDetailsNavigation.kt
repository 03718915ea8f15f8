/*
 * Builds launch intents for the vehicle details screen and for its swipeable pager. The
 * VehicleDetails remote-config flag chooses between a fragment hosted in DefaultActivity and the
 * legacy activities. The legacy paths pack VehicleDetailsParams into a Bundle under fixed string
 * keys. The fragment paths hand the params to the fragment's own factory. Only startVehicleDetails
 * launches the screen; startVehicleDetailsPager returns the intent for its caller to start.
 */
package ca.zalbezo.userapp.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ca.zalbezo.analytics.ATAnalytics
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.modules.vehicledetails.VehicleDetailsFragment
import ca.zalbezo.userapp.modules.vehicledetailspager.VehicleDetailsPagerFragment
import ca.zalbezo.userapp.ui.activities.DefaultActivity

fun startVehicleDetails(activity: Activity, params: VehicleDetailsParams) {
    val intent: Intent
    if (RemoteConfigFeature.VehicleDetails.isEnabled) {
        val fragment = VehicleDetailsFragment.fromVehicleDetailsParams(params)
        intent = DefaultActivity.newInstance(activity, fragment)
    } else {
        intent = Intent(activity, VDPTransparencyActivity::class.java)
        // The extras come from asBundle. After that, the VDP load-time timer starts, keyed by the
        // hashCode of the ad id. The timer is skipped when the metrics instance is null, and the
        // fragment path starts no timer at all.
        intent.putExtras(params.asBundle())

        // Tracking
        ATAnalytics
            .getLoadingTimeMetricsInstance()
            ?.start(
                ATAnalytics.ILoadingTimeTracker.Event.VDP,
                params.vehicle.adId.hashCode()
            )
    }

    // A positive requestId means the caller expects a result. For example, requestId 7 goes to
    // startActivityForResult with request code 7. The default of 0, or any negative value, starts
    // the screen plainly.
    if (params.requestId > 0) {
        SessionTracker.startActivityForResult(activity, intent, params.requestId)
    } else {
        SessionTracker.startActivity(activity, intent)
    }
}

/**
 * Unlike startVehicleDetails, this function starts no activity and no load-time tracking. The
 * caller must launch the returned intent.
 */
fun startVehicleDetailsPager(activity: Activity, params: VehicleDetailsParams): Intent {
    val intent: Intent
    if (RemoteConfigFeature.VehicleDetails.isEnabled) {
        val fragment = VehicleDetailsPagerFragment.fromVehicleDetailsParams(params)
        intent = DefaultActivity.newInstance(activity, fragment)
    } else {
        intent = Intent(activity, AdDetailSwipeableActivity::class.java)
        intent.putExtras(params.asAdDetailBundle())
    }
    return intent
}

/**
 * Puts each field under a fixed string key. requestId is not written, because it only decides
 * which launch call is used.
 */
private fun VehicleDetailsParams.asBundle(): Bundle {
    val bundle = Bundle()
    bundle.putSerializable("extra_vehicle", vehicle)
    bundle.putSerializable("ATAdLocation", navigationSource)
    bundle.putSerializable("action", actionOnStart)
    bundle.putSerializable("SearchParams", searchParams)
    bundle.putSerializable("ATAdTrackingInfo", trackingInfo)
    return bundle
}

/**
 * Differs from asBundle in two ways: the vehicle is stored as toVehicleBasicInfo() under
 * extra_vehicle_info, and no start action is added.
 */
private fun VehicleDetailsParams.asAdDetailBundle(): Bundle {
    val bundle = Bundle()
    bundle.putSerializable("extra_vehicle_info", vehicle.toVehicleBasicInfo())
    bundle.putSerializable("ATAdLocation", navigationSource)
    bundle.putSerializable("SearchParams", searchParams)
    bundle.putSerializable("ATAdTrackingInfo", trackingInfo)
    return bundle
}

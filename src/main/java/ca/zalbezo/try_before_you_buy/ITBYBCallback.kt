/*
 * Contract for starting an activity from a given Activity with a TBYBVehicle, where both analytics
 * arguments may be null.
 */
package ca.zalbezo.try_before_you_buy

import android.app.Activity

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation

interface ITBYBCallback {
    fun startTBYBActivity(activity: Activity, tbybVehicle: TBYBVehicle, analyticsListingLocation: AnalyticsListingLocation?, analyticsVehicleModel: AnalyticsVehicleModel?)
}

/*
 * Opens the report-ad screen for a listing, allowing at most one report screen per minute based on
 * the last report time kept in shared preferences. It loads the vehicle for the composite id, then
 * either starts ReportAdActivity with the vehicle as an extra or shows a wait dialog. A click
 * event is sent to analytics in both cases.
 */
package ca.zalbezo.userapp.vdp.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.android.ATApp
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.report_ad.ReportAdActivity
import ca.zalbezo.utils.android.R

object ReportListingHelper {
    fun reportListing(activity: Activity?, compositeId: CompositeId?) {
        // A missing activity, id, source id or stored vehicle ends the call silently, with no
        // dialog and no analytics event.
        if (activity == null || compositeId == null) {
            return
        }
        val sourceId = compositeId.sourceId ?: return
        val atVehicle = ATVehicleHelper.loadATVehicle(
            sourceId,
            compositeId.foreignId
        ) ?: return
        val lastReportAdTime = UserAppSharedPref.getLastReportAdTime(ATApp.getApp(), 0)
        // A stored default of 0 lets a first report through; the limit is 60,000 ms, so a report
        // made 30 seconds ago shows the wait dialog instead.
        if (System.currentTimeMillis() - lastReportAdTime  >= 1000 * 60) {
            val intent = Intent(activity, ReportAdActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("ReportAdVehicle", atVehicle)
            intent.putExtras(extras)
            SessionTracker.startActivity(activity, intent)
        } else {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.warning)
            builder.setMessage(ca.zalbezo.userapp.R.string.report_ad_wait_message)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.create().show()
        }
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickReportAd(AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(atVehicle),
            AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(atVehicle.adLocation)))
    }
}

/*
 * Reports My Garage analytics events: a single ad click, and a batch load of saved vehicles. Click
 * tracking maps the given vehicle straight into a ClickMyGarageAd event. Load tracking starts a
 * coroutine on the IO dispatcher that queries the local saved-vehicle table through
 * loadSavedVehicles, turns the rows into ATVehicle objects and sends them as one LoadMyGarageAds
 * event. The isFromPriceAlertView flag travels through both paths: it picks the screen name
 * reported and, for loads, which enabled column filters the rows. Null arguments make either
 * public method return without sending anything.
 */
package ca.zalbezo.userapp.analytics

import android.database.Cursor

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.provider.SSODBHelper
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract
import ca.zalbezo.userapp.legacy.util.IOHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.utils.ATLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MyGarageTrackingHelper {

    /**
     * Value bound to the PdnEnabled or SavedEnabled column in the query, so only rows whose chosen
     * flag is stored as 1 are returned.
     */
    private const val ENABLED_FLAG = "1"

    fun trackMyGarageAdClick(vehicle: ATVehicle?, position: Int?, isFromPriceAlertView: Boolean) {
        // Both are required; a missing vehicle or position drops the event silently.
        if (vehicle == null || position == null) return
        // The position is passed on plus one, so a caller index of 0 is reported as position 1.
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickMyGarageAd(
                vehicle = AnalyticVehicleMapper.mapATVehicleToAnalyticVehicle(vehicle),
                listingLocation = AnalyticValuesMapper.mapAdLocationToAnalyticsListingLocation(vehicle.adLocation),
                position = position + 1,
                screen = AnalyticValuesMapper.toAnalyticGarageScreenName(isFromPriceAlertView),
            )
        )
    }

    fun trackMyGarageAdsLoaded(category: VehicleCategory?, sortIndex: Int?, isFromPriceAlertView: Boolean) {
        if (category == null || sortIndex == null) return
        // The database read runs off the calling thread; the method returns at once and the event
        // is sent later from the IO dispatcher.
        val evtScope = CoroutineScope(Dispatchers.IO)
        evtScope.launch {
            // sortIndex is used directly as an index into TraderProviderContract.LIST_SORT_ORDER,
            // so it must lie within that array.
            val vehicles: Array<ATVehicle?> = loadSavedVehicles(category, sortIndex, isFromPriceAlertView)
            val list = vehicles.asList() as List<ATVehicle>
            AnalyticsCore.sendEvent(
                AnalyticsEvent.LoadMyGarageAds(
                    vehicles = AnalyticVehicleMapper.mapATVehiclesToAnalyticVehicles(list),
                    screen = AnalyticValuesMapper.toAnalyticGarageScreenName(isFromPriceAlertView),
                )
            )
        }
    }

    /**
     * Looks up the user's saved vehicles from local data
     * @param category The category of vehicles to display
     * @param sortOrder The index of the sort order to use
     * @param isFromPriceAlertView need list for price alert or Garage
     * @return array of ATVehicle
     */
    private fun loadSavedVehicles(category: VehicleCategory, sortOrder: Int, isFromPriceAlertView: Boolean): Array<ATVehicle?> {
        // Builds a parameterised selection where the first argument is the category's ordinal and
        // the second is the enabled flag. For example, a category with ordinal 2 from the price
        // alert view yields "saved_vehicle.category_enum=? AND saved_vehicle.PdnEnabled=?" with
        // arguments ["2", "1"].
        val projection = TraderProviderContract.PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE
        val selectionArgs: MutableList<String> = ArrayList()
        selectionArgs.add(category.ordinal.toString())
        var selection = "saved_vehicle.category_enum=?"
        if (isFromPriceAlertView) {
            selection += " AND saved_vehicle.PdnEnabled=?"
        } else {
            selection += " AND saved_vehicle.SavedEnabled=?"
        }
        selectionArgs.add(ENABLED_FLAG)
        // A null cursor yields an empty array rather than an error, so callers simply see no
        // vehicles.
        val cursor: Cursor = SSODBHelper.querySavedVehicle(
            TraderApplication.getTraderDB(), projection, selection, selectionArgs.toTypedArray(), TraderProviderContract.LIST_SORT_ORDER[sortOrder],
            "10"
        )
            ?: return arrayOfNulls(0)
        // The array is sized to the row count and filled by cursor position, so slot i holds row i
        // in the query's sort order; zero rows leave it empty.
        val tempAdArray = arrayOfNulls<ATVehicle>(cursor.count)
        try {
            if (cursor.moveToFirst()) {
                do {
                    val index = cursor.position
                    val status = cursor.getInt(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "saved_vehicle.expired"
                        )
                    )
                    // Any positive value in saved_vehicle.expired counts as expired; here it only
                    // feeds the verbose log.
                    val isExpired = status > 0
                    val tempSavedForeignID = cursor.getString(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "saved_vehicle.foreign_id"
                        )
                    )
                    val tempForeignID = cursor.getString(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "vehicle.foreign_id"
                        )
                    )
                    val tempTitleID = cursor.getString(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "saved_vehicle.title"
                        )
                    )
                    if (ATLog.DEBUG_V_ON) ATLog.v(
                        "at_sso",
                        "SavedForeignID =$tempSavedForeignID  foreign=$tempForeignID expired=$isExpired title=$tempTitleID"
                    )
                    val foreignID = cursor.getString(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "saved_vehicle.foreign_id"
                        )
                    )
                    val sourceID = cursor.getString(
                        TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                            "saved_vehicle.source_id"
                        )
                    )
                    // A null vehicle.source_id or vehicle.foreign_id means the left join found no
                    // vehicle row, so a bare ATVehicle is built from the saved_vehicle ids and the
                    // requested category instead of reading vehicle columns.
                    if (cursor.isNull(
                            TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                                "vehicle.source_id"
                            )
                        )
                        || cursor.isNull(
                            TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle(
                                "vehicle.foreign_id"
                            )
                        )
                    ) {
                        // We don't have any data for this yet
                        tempAdArray[index] = ATVehicle()
                        // sourceID is parsed with toInt, so saved_vehicle.source_id must hold a
                        // numeric string on this path.
                        tempAdArray[index]!!.setSourceID(sourceID.toInt())
                        tempAdArray[index]?.setForeignID(foreignID)
                        tempAdArray[index]?.setCategory(category)
                    } else {
                        tempAdArray[index] = ATVehicleHelper.loadATVehicleFromCursor(cursor)
                    }

                    // this index is sortOrder in DB, and refresh index;
                    tempAdArray[index]?.setPositionIndex(index)
                } while (cursor.moveToNext())
            }
        } finally {
            // Runs whether or not reading a row throws, so the cursor is released on every path
            // once it was opened.
            IOHelper.closeCursor(cursor)
        }
        return tempAdArray
    }
}

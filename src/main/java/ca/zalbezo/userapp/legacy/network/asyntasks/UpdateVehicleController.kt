/*
 * Applies one save, remove, subscribe or unsubscribe action to a vehicle, first on the device and
 * then on the server. saveVehicle sets the vehicle's flags from the action. updateLocalCache then
 * inserts, updates or deletes the local row and RAM cache entries. Last, updateVehicleApi sends
 * the matching request in a main-thread coroutine. A missing profile or failed request never rolls
 * back the local change; a failure only shows a network error toast.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks

import android.app.Activity
import android.widget.Toast
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache
import ca.zalbezo.userapp.legacy.provider.SSODBHelper
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleConverter
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.android.R
import ca.zalbezo.utils.constants.noOperation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class UpdateVehicleController(
        private val activity: Activity?,
        private val updateAction: UpdateAction,
        private val listener: Listener?,
        private val noteToSave: String?
) {
    interface Listener {
        fun onPostExecuteResult(result: Any?)
    }

    /**
     * The registry entry is cast without a check, and the endpoint is resolved only on the first
     * getEndpoint call, which happens inside the coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    private val endpointLazy: Lazy<MobileProfileV2Endpoint> =
        MarketplaceApi.getInstance().endpoints.get(MobileProfileV2Endpoint::class.java) as Lazy<MobileProfileV2Endpoint>

    private val profileIdProvider: ProfileIdProvider = ProfileIdProviderDefault()

    /**
     * Deletes by foreign id and source id, then drops both the saved and price drop entries from
     * the RAM cache.
     */
    private fun removeSavedVehicle(vehicle: ATVehicle) {
        val whereClause = "saved_vehicle.foreign_id=? and saved_vehicle.source_id=?"
        val whereArgs = arrayOf(vehicle.foreignID, vehicle.sourceID.toString())
        SSODBHelper.deleteSavedVehicle(TraderApplication.getTraderDB(), whereClause, whereArgs)

        SavedVehicleRamCache.remove(vehicle.foreignID, vehicle.sourceID.toString())
        SavedVehicleRamCache.removePdnForVehicle(vehicle.foreignID, vehicle.sourceID.toString())
    }

    private fun getEndpoint() = this.endpointLazy.value

    /**
     * The content provider helper stores the vehicle with the pending note. Its foreign id and
     * source id key then goes into the saved list, the price drop list or both, according to its
     * flags, and each cache gets its own copy of the one-key list.
     */
    private fun saveVehicleLocally(vehicle: ATVehicle) {
        SearchContentProviderHelper.saveVehicleAsSavedVehicle(vehicle, noteToSave)
        val allVins = ArrayList<String>()
        val vehicleCacheKey = ATVehicleHelper.getVehicleCacheKey(vehicle.foreignID, vehicle.sourceID.toString())
        allVins.add(vehicleCacheKey)
        if (vehicle.isSavedEnabled) {
            val copiedList = ArrayList<String>(allVins)
            SavedVehicleRamCache.addAll(copiedList, false)
        }
        if (vehicle.isPdnEnabled) {
            val copiedList = ArrayList<String>(allVins)
            SavedVehicleRamCache.addAllPdn(copiedList, false)
        }
    }

    /**
     * Runs on the main dispatcher, so the listener and toast are reached on the UI thread. With no
     * profile id the request is skipped, but the listener is still called. The listener gets null
     * both then and after the request, whether the request worked or failed.
     */
    private fun updateVehicleApi(vehicle: ATVehicle) {
        MainScope().launch {
            val profileId = profileIdProvider.get()
            if (profileId == null) {
                listener?.onPostExecuteResult(null)
                return@launch
            }
            val savedVehicle = ATVehicleConverter.toSavedVehicle(vehicle)
            val result = when (this@UpdateVehicleController.updateAction) {
                UpdateAction.MyGarageSave -> getEndpoint().updateListing(savedVehicle)
                UpdateAction.MyGarageRemove -> getEndpoint().removeListing(savedVehicle)
                UpdateAction.PriceDropSubscribe -> getEndpoint().updatePriceDrop(savedVehicle)
                UpdateAction.PriceDropUnsubscribe -> getEndpoint().removePriceDrop(savedVehicle)
            }
            if (result.exceptionOrNull() != null) {
                showErrorToast()
            }
            awaitAll<Unit>()
            listener?.onPostExecuteResult(null)
        }
    }

    /**
     * The cache lookups show the state before this action, while the flags were already set by
     * applyAction. Example: a vehicle saved with price drop off gets MyGarageRemove; it is in the
     * cache but both flags are now false, so it is deleted. A vehicle in neither cache is inserted
     * whatever its flags are.
     */
    private fun updateLocalCache(vehicle: ATVehicle) {
        val isPdnVehicle = SavedVehicleRamCache.isPdnEnabledForSavedVehicle(vehicle)
        val isSavedVehicle = SavedVehicleRamCache.isSavedVehicle(vehicle)

        if (!isPdnVehicle && !isSavedVehicle) {
            saveVehicleLocally(vehicle)
        } else if (vehicle.isSavedEnabled || vehicle.isPdnEnabled) {
            ATVehicleHelper.updateVehicleInLocalData(vehicle, noteToSave)
        } else {
            removeSavedVehicle(vehicle)
        }
    }

    private fun applyAction(vehicle: ATVehicle) {
        when (this.updateAction) {
            UpdateAction.MyGarageSave -> vehicle.isSavedEnabled = true
            UpdateAction.PriceDropSubscribe -> noOperation
            UpdateAction.MyGarageRemove -> vehicle.isSavedEnabled = false
            UpdateAction.PriceDropUnsubscribe -> vehicle.isPdnEnabled = false
        }
    }

    /**
     * A null vehicle is ignored and the listener is never called. The flags must be set before the
     * cache branch reads them and before the vehicle is converted for the request.
     */
    fun saveVehicle(vehicle: ATVehicle?) {
        if (vehicle == null) {
            return
        }
        applyAction(vehicle)
        updateLocalCache(vehicle)
        updateVehicleApi(vehicle)
    }

    fun showErrorToast() {
        AndroidUtils.showToast(this.activity, R.string.error_network, Toast.LENGTH_SHORT)
    }

    enum class UpdateAction(val value: String) {
        MyGarageSave("Insert"),
        MyGarageRemove("Delete"),
        PriceDropSubscribe("Subscribe"),
        PriceDropUnsubscribe("Unsubscribe");
    }
}

/*
 * Declares the vehicle spotlight service: spotlight lookup by category and locale, remote JSON
 * handling, fetch-timing checks and persistence wiring. A single lazily built
 * VehicleSpotlightServiceDefault backed by the default file system is shared through instance.
 * Session checks go to AppBackgroundTracker under one key with a ten-minute timeout.
 */
package ca.zalbezo.vehicle_spotlight

import android.content.Context
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlights
import ca.zalbezo.utils.AppBackgroundTracker
import ca.zalbezo.utils.LifecycleDataPersistenceService
import ca.zalbezo.utils.io.FileSystem
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection

interface VehicleSpotlightService {

    companion object {
        /**
         * 600000 ms is 10 minutes, the timeout passed with the tracker key.
         */
        private const val timeoutMillis = 600000L
        val APP_BACKGROUND_TRACKER_KEY = AppBackgroundTracker.Key(
                "VehicleSpotlight",
                timeoutMillis
        )

        private val instanceLazy = lazy { VehicleSpotlightServiceDefault(FileSystem.provideDefault()) }

        val instance: VehicleSpotlightService get() = instanceLazy.value
    }

    var persistenceService: LifecycleDataPersistenceService?

    fun getSpotlight(
            vehicleCategory: VehicleCategory,
            localeType: LocaleType
    ): VehicleSpotlightSelection

    fun getRemoteJsonUrl(): String

    fun setup(context: Context)

    val currentVehicleSpotlights: VehicleSpotlights

    fun updateLastFetchedTime()

    fun isTimeToFetchNewData(): Boolean

    var spotlightJson: String

    /**
     * Default body, so every implementer gets session detection from the shared key.
     */
    fun isNewSession(): Boolean {
        return AppBackgroundTracker
            .isNewSession(APP_BACKGROUND_TRACKER_KEY)
    }
}

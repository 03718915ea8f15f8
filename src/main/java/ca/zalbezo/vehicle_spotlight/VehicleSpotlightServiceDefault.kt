/*
 * Chooses the spotlight image shown for a vehicle category and keeps a disk cache of downloaded
 * spotlight images in step with spotlight JSON kept in shared preferences. setup must run before
 * any other call, because it assigns cachePath and sharedPreferences, which every other path
 * reads. setup scans the cache to rebuild loadedImageNames, then parses the stored JSON and starts
 * downloads for images not yet cached. Assigning spotlightJson follows the same parse-then-preload
 * path. getSpotlight reads only currentVehicleSpotlights and the files on disk, and falls back to
 * bundled default images whenever no usable downloaded image exists.
 */
package ca.zalbezo.vehicle_spotlight

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.common.FileDownloadEndpoint
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlights
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.LifecycleDataPersistenceService
import ca.zalbezo.utils.io.DirectoryPath
import ca.zalbezo.utils.io.FilePath
import ca.zalbezo.utils.io.FileSystem
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.utils.providers.GsonProvider
import ca.zalbezo.utils.time.TimeUtils
import ca.zalbezo.vehicle_spotlight.data.ImageName
import ca.zalbezo.vehicle_spotlight.data.imageName
import ca.zalbezo.vehicle_spotlight.data.imageUrl
import ca.zalbezo.vehicle_spotlight.data.isActive
import ca.zalbezo.vehicle_spotlight.data.isExpired
import ca.zalbezo.vehicle_spotlight.data.asVehicleCategory
import ca.zalbezo.vehicle_spotlight.domain.DownloadSpotlightImageUseCase
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightImage
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection
import ca.zalbezo.vehicle_spotlight.presentation.utility.defaultSpotlightImage
import ca.zalbezo.vehicle_spotlight.presentation.utility.internal.DownloadedVehicleSpotlightImage

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.ranges.randomOrNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn

@Instrumented
class VehicleSpotlightServiceDefault(private val fileSystem: FileSystem) : VehicleSpotlightService {

    // region private properties

    private lateinit var cachePath: String
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Names of images believed present in the cache; refreshImageCache and successful downloads
     * fill it, and preloadImagesIfNeeded reads it to skip downloads, while getSpotlight checks the
     * file itself instead.
     */
    private val loadedImageNames = hashSetOf<ImageName>()

    // endregion

    // region Companion object

    companion object {
        private const val prefsFileName = "VehicleSpotlight"
        private const val lastFetchedTimeKey = "lastFetchedVehicleSpotlightTime"
        private const val spotlightJsonKey = "vehicleSpotlightJson"
    }

    // endregion

    // region Private methods

    private fun loadBitmap(filePath: String): Bitmap? =
        when {
            // The existence check means a missing file yields null without attempting a decode.
            fileSystem.fileExists(FilePath(filePath)) -> BitmapFactoryInstrumentation.decodeFile(filePath)
            else -> null
        }

    // endregion

    // region VehicleSpotlightService Compliance

    override var persistenceService: LifecycleDataPersistenceService? = null
    /**
     * Replaced only through updateSpotlights, so every change to the list is followed by a preload
     * pass.
     */
    override var currentVehicleSpotlights: VehicleSpotlights = VehicleSpotlights(emptyList())
        get() = field
        private set

    override fun getRemoteJsonUrl(): String = RemoteConfigFeature.VehicleSpotlight.jsonUrl

    /**
     * Remote config is checked in order: a global local default wins over a per-category default,
     * and only when both are off are downloaded spotlights considered.
     */
    override fun getSpotlight(vehicleCategory: VehicleCategory, localeType: LocaleType): VehicleSpotlightSelection {
        if (RemoteConfigFeature.VehicleSpotlight.isLocalDefault()) {
            return VehicleSpotlightSelection(image = defaultSpotlightImage)
        } else if (RemoteConfigFeature.VehicleSpotlight.isLocalDefaultPerCategory()) {
            return VehicleSpotlightSelection(image = vehicleCategory.defaultSpotlightImage)
        } else {
            val activeVehicleSpotlights =
                currentVehicleSpotlights.vehicleSpotlights.filter { it.asVehicleCategory() == vehicleCategory && it.isActive() }

            // randomOrNull on the indices is null for an empty list, so no matching active
            // spotlight falls through to the category default; with 3 matches the index is 0, 1 or
            // 2.
            activeVehicleSpotlights.indices.randomOrNull()?.let {
                val activeVehicleSpotlight = activeVehicleSpotlights[it]
                val imageName = activeVehicleSpotlight.imageName(localeType)
                val imageFile = loadDownloadedImage(imageName)

                // When the chosen spotlight's image is not on disk, no other spotlight is tried;
                // the category default is returned instead.
                if (imageFile != null) {
                    return VehicleSpotlightSelection(
                        image = imageFile,
                        vehicleSpotlight = activeVehicleSpotlight
                    )
                }
            }

            return VehicleSpotlightSelection(image = vehicleCategory.defaultSpotlightImage)
        }
    }

    /**
     * The getter returns an empty string when nothing has been stored yet.
     */
    override var spotlightJson: String
        get() = SharedPrefHelper.getPreferenceString(
            sharedPreferences,
            spotlightJsonKey
        ) ?: ""
        set(value) {
            // The raw JSON is stored only after it parses, so the same text is parsed again on the
            // next setup.
            val spotlights = try {
                parseSpotlights(value)
            } catch (e: JsonParseException) {
                CrashlyticsHelper.logException(e)
                // Returning here leaves both the stored JSON and currentVehicleSpotlights as they
                // were before the failed assignment.
                return
            }
            SharedPrefHelper.storePreference(sharedPreferences, spotlightJsonKey, value)
            updateSpotlights(spotlights)
        }

    /**
     * Milliseconds are integer-divided into seconds and the comparison is strict; for example,
     * 90,500 ms elapsed gives 90, which is not greater than an interval of 90.
     */
    override fun isTimeToFetchNewData(): Boolean =
        (TimeUtils.now() - readLastFetchedTime()) / 1000 > RemoteConfigFeature.VehicleSpotlight.minimumFetchIntervalInSeconds

    private fun readLastFetchedTime(): Long {
        // The 0 default makes the elapsed time huge when no fetch was ever recorded, so the first
        // check asks for a fetch.
        return SharedPrefHelper.getPreferenceLong(sharedPreferences, lastFetchedTimeKey, 0L)
    }

    private fun storeLastFetchedTime(value: Long) {
        SharedPrefHelper.storePreference(sharedPreferences, lastFetchedTimeKey, value)
    }

    override fun updateLastFetchedTime() {
        storeLastFetchedTime(TimeUtils.now())
    }

    private fun loadDownloadedImage(imageName: ImageName): VehicleSpotlightImage? =
        loadBitmap(cachePath + imageName.toString())?.let {
            DownloadedVehicleSpotlightImage(it)
        }

    private fun parseSpotlights(json: String): VehicleSpotlights {
        val gson: Gson = GsonProvider().provideDefault()
        // The elvis fallback turns a null result from Gson into an empty list rather than a null
        // value.
        return gson.fromJson(json, VehicleSpotlights::class.java) ?: VehicleSpotlights(emptyList())
    }

    private fun preloadImagesIfNeeded() {
        // Without any spotlights, no download use case is built.
        if (currentVehicleSpotlights.vehicleSpotlights.isEmpty()) {
            return
        }

        // The locale is read once, so only images for the current locale are downloaded.
        val localeType = AndroidUtils.localeType
        val dispatcherProvider = DispatcherProviderDefault()
        val downloadImageUseCase = DownloadSpotlightImageUseCase.provideDefault(
            dispatcherProvider,
            FileDownloadEndpoint.instance,
            FileSystem.provideDefault()
        )

        currentVehicleSpotlights.vehicleSpotlights.forEach { vehicleSpotlight ->
            val imageName = vehicleSpotlight.imageName(localeType)
            if (loadedImageNames.contains(imageName)) return@forEach

            val imageUrl = vehicleSpotlight.imageUrl(localeType)

            // Each download runs in its own new scope on the main dispatcher. The name is recorded
            // only on success, so a failed image is tried again on the next preload.
            downloadImageUseCase
                .execute(DownloadSpotlightImageUseCase.Params(imageUrl, cachePath + imageName))
                .onEachSuccess { loadedImageNames.add(imageName) }
                .onEachError {
                    CrashlyticsHelper.logException(it) // Best effort to fetch the spotlight image
                }
                .launchIn(CoroutineScope(dispatcherProvider.main))
        }
    }

    private fun refreshImageCache() {
        // Every cached file is checked, so the set reflects the disk after setup.
        fileSystem.onFilesInDirectory(DirectoryPath(cachePath)) {
            val imageName = ImageName.fromString(it.name)
            val filePath = FilePath(it.path)

            // A file is deleted if its name cannot be parsed, its image is expired or it is empty,
            // because an empty file would decode to nothing.
            if (imageName == null || imageName.isExpired() || fileSystem.fileSize(filePath) == 0L) {
                fileSystem.deleteFile(filePath)
                if (imageName != null) loadedImageNames.remove(imageName)
            } else {
                loadedImageNames.add(imageName)
            }
        }
    }

    private fun updateSpotlights(value: VehicleSpotlights) {
        // The list is assigned first because preloadImagesIfNeeded iterates
        // currentVehicleSpotlights.
        currentVehicleSpotlights = value
        preloadImagesIfNeeded()
    }

    override fun setup(context: Context) {
        // The trailing slash is required by every later cachePath concatenation.
        cachePath = "${context.externalCacheDir}/VehicleSpotlight/"
        // A failure is only logged; setup carries on.
        fileSystem.createDirectoryIfNotExists(DirectoryPath(cachePath)).onFailure {
            CrashlyticsHelper.logException(it)
        }

        // Must be assigned before spotlightJson is read below, since its getter uses these
        // preferences.
        sharedPreferences = context.getSharedPreferences(
            prefsFileName,
            Context.MODE_PRIVATE
        )

        // Runs before updateSpotlights so that images already on disk are skipped by the preload.
        refreshImageCache()
        try {
            updateSpotlights(parseSpotlights(spotlightJson))
        } catch (e: JsonParseException) {
            CrashlyticsHelper.logException(e)
        }
    }

    // endregion
}

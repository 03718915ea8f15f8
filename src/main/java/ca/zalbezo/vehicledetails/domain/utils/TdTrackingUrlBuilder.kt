package ca.zalbezo.vehicledetails.domain.utils

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.utils.locale.LocaleType
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 *
 * The [TdTrackingUrlBuilder] is responsible for creating URL strings for [Vehicle] TdTracking events.
 *
 * These URLs are generated with a combination of campaign specific data + the user provided
 * [Province] of that [Vehicle].
 *
 * Disclaimer: This class makes use of DoubleClick. DoubleClick is a internet ad serving service
 * offered by Google.
 */
interface TdTrackingUrlBuilder {

    /**
     * Generates a URL String
     *
     * @property province The [Province] used to select the placement of the click URL.
     *
     */
    fun getClickUrl(province: Province): String?

    /**
     * Generates a URL String
     *
     * @property province The [Province] used to select the placement of the impression URL.
     *
     */
    fun getImpressionUrl(province: Province): String?

    companion object {
        private const val MIN_RANDOM = 1
        // Random.nextInt excludes its upper bound, so the default provider yields values from 1 to
        // 9999998. The value becomes the ord parameter of impression URLs only; click URLs never
        // use it.
        private const val MAX_RANDOM = 9999999

        /**
         * Returns a default implementation of [TdTrackingUrlBuilder].
         *
         * NOTE: The lambdas are invoked each time a URL is built, so the current advertising id
         * and the current language are used.
         *
         * @property provideAdvertisingId Used to get the advertising id
         * @property provideLocaleType Used to get the current locale
         * @property provideRandomInt Used to get a random integer value
         *
         * @return a new instance of [TdTrackingUrlBuilder] allowing for the creation of TdTracking
         *         URL strings.
         */
        @JvmOverloads
        fun provideDefault(
            provideAdvertisingId: () -> String,
            provideLocaleType: () -> LocaleType,
            provideRandomInt: () -> Int = {
                Random.nextInt(
                    MIN_RANDOM,
                    MAX_RANDOM
                )
            }
        ): TdTrackingUrlBuilder =
            TdTrackingUrlBuilderDefault(
                provideAdvertisingId,
                provideLocaleType,
                provideRandomInt
            )
    }
}

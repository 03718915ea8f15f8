/*
 * Holds shared constants for keys, intent actions, limits and permission request codes, and builds
 * an OS description from the fixed platform name and Build.VERSION.RELEASE. The ImageDownloadSize
 * enum ties each image size to a long edge used in a query parameter and to a buffer size. Nested
 * objects and interfaces only group constants by use, and nothing here holds mutable state.
 */
package ca.zalbezo.utils

import android.os.Build
import kotlin.jvm.JvmStatic

open class CommonConst {
    companion object {

        const val KEY_TYPE = "Type"
        const val KEY_CATEGORY = "Category"
        const val KEY_MAKE = "Make"
        const val KEY_MODEL = "Model"
        const val KEY_SUB_TYPE = "SubType"

        const val KEY_EDITORIAL_OPENING_URL = "key_opening_url"

        const val POSTAL_CODE_MAX_LENGTH = 7
        const val PRIVATE_SELL_SOURCE_ID = 19

        const val INTENT_AUTHENTICATION_FAILED = "IntentAuthenticationFailed"
        const val INTENT_FORCE_UPDATE_APP = "IntentForceUpdateApp"
        const val EXTRA_FORCE_UPDATE = "ForceUpdate"

        /**
         * Joins platformName and osVersionNumber with one space, for example "Android 13" when the
         * release is "13". It is read again on each access, not cached.
         */
        @JvmStatic
        val fullOSVersion: String
            get() = platformName + " " + osVersionNumber

        val platformName: String
            get() = "Android"

        val osVersionNumber: String
            get() = Build.VERSION.RELEASE
    }

    object CharSet {
        const val UTF8 = "UTF-8"
    }

    /**
     * Each size keeps its long edge in pixels. cgiParam turns it into "w=" plus that edge, so
     * MEDIUM gives "w=480".
     */
    enum class ImageDownloadSize constructor(private val mLongEdge: Int) {
        SMALL(96),
        MEDIUM(480),
        LARGE(800);

        fun cgiParam(): String {
            return when (this) {
                SMALL -> "w=" + longEdge()
                MEDIUM -> "w=" + longEdge()
                LARGE -> "w=" + longEdge()
            }
        }

        /**
         * A fixed byte count per size, for example LARGE gives 128 * 1024 = 131072.
         */
        fun bufferSize(): Int {
            return when (this) {
                SMALL -> 8 * 1024
                MEDIUM -> 40 * 1024
                LARGE -> 128 * 1024
            }
        }

        fun longEdge(): Int {
            return mLongEdge
        }

    }

    interface ActivityDataKey {
        companion object {
            const val IS_PUSH_NOTIFICATION_ENABLED = "push_notification_enabled"
            const val IS_ALERT_ENABLED = "alert_enabled"
        }
    }

    interface PermissionRequestId {
        companion object {
            const val PERMISSION_LOCATION_SEARCH_PAGE = 10002
        }


    }
}

/*
 * Maps each app feature to a remote key and reads its on/off state and variables from the shared
 * RemoteConfig singleton. Each nested data object passes itself to RemoteConfig, and the config
 * uses the object's key to find the entry. Every getter calls RemoteConfig.getRemoteConfig() again
 * and caches nothing, so each read returns whatever the config holds at that moment. Several
 * objects build variable names, or the values they expect, from enum constant names or class
 * names, so renaming those Kotlin identifiers changes what is looked up remotely.
 */
package ca.zalbezo.remoteconfigutil

import ca.zalbezo.remoteconfig.RemoteConfig
import ca.zalbezo.remoteconfig.interfaces.IFeature

/**
 * Remote config features, each identified by its remote key.
 */
sealed class RemoteConfigFeature(override val key: String) : IFeature {
    /**
     * This is the default on/off check for every feature. It is open so that a subclass can
     * replace it, as TBYBWebViewFeature does, and MERecurrentListing calls it before reading its
     * own variables.
     */
    open fun isEnabled(): Boolean {
        return RemoteConfig.getRemoteConfig().isFeatureEnabled(this)
    }

    data object Chat : RemoteConfigFeature("ChatProviderFeature") {
        enum class Providers {
            LivePerson,
            RapidRTC,
            ContactAtOnce,
            Gubagoo;
        }
    }

    data object FeedbackForm : RemoteConfigFeature("FeedbackFeature") {
        /**
         * The variable name is the enum's simple class name, "FormStyle", so renaming the enum
         * also renames the remote variable being read.
         */
        private val formStyleSimpleName = FormStyle::class.java.simpleName

        val isLorroviaActive: Boolean
            get() {
                // Only an exact match with the LorroviaGetFeedback constant name counts as active;
                // Homemade, any other value, or no value all give false.
                return RemoteConfig.getRemoteConfig().getFeatureVariableString(
                    this,
                    formStyleSimpleName,
                ) == FormStyle.LorroviaGetFeedback.name
            }

        private enum class FormStyle {
            LorroviaGetFeedback,
            Homemade,
        }
    }

    data object SellMyCar : RemoteConfigFeature("LandingPageSellMyCarFeature")

    data object UserFeedback : RemoteConfigFeature("EnableUserFeedback")

    data object DigitalRetailEnabled: RemoteConfigFeature("DigitalRetailEnabled")

    data object DigitalRetail : RemoteConfigFeature("EnableDigitalRetail")

    data object OptimizelyTracking : RemoteConfigFeature("OptimizelyTrackingFeature")

    data object OptimizelySdkTest : RemoteConfigFeature("OptimizelySdkTestFeature")

    data object InstantCashOffer : RemoteConfigFeature("LandingPageInstantCashOfferFeature")

    data object UpdateSellNavBar : RemoteConfigFeature("UpdateSellNavBarFeature") {
      enum class UrlType {
           IcoUrlFr,
           IcoUrlEn,
           IcoUrlFrQa,
           IcoUrlEnQa,
      }
    }
    data object SFPContactlessBuyOnlineFilters: RemoteConfigFeature("EnableSFPContactlessBuyOnlineFilters")

    data object YouTubeVDPGalleryEnabled: RemoteConfigFeature("YouTubeVDPGalleryEnabled")

    data object VehicleSpotlight : RemoteConfigFeature("VehicleSpotlightFeature") {
        /**
         * A value that is blank or not a whole number falls back to the default of an hour.
         */
        val minimumFetchIntervalInSeconds: Int
            get() = RemoteConfig.getRemoteConfig().getFeatureVariableString(this, Key.MinimumFetchIntervalInSeconds.name).toIntOrNull() ?: 3600

        /**
         * This property, jsonUrl and jsonUrlQA return the raw variable string with no fallback,
         * unlike minimumFetchIntervalInSeconds; callers must handle whatever string comes back.
         */
        val jsonData: String
            get() = RemoteConfig.getRemoteConfig().getFeatureVariableString(this, Key.JSON.name)

        val jsonUrl: String
            get() = RemoteConfig.getRemoteConfig().getFeatureVariableString(this, Key.JSONUrl.name)

        val jsonUrlQA: String
            get() = RemoteConfig.getRemoteConfig().getFeatureVariableString(this, Key.JSONUrlQA.name)

        /**
         * All three mode flags compare the one Mode variable against different constant names, so
         * at most one of them can be true at a time. For example, "RemoteSponsored" makes only
         * isRemoteSponsored true, and any unlisted value leaves all three false.
         */
        val isLocalDefault: Boolean
            get() = isModeMatched(Mode.LocalDefault)

        val isLocalDefaultPerCategory: Boolean
            get() = isModeMatched(Mode.LocalDefaultPerCategory)

        val isRemoteSponsored: Boolean
            get() = isModeMatched(Mode.RemoteSponsored)

        private fun isModeMatched(mode: Mode): Boolean {
            return RemoteConfig.getRemoteConfig().getFeatureVariableString(this, Key.Mode.name) == mode.name
        }

        private enum class Mode {
            LocalDefault,
            LocalDefaultPerCategory,
            RemoteSponsored,
        }

        /**
         * Each constant's name is the exact variable name sent to RemoteConfig, so adding or
         * renaming one changes the remote lookup.
         */
        private enum class Key {
            JSON,
            JSONUrl,
            JSONUrlQA,
            Mode,
            MinimumFetchIntervalInSeconds,
        }
    }

    data object MyGaragePreferenceCenter : RemoteConfigFeature("MyGaragePreferenceCenterFeature") {
        private const val preferenceCenterButtonKey = "PreferenceCenterButton"

        val isPreferenceCenterActive: Boolean
            get() {
                // Both values are always fetched. The button counts as active only when the
                // feature is enabled and the PreferenceCenterButton variable is also true.
                val featureEnabled = RemoteConfig.getRemoteConfig().isFeatureEnabled(this)
                val featureVariableBoolean = RemoteConfig.getRemoteConfig().getFeatureVariableBoolean(this, preferenceCenterButtonKey)
                return featureEnabled && featureVariableBoolean
            }
    }

    data object MyGarageDeleteAccount : RemoteConfigFeature("MyGarageDeleteAccountFeature")

    data object MyGarageAdChoices : RemoteConfigFeature("MyGarageAdChoicesFeature")

    data object Authentication : RemoteConfigFeature("AuthenticationFeature") {
        private enum class SignInProvider {
            EmailLoginFlowEnabled,
            GoogleLoginFlowEnabled,
            FacebookLoginFlowEnabled,
        }

        /**
         * The SignInProvider constant's name is the boolean variable's name, so the enum spelling
         * must match the remote variable.
         */
        private fun isLoginFlowEnabled(signInProvider: SignInProvider): Boolean =
            RemoteConfig.getRemoteConfig().getFeatureVariableBoolean(this, signInProvider.name)

        /**
         * These properties invert the remote flag: they report true when the matching
         * ...LoginFlowEnabled variable is false.
         */
        val isEmailFlowDisabled: Boolean
            get() = !isLoginFlowEnabled(SignInProvider.EmailLoginFlowEnabled)

        val isFacebookFlowDisabled: Boolean
            get() = !isLoginFlowEnabled(SignInProvider.FacebookLoginFlowEnabled)

        val isGoogleFlowDisabled: Boolean
            get() = !isLoginFlowEnabled(SignInProvider.GoogleLoginFlowEnabled)
    }

    data object EditorialTabValue : RemoteConfigFeature("EditorialsFeatureV2") {
        enum class Tabs {
            EditorialsTabsFrench,
            EditorialsTabsEnglish,
        }
    }

    data object WhatsMyCarWorthHomepageWidget : RemoteConfigFeature("WhatsMyCarWorthHomePageWidgetFeature") {
        const val WMCW_HOMEPAGE_Widget = "WMCWHomePageWidget"
        const val WMCW_Widget_Position = "WMCWWidgetPosition"

        /**
         * These getters read a boolean and an integer variable under the names in the constants
         * above. They do not check isEnabled first and do not check the integer's range.
         */
        fun getWmcwWidgetVisibility(): Boolean {
            return RemoteConfig.getRemoteConfig().getFeatureVariableBoolean(this, WMCW_HOMEPAGE_Widget)
        }

        fun getWmcwWidgetPosition(): Int {
            return RemoteConfig.getRemoteConfig().getFeatureVariableInteger(this, WMCW_Widget_Position)
        }
    }

    data object VehicleDetails : RemoteConfigFeature("VehicleDetailsFeature")

    data object DebugMenu : RemoteConfigFeature("debug_menu") {
        const val PASSWORD = "password"
    }

    data object MERecurrentListing : RemoteConfigFeature(key = "MERecurrentListingFeature") {
        private const val pvEnabledKey = "isEnabledForPV"
        private const val npvEnabledKey = "isEnabledForNPV"
        private const val startingPositionIndexKey = "startingPositionIndex"
        private const val numberOfSlotsKey = "numberOfSlots"
        private const val intervalGapKey = "intervalGap"

        /**
         * A disabled feature short-circuits to false without reading either variable. When
         * enabled, isPV chooses which flag decides: for example, enabled with isPV = false and
         * isEnabledForNPV = true gives true.
         */
        fun isEnabledForType(isPV: Boolean): Boolean {
            return when {
                isEnabled() -> when {
                    isPV -> isFeatureVariableBooleanEnabled(pvEnabledKey)
                    else -> isFeatureVariableBooleanEnabled(npvEnabledKey)
                }
                else -> false
            }
        }

        /**
         * This getter and the two after it return the raw integer variables as they are. No check
         * here keeps positions, slot counts or gaps non-negative or consistent with each other.
         */
        fun getStartingPositionIndex(): Int {
            return RemoteConfig.getRemoteConfig()
                .getFeatureVariableInteger(this, startingPositionIndexKey)
        }

        fun getNumberOfSlots(): Int {
            return RemoteConfig.getRemoteConfig()
                .getFeatureVariableInteger(this, numberOfSlotsKey)
        }

        fun getIntervalGap(): Int {
            return RemoteConfig.getRemoteConfig()
                .getFeatureVariableInteger(this, intervalGapKey)
        }

        private fun isFeatureVariableBooleanEnabled(key: String): Boolean {
            return RemoteConfig.getRemoteConfig().getFeatureVariableBoolean(this, key)
        }
    }

    data object VirtualPackages : RemoteConfigFeature("VirtualPackagesFeature")

    data object ContactlessServices : RemoteConfigFeature("EnableContactless")

    data object DealBuilder : RemoteConfigFeature("DealBuilderFeature")

    data object Insurance : RemoteConfigFeature("InsuranceFeature")

    data object FiltersTrimRefinement : RemoteConfigFeature("FiltersTrimRefinementFeature")

    data object TbybDynamicValue : RemoteConfigFeature("TbybDynamicValue") {
        enum class Hours {
            englishHours,
            frenchHours,
        }
    }

    data object AdRefreshRates : RemoteConfigFeature("AdRefreshRatesFeature") {
        const val VdpGumstick = "VDPGumstick"
    }

    data object TBYBWebViewFeature : RemoteConfigFeature("TBYBWebViewFeature") {
        const val CHAT_GROUP_ID = "LiveChatGroupId"

        private val enabled: Boolean = false

        /**
         * This override ignores remote config and returns the private constant, which is false, so
         * the feature's remote enabled state is never consulted through this call.
         */
        override fun isEnabled(): Boolean = enabled
    }

    data object NotLoggedIn : RemoteConfigFeature("NotLoggedInFeature")

    data object DeeplinkSplashPlusDisabled : RemoteConfigFeature("DeeplinkSplashPlusDisabled")

    data object PrivateFinanceWidget : RemoteConfigFeature("PrivateFinanceWidgetFeature")
}

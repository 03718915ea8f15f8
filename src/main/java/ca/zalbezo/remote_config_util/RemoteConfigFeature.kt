/*
 * Declares each remotely controlled feature flag as a singleton object of one sealed class, each
 * bound to the string key it is looked up by. Every on/off check and setting getter asks
 * RemoteConfigCore.remoteConfig again on each access, and nothing is cached in this class, so
 * results follow whatever the shared remote config holds at read time. Features with extra
 * settings keep a private enum of Variable keys and pass themselves plus one of those entries to
 * the typed getters. Some getters combine the on/off state with a setting, pick a setting by
 * system language and debug environment, or return a local fallback when the feature is off or the
 * value is out of range.
 */
package ca.zalbezo.remote_config_util

import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config.interfaces.Feature
import ca.zalbezo.remote_config.interfaces.Variable
import ca.zalbezo.utils.locale.LocaleType

/**
 * Being sealed, a when over RemoteConfigFeature can be exhaustive, and the key given to the
 * constructor is the Feature key that every remoteConfig lookup for that object receives.
 */
sealed class RemoteConfigFeature(
    override val key: String
) : Feature {

    /**
     * Open so a feature can replace the remote on/off lookup; the default asks the remote config
     * for this object on each read.
     */
    open val isEnabled: Boolean
        get() = RemoteConfigCore.remoteConfig.isFeatureEnabled(this)

    /**
     * Calls the virtual isEnabled, so any override is honoured; Authentication.isLegacy relies on
     * this.
     */
    val isNotEnabled: Boolean
        get() = !isEnabled

    data object VehicleDetails : RemoteConfigFeature("VehicleDetailsFeature")

    data object VirtualPackages : RemoteConfigFeature("VirtualPackagesFeature")

    /**
     * Its two settings are read directly and do not check isEnabled, so they return the remote
     * values even while the feature is off.
     */
    data object WhatsMyCarWorthHomepageWidget : RemoteConfigFeature(
        "WhatsMyCarWorthHomePageWidgetFeature"
    ) {

        val widgetVisibility: Boolean
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                Variables.HomePageWidget
            )

        val widgetPosition: Int
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableInteger(
                this,
                Variables.WidgetPosition
            )

        /**
         * The constructor argument, not the entry name, is the remote key; renaming an entry is
         * harmless but changing its string points the lookup at a different setting.
         */
        private enum class Variables(override val key: String) : Variable {
            HomePageWidget("WMCWHomePageWidget"),
            WidgetPosition("WMCWWidgetPosition")
        }
    }

    /**
     * A provider counts as enabled only when the Chat feature is on and that provider's own
     * boolean is true; with the feature off, every provider reads false without its variable being
     * fetched.
     */
    data object Chat : RemoteConfigFeature("ChatProviderFeature") {

        private fun isProviderEnabled(provider: ProviderEnabledVariables): Boolean =
            RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(this, provider)

        /**
         * super.isEnabled resolves to the base getter, which Chat does not override, so it is the
         * same remote on/off check; the && skips the provider lookup when that check is false.
         */
        val isGubagooEnabled: Boolean
            get() = super.isEnabled && isProviderEnabled(ProviderEnabledVariables.Gubagoo)

        val isLivePersonEnabled: Boolean
            get() = super.isEnabled && isProviderEnabled(ProviderEnabledVariables.LivePerson)

        val isRapidRTCEnabled: Boolean
            get() = super.isEnabled && isProviderEnabled(ProviderEnabledVariables.RapidRTC)

        val isContactAtOnceEnabled: Boolean
            get() = super.isEnabled && isProviderEnabled(ProviderEnabledVariables.ContactAtOnce)

        /**
         * Public, unlike most variable enums here, so callers can name a provider, but the four
         * properties above are the shown readers.
         */
        enum class ProviderEnabledVariables(override val key: String) : Variable {
            LivePerson("LivePerson"),
            RapidRTC("RapidRTC"),
            ContactAtOnce("ContactAtOnce"),
            Gubagoo("Gubagoo")
        }
    }

    data object AdRefreshRate : RemoteConfigFeature("AdRefreshRateFeature") {

        /**
         * The remote integer is widened to Long, values below 10000 become null, and the result is
         * then dropped to null if the feature is off. Example: 9999 gives null; 30000 gives 30000
         * when enabled and null when disabled. The integer is read before isEnabled, so both
         * lookups happen on every call.
         */
        val global: Long?
            get() = RemoteConfigCore.remoteConfig
                .getFeatureVariableInteger(this, Variables.Global).toLong()
                .let { if (it >= 10000L) it else null }
                .takeIf { isEnabled }

        private enum class Variables(override val key: String) : Variable {
            Global("Global")
        }
    }

    data object NotificationFlowUpdate : RemoteConfigFeature("NotificationFlowUpdateFeature")

    data object WhatsNew : RemoteConfigFeature("WhatsNewFeature")

    data object TBYBWebViewFeature : RemoteConfigFeature("TBYBWebViewFeature") {

        val chatGroupId: String
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.ChatGroupId
            )

        /**
         * Returns the local field rather than asking the remote config, so this feature reads as
         * off and isNotEnabled as true whatever the remote value is.
         */
        override val isEnabled: Boolean
            get() = enabled

        /**
         * Set once to false and never reassigned, so it fixes the result of isEnabled above.
         */
        private val enabled: Boolean = false

        private enum class Variables(override val key: String) : Variable {
            ChatGroupId("LiveChatGroupId")
        }
    }

    data object UserFeedback : RemoteConfigFeature("EnableUserFeedback")

    data object FeedbackForm : RemoteConfigFeature("FeedbackFeature") {

        /**
         * True only when the remote string exactly equals "LorroviaGetFeedback". Any other value,
         * including "Homemade" or an empty string, gives false.
         */
        val isLorroviaActive: Boolean
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.FormStyle
            ) == FormStyleOptions.LorroviaGetFeedback.name

        private enum class Variables(override val key: String) : Variable {
            FormStyle("FormStyle")
        }

        /**
         * The entry name itself, via name, is the string compared against the remote value, so
         * renaming an entry changes which remote string matches.
         */
        private enum class FormStyleOptions {
            LorroviaGetFeedback,
            Homemade,
        }
    }

    data object NotLoggedIn : RemoteConfigFeature("NotLoggedInFeature")

    data object DebugMenu : RemoteConfigFeature("debug_menu") {

        /**
         * Returns the remote string as is, without checking isEnabled.
         */
        val password: String
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.Password
            )

        private enum class Variables(override val key: String) : Variable {
            Password("password")
        }
    }

    data object YouTubeVDPGalleryEnabled : RemoteConfigFeature("YouTubeVDPGalleryEnabled")

    data object Insurance : RemoteConfigFeature("InsuranceFeature")

    data object DigitalRetail : RemoteConfigFeature("EnableDigitalRetail")

    data object UpdateSellNavBar : RemoteConfigFeature("UpdateSellNavBarFeature") {

        /**
         * Chooses one of four settings: French when the system language is LocaleType.Fr, English
         * for every other language, and the QA variant of either when the debug environment flag
         * is set. Example: Fr in debug reads IcoUrlFrQa; any other language in release reads
         * IcoUrlEn.
         */
        val icoUrl: String
            get() = if (RemoteConfigCore.remoteConfig.currentSystemLanguage == LocaleType.Fr) {
                if (RemoteConfigCore.remoteConfig.getIsDebugEnvironment()) {
                    frenchQaIcoUrl()
                } else {
                    frenchIcoUrl()
                }
            } else {
                if (RemoteConfigCore.remoteConfig.getIsDebugEnvironment()) {
                    englishQaIcoUrl()
                } else {
                    englishIcoUrl()
                }
            }

        private fun englishIcoUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                IcoUrlVariables.English
            )

        private fun englishQaIcoUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                IcoUrlVariables.EnglishQA
            )

        private fun frenchIcoUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                IcoUrlVariables.French
            )

        private fun frenchQaIcoUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                IcoUrlVariables.FrenchQA
            )

        /**
         * Each helper above reads exactly one of these keys, so adding a language or environment
         * needs a new entry, helper and branch together.
         */
        private enum class IcoUrlVariables(override val key: String) : Variable {
            French("IcoUrlFr"),
            English("IcoUrlEn"),
            FrenchQA("IcoUrlFrQa"),
            EnglishQA("IcoUrlEnQa")
        }
    }

    data object DigitalRetailEnabled : RemoteConfigFeature("DigitalRetailEnabled")

    data object TbybDynamicValue : RemoteConfigFeature("TbybDynamicValue") {

        /**
         * Only two cases: LocaleType.Fr reads frenchHours, and every other language reads
         * englishHours; the debug environment plays no part here.
         */
        val hours: String
            get() = if (RemoteConfigCore.remoteConfig.currentSystemLanguage == LocaleType.Fr) {
                frenchHoursValue()
            } else {
                englishHoursValue()
            }

        private fun englishHoursValue(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.EnglishHours
            )

        private fun frenchHoursValue(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.FrenchHours
            )

        private enum class Variables(override val key: String) : Variable {
            EnglishHours("englishHours"),
            FrenchHours("frenchHours")
        }
    }

    data object EditorialTabValue : RemoteConfigFeature("EditorialsFeatureV2") {

        /**
         * Follows the same four-way choice as UpdateSellNavBar.icoUrl. Example: a non-French
         * language in debug reads EditorialsTabsEnglishQA. The value is returned as a raw string,
         * and parsing it as JSON is left to the caller.
         */
        val tabJson: String
            get() = if (RemoteConfigCore.remoteConfig.currentSystemLanguage == LocaleType.Fr) {
                if (RemoteConfigCore.remoteConfig.getIsDebugEnvironment()) {
                    frenchQaTabJson()
                } else {
                    frenchTabJson()
                }
            } else {
                if (RemoteConfigCore.remoteConfig.getIsDebugEnvironment()) {
                    englishQaTabJson()
                } else {
                    englishTabJson()
                }
            }

        private fun englishTabJson(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                TabsVariables.English
            )

        private fun englishQaTabJson(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                TabsVariables.EnglishQA
            )

        private fun frenchTabJson(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                TabsVariables.French
            )

        private fun frenchQaTabJson(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                TabsVariables.FrenchQA
            )

        private enum class TabsVariables(override val key: String) : Variable {
            French("EditorialsTabsFrench"),
            English("EditorialsTabsEnglish"),
            FrenchQA("EditorialsTabsFrenchQA"),
            EnglishQA("EditorialsTabsEnglishQA")
        }
    }

    data object PrivateFinanceWidget : RemoteConfigFeature("PrivateFinanceWidgetFeature")

    data object ContactlessServices : RemoteConfigFeature("EnableContactless")

    data object DeeplinkSplashPlusDisabled : RemoteConfigFeature("DeeplinkSplashPlusDisabled")

    data object OptimizelySdkTest : RemoteConfigFeature("OptimizelySdkTestFeature") {

        /**
         * Read straight from the remote config with no isEnabled check.
         */
        val testString: String
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.TestString
            )

        private enum class Variables(override val key: String) : Variable {
            TestString("testString")
        }
    }

    data object OptimizelyTracking : RemoteConfigFeature("OptimizelyTrackingFeature")

    data object DealBuilder : RemoteConfigFeature("DealBuilderFeature")

    data object MyGaragePreferenceCenter : RemoteConfigFeature(
        "MyGaragePreferenceCenterFeature"
    ) {

        /**
         * Both lookups run on every call, because each is stored in a local before the && combines
         * them. isFeatureEnabled gives the same answer as isEnabled here, since this object does
         * not override it.
         */
        fun isPreferenceCenterActive(): Boolean {
            val featureEnabled = RemoteConfigCore.remoteConfig.isFeatureEnabled(this)
            val featureVariableBoolean = RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                Variables.IsPreferenceCenterActive
            )
            return featureEnabled && featureVariableBoolean
        }

        private enum class Variables(override val key: String) : Variable {
            IsPreferenceCenterActive("PreferenceCenterButton")
        }
    }

    data object MyGarageAdChoices : RemoteConfigFeature("MyGarageAdChoicesFeature")

    data object MyGarageDeleteAccount : RemoteConfigFeature("MyGarageDeleteAccountFeature")

    data object Authentication : RemoteConfigFeature(
        "AuthenticationFeature"
    ) {

        /** The legacy sign-in serves while the authentication feature is off. */
        val isLegacy: Boolean
            get() = isNotEnabled

        /**
         * These three provider checks read only their own booleans and do not consult isEnabled or
         * isLegacy, so callers combine them with the feature state themselves.
         */
        fun isEmailFlowEnabled(): Boolean =
            RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                ProviderEnabledVariables.EmailLogin
            )

        fun isFacebookFlowEnabled(): Boolean =
            RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                ProviderEnabledVariables.FacebookLogin
            )

        fun isGoogleFlowEnabled(): Boolean =
            RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                ProviderEnabledVariables.GoogleLogin
            )

        private enum class ProviderEnabledVariables(override val key: String) : Variable {
            EmailLogin("EmailLoginFlowEnabled"),
            GoogleLogin("GoogleLoginFlowEnabled"),
            FacebookLogin("FacebookLoginFlowEnabled")
        }
    }

    data object VehicleSpotlight : RemoteConfigFeature("VehicleSpotlightFeature") {

        /**
         * Only the debug environment flag decides between the QA and production URL; language is
         * not considered.
         */
        val jsonUrl: String
            get() = if (RemoteConfigCore.remoteConfig.getIsDebugEnvironment()) {
                qaJsonUrl()
            } else {
                productionJsonUrl()
            }

        val jsonData: String
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.Json
            )

        private fun productionJsonUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.JsonUrl
            )

        private fun qaJsonUrl(): String =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.JsonUrlQA
            )

        /**
         * The three mode checks share one remote string, so at most one of them is true at a time,
         * and all three are false when the string matches no Mode name.
         */
        fun isLocalDefault(): Boolean = matchesMode(Mode.LocalDefault)

        fun isLocalDefaultPerCategory(): Boolean = matchesMode(Mode.LocalDefaultPerCategory)

        fun isRemoteSponsored(): Boolean = matchesMode(Mode.RemoteSponsored)

        /**
         * Exact, case-sensitive comparison with the enum name, so "remotesponsored" or a value
         * with spaces matches nothing.
         */
        private fun matchesMode(mode: Mode): Boolean =
            RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.Mode
            ) == mode.name

        /**
         * Falls back to the default of an hour when the remote string is empty or not a plain
         * decimal integer, such as before the remote config is set up.
         */
        val minimumFetchIntervalInSeconds: Int
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableString(
                this,
                Variables.MinimumFetchIntervalInSeconds
            ).toIntOrNull() ?: 3600

        /**
         * Entry names are the remote values themselves, so renaming one changes what the remote
         * config must send.
         */
        private enum class Mode {
            LocalDefault,
            LocalDefaultPerCategory,
            RemoteSponsored,
        }

        private enum class Variables(override val key: String) : Variable {
            Json("JSON"),
            JsonUrl("JSONUrl"),
            JsonUrlQA("JSONUrlQA"),
            Mode("Mode"),
            MinimumFetchIntervalInSeconds("MinimumFetchIntervalInSeconds")
        }
    }

    data object FiltersTrimRefinement : RemoteConfigFeature("FiltersTrimRefinementFeature")

    data object MERecurrentListing : RemoteConfigFeature("MERecurrentListingFeature") {

        /**
         * The && short-circuits, so the per-type variable is fetched only when the feature is on;
         * isPV true reads isEnabledForPV, false reads isEnabledForNPV. Example: enabled with
         * isEnabledForPV true and isEnabledForNPV false gives true for isPV = true and false for
         * isPV = false.
         */
        fun isEnabledForType(isPV: Boolean): Boolean =
            isEnabled && resolveLazyFlag(lazy {
                RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                    this@MERecurrentListing,
                    if (isPV) Variables.IsEnabledForPV else Variables.IsEnabledForNPV
                )
            })

        /**
         * Reading value runs the lazy block at once, so the Lazy wrapper only defers the lookup
         * until this call and does not cache across calls, since a new Lazy is built each time.
         */
        private fun resolveLazyFlag(lazy: Lazy<Boolean>): Boolean = lazy.value

        /**
         * The placement settings below are returned as stored remotely, with no isEnabled check
         * and no range check.
         */
        val numberOfSlots: Int
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableInteger(
                this,
                Variables.NumberOfSlots
            )

        val startingPositionIndex: Int
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableInteger(
                this,
                Variables.StartingPositionIndex
            )

        val intervalGap: Int
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableInteger(
                this,
                Variables.IntervalGap
            )

        private enum class Variables(override val key: String) : Variable {
            NumberOfSlots("numberOfSlots"),
            IsEnabledForPV("isEnabledForPV"),
            IsEnabledForNPV("isEnabledForNPV"),
            StartingPositionIndex("startingPositionIndex"),
            IntervalGap("intervalGap")
        }
    }

    data object SFPContactlessBuyOnlineFilters : RemoteConfigFeature(
        "EnableSFPContactlessBuyOnlineFilters"
    )

    data object SellMyCar : RemoteConfigFeature("LandingPageSellMyCarFeature")

    data object InstantCashOffer : RemoteConfigFeature("LandingPageInstantCashOfferFeature") {

        /**
         * Both widget flags are read on their own and do not depend on whether this feature is
         * enabled.
         */
        val isSellMyCarEnabled: Boolean
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                WidgetVariables.SellMyCar
            )

        val isSearchExtensionEnabled: Boolean
            get() = RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                WidgetVariables.SearchExtension
            )

        private enum class WidgetVariables(override val key: String) : Variable {
            SearchExtension("SearchExtensionWidget"),
            SellMyCar("SellMyCarWidget")
        }
    }

    data object AdAuction : RemoteConfigFeature("AdAuctionFeature") {
        /**
         * False whenever the feature is off; otherwise it is the remote PrebidEnabled boolean,
         * which is fetched only in that case.
         */
        val prebidEnabled: Boolean
            get() = isEnabled && RemoteConfigCore.remoteConfig.getFeatureVariableBoolean(
                this,
                Variables.PrebidEnabled
            )

        /**
         * Falls back to 1000 while the feature is off. When it is on, the remote integer is
         * widened and returned with no floor, so a remote 2500 gives 2500 and a remote 0 gives 0.
         */
        val timeoutDelay: Long
            get() = if (isEnabled) RemoteConfigCore.remoteConfig.getFeatureVariableInteger(
                this,
                Variables.TimeoutDelay
            ).toLong() else
                1000L

        private enum class Variables(override val key: String) : Variable {
            TimeoutDelay("TimeoutDelay"),
            PrebidEnabled("PrebidEnabled")
        }
    }
}

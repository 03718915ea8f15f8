/*
 * Checks RemoteConfigDefault with the provider reading its local datafile. It covers feature flags
 * and variables after setup, the different values a test device gets, experiment variations and
 * their bucketing by user id, and the defaults every lookup gives before setup. Each test installs
 * its own instance in RemoteConfigCore, the global that the RemoteConfigFeature lookups read.
 */
package ca.zalbezo.remote_config

import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider
import ca.zalbezo.remote_config_util.RemoteConfigExperiment
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.remote_config_util.RemoteConfigVariation
import ca.zalbezo.utils.locale.LocaleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun setUpFromDatafile() {
        // setup is what loads the datafile; without it the instance answers with defaults, as the
        // last test shows. The locale lambda always answers English.
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider()).apply {
            setup(RemoteConfig.SetupOptions(app, false) { LocaleType.En })
        }
    }

    @Test
    fun featuresReadTheirFlagsAndVariableDefaultsFromTheDatafile() {
        setUpFromDatafile()
        assertTrue(RemoteConfigFeature.Authentication.isEmailFlowEnabled())
        // The sign-in providers' variables hold while the feature itself (the new authentication) is off.
        assertTrue(RemoteConfigFeature.Authentication.isGoogleFlowEnabled())
        assertTrue(RemoteConfigFeature.Authentication.isLegacy)
        assertFalse(RemoteConfigFeature.VehicleDetails.isEnabled)
        assertFalse(RemoteConfigFeature.InstantCashOffer.isSearchExtensionEnabled)
        // Reads variable values as the datafile sets them: a 3600-second fetch interval and a
        // 30000 ms global refresh rate.
        assertEquals(3600, RemoteConfigFeature.VehicleSpotlight.minimumFetchIntervalInSeconds)
        assertEquals(30_000L, RemoteConfigFeature.AdRefreshRate.global)
        // The form's trim and buying-option filters (RefinementFormTest drives them).
        assertTrue(RemoteConfigFeature.FiltersTrimRefinement.isEnabled && RemoteConfigFeature.SFPContactlessBuyOnlineFilters.isEnabled)
    }

    /** The build-config dialog's remote-config test switch (AppTest) gives a test device the other versions. */
    @Test
    fun aTestDeviceGetsTheComposeDetailsAndTheNewAuthentication() {
        // The test switch is set through a separate, otherwise unused instance. The instance
        // setUpFromDatafile builds afterwards still sees the switch, so the setting is not held by
        // the instance that set it.
        RemoteConfigDefault(OptimizelyRemoteConfigProvider()).setIsTest(app, true)
        setUpFromDatafile()
        assertTrue(RemoteConfigFeature.VehicleDetails.isEnabled)
        assertFalse(RemoteConfigFeature.Authentication.isLegacy)
        assertTrue(RemoteConfigFeature.NotLoggedIn.isEnabled)
        assertTrue(RemoteConfigFeature.InstantCashOffer.isSearchExtensionEnabled)
    }

    @Test
    fun experimentVariationComesFromTheDatafileAndFollowsTheUser() {
        setUpFromDatafile()
        val config = RemoteConfigCore.remoteConfig
        val keys = listOf(RemoteConfigVariation.Control, RemoteConfigVariation.Variation1,
            RemoteConfigVariation.Variation2, RemoteConfigVariation.Variation3).map { it.key }
        // The first lookup must pick one of the four variation keys, and the second must match it,
        // so a user keeps their variation.
        val first = config.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest)!!
        assertTrue(first.key in keys)
        assertTrue(config.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest)!!.matches(first))
        // The lookup records exactly one entry: the experiment key, a bar, then the variation key.
        // Repeating the lookup adds no second entry.
        assertEquals("aa_calibration_test|${first.key}", config.experimentsMappedToVariationEnabled.single())
        // Users are bucketed by id: across many ids every variation is handed out.
        val seen = (1..200).map {
            config.setUserId(app, "user-$it")
            config.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest)!!.key
        }.toSet()
        assertEquals(keys.toSet(), seen)
    }

    @Test
    fun beforeSetupEveryLookupGivesItsDefault() {
        // There is no setup call, so the datafile is never loaded.
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider())
        assertFalse(RemoteConfigFeature.Authentication.isEmailFlowEnabled())
        assertEquals(0, RemoteConfigFeature.WhatsMyCarWorthHomepageWidget.widgetPosition)
        assertNull(RemoteConfigCore.remoteConfig.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest))
        // Logging an event before setup must not throw, and it records no experiment.
        RemoteConfigCore.remoteConfig.logEvent("app_start")
        assertEquals(0, RemoteConfigCore.remoteConfig.experimentsMappedToVariationEnabled.size)
        // The interval is 3600 both here and after setup, so this default and the datafile value
        // agree.
        assertEquals(3600, RemoteConfigFeature.VehicleSpotlight.minimumFetchIntervalInSeconds)
        assertFalse(RemoteConfigCore.remoteConfig.getIsTest())
    }
}

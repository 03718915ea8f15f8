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
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider()).apply {
            setup(RemoteConfig.SetupOptions(app, false) { LocaleType.En })
        }
    }

    @Test
    fun featuresReadTheirFlagsAndVariableDefaultsFromTheDatafile() {
        setUpFromDatafile()
        assertTrue(RemoteConfigFeature.Authentication.isEmailFlowEnabled())
        assertFalse(RemoteConfigFeature.Authentication.isGoogleFlowEnabled())
        assertFalse(RemoteConfigFeature.VehicleDetails.isEnabled)
        assertEquals(3600, RemoteConfigFeature.VehicleSpotlight.minimumFetchIntervalInSeconds)
        // A refresh rate of 0 is below the 10 s floor, so no refresh is asked for.
        assertNull(RemoteConfigFeature.AdRefreshRate.global)
    }

    @Test
    fun experimentVariationComesFromTheDatafileAndFollowsTheUser() {
        setUpFromDatafile()
        val config = RemoteConfigCore.remoteConfig
        val keys = listOf(RemoteConfigVariation.Control, RemoteConfigVariation.Variation1,
            RemoteConfigVariation.Variation2, RemoteConfigVariation.Variation3).map { it.key }
        val first = config.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest)!!
        assertTrue(first.key in keys)
        assertTrue(config.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest)!!.matches(first))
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
        RemoteConfigCore.remoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider())
        assertFalse(RemoteConfigFeature.Authentication.isEmailFlowEnabled())
        assertEquals(0, RemoteConfigFeature.WhatsMyCarWorthHomepageWidget.widgetPosition)
        assertNull(RemoteConfigCore.remoteConfig.getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest))
    }
}

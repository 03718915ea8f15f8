/*
 * Tests that the search form's locate button turns a known device position into the current search
 * location. The test first grants coarse location, sets a last known fix and a geocoder result,
 * and then opens the tabs screen and its search form. It checks the form's label, the repository's
 * stored coordinates, and that a later ad search request carries those coordinates. The Config
 * line shadows location services and instruments the gms location package, so the shadow can
 * replace that library's classes.
 */
package ca.zalbezo.location

import ca.zalbezo.testing.initAsTheLauncherDoes
import ca.zalbezo.testing.fragments
import ca.zalbezo.testing.settle
import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import ca.zalbezo.search_fragment.SfpDialogFragment
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.ShadowLocationServices
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.srp.fragment.SrpFragment
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search form's locate button finds the device (Robolectric's location manager) and searches around it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class DeviceLocationTest {
    /**
     * The application is shared by the permission grant, the system services and the repository
     * lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLocateButtonTakesTheDeviceLocationAndTheCountSearchesAroundIt() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // The app is set up as the launcher sets it up before any screen is built.
        initAsTheLauncherDoes()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.65; longitude = -79.38; time = System.currentTimeMillis() }
        // The GPS provider's last known fix is set on the shadow location manager, so a read of it
        // returns these coordinates.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val geocoder = Geocoder(app)
        // Reverse geocoding on this Geocoder returns this one address for any position.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.CANADA).apply { latitude = 43.65; longitude = -79.38; postalCode = "M5V 2T6" }))
        // The repository is obtained with the configured geocoder before the screen is built.
        val repository = LocationRepository.getInstance(geocoder)

        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The search form opens from the single SrpFragment, and the looper is idled so the dialog
        // fragment is attached before it is looked up.
        fragments(tabs.supportFragmentManager).filterIsInstance<SrpFragment>().single().showSFP()
        shadowOf(Looper.getMainLooper()).idle()
        val form = fragments(tabs.supportFragmentManager).filterIsInstance<SfpDialogFragment>().single().requireView()
        form.findViewById<android.view.View>(ca.zalbezo.search_fragment.R.id.btn_location)!!.performClick()

        val shown = form.findViewById<EditText>(ca.zalbezo.search_fragment.R.id.search_filter_location)!!
        // The label fills in after the click, so this waits until it reads the current-location
        // string.
        settle { shown.text.toString().takeIf { it == app.getString(ca.zalbezo.utils.android.R.string.current_location) } }
        assertEquals(app.getString(ca.zalbezo.utils.android.R.string.current_location), shown.text.toString())
        val location = repository.getLocation(app)
        assertTrue(location.useCurrentLocation())
        // The coordinates are stored as strings, so the fix's 43.65 and -79.38 come back as
        // "43.65" and "-79.38".
        assertEquals("43.65" to "-79.38", location.latitude to location.longitude)
        // The count the form asks for searches around the device.
        val around = settle {
            generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.requestUrl!! }
                .firstOrNull { it.encodedPath == "/api/ad/search/v2" && it.queryParameter("ptrad") != null }
        }
        // ptrad is the fix's latitude and longitude followed by 100.
        assertEquals("43.65,-79.38,100", around?.queryParameter("ptrad"))
        server.shutdown()
    }
}

/*
 * Turns the mandatory postal code flag on through the remote config defaults, then types into the
 * home tab's place input dialog. A city and blank input are refused with an error while the view
 * model stays pending, and a postal code is accepted and closes the dialog. The home's search
 * button then sends an ad search around that code, and the search controller's organic list ends
 * up holding only the matching ads.
 */
package ca.zalbezo.location

import ca.zalbezo.testing.initAsTheLauncherDoes
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import ca.zalbezo.location.dialog.LocationInputDialog
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.clickCompose
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** With the remote mandatory-postal-code flag (AndroidMPC) on, the home tab's place input takes only a postal code, which the home's search then goes out with. */
@RunWith(RobolectricTestRunner::class)
class LocationInputDialogTest {

    /**
     * Types the text, fires the keyboard's Done action as a user would, and idles the main looper
     * so validation and dismissal have run before the caller asserts.
     */
    private fun LocationInputDialog.enter(text: String) {
        val input = requireView().findViewById<EditText>(R.id.place_input)!!
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCityIsRefusedWhileAPostalCodeIsRequiredAndAValidPostalCodeIsTaken() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        // Clearing the preferences file (mode 0 is private) removes any location saved by earlier
        // runs, so the postal code starts out pending.
        RuntimeEnvironment.getApplication().getSharedPreferences("ATPrefsFile", 0).edit().clear().commit()
        val app = initAsTheLauncherDoes()
        // The remote config as the app reads it once Firebase has started (it is not started under Robolectric).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("AndroidMPC" to true))
        // The helper's static remoteConfig field is set by reflection to the instance holding the
        // default, so the app reads AndroidMPC as true.
        FirebaseRemoteConfigHelper::class.java.getDeclaredField("remoteConfig").apply { isAccessible = true }.set(null, FirebaseRemoteConfig.getInstance())
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = tabs.locationViewModel
        assertTrue(viewModel.isPostalCodeMandatoryAndPending())
        // Tapping the location label opens the input dialog under the tag "dialog".
        tabs.findViewById<View>(ca.zalbezo.userapp.R.id.searchCriteriaLocationLabel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tabs.supportFragmentManager.findFragmentByTag("dialog") as LocationInputDialog
        val wrapper = dialog.requireView().findViewById<TextInputLayout>(R.id.place_input_wrapper)!!

        // A city name is refused: the wrapper shows the error, the code stays pending and the
        // dialog stays open.
        dialog.enter("Toronto")
        assertEquals(tabs.getString(R.string.invalid_location_or_postal_code), wrapper.error)
        assertTrue(viewModel.isPostalCodeMandatoryAndPending())
        assertTrue(dialog.isAdded)

        // Blank input gets the same error.
        dialog.enter("  ")
        assertEquals(tabs.getString(R.string.invalid_location_or_postal_code), wrapper.error)

        // A lowercase code with a space is accepted and stored as typed, the error is cleared and
        // the dialog closes.
        dialog.enter("m5v 2t6")
        assertNull(wrapper.error)
        assertFalse(viewModel.isPostalCodeMandatoryAndPending())
        assertEquals("m5v 2t6", viewModel.location.place)
        assertFalse(dialog.isAdded)

        // The home's search (its default 100 km for cars) goes out around that postal code and finds only the Toronto-area cars.
        val button = tabs.findViewById<ViewGroup>(ca.zalbezo.userapp.R.id.search_extension_compose)!!
        // Earlier requests are drained, so the next ad search found is the one this click sends.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
        // The Compose button is found by its search label and clicked.
        clickCompose(button, tabs.getString(ca.zalbezo.search_extension.R.string.search))
        val search = settle { generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.requestUrl!! }.firstOrNull { it.encodedPath == "/api/ad/search/v2" } }
        // ptradloc is the distance, then a comma, then the place as entered.
        assertEquals("100,m5v 2t6", search?.queryParameter("ptradloc"))
        val found = settle { app.masterSearchController.organicList.map { it.foreignId }.takeIf { it.isNotEmpty() } }
        // The ids are sorted because the list's order is not checked.
        assertEquals(listOf("901001", "901002", "901005"), found?.sorted())
        server.shutdown()
    }
}

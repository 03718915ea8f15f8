/*
 * Types into the home tab's place input, waits for the backend's suggestions to fill the dialog's
 * list, then picks the second one. The view model's suggestions must match the list, and the
 * picked text becomes the valid search location. The preferences are cleared first, so no saved
 * location carries over.
 */
package ca.zalbezo.location

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import ca.zalbezo.location.dialog.LocationInputDialog
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's place input asks the backend replacement for suggestions; the picked one is the search location. */
@RunWith(RobolectricTestRunner::class)
class LocationSuggestionsTest {
    @Test
    fun typingAPlaceShowsTheBackendsSuggestionsAndThePickedOneBecomesTheSearchLocation() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("ATPrefsFile", 0).edit().clear().commit()
        // The client settings are marked fresh before the tabs screen is built.
        markClientSettingsFresh(app)
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tabs.findViewById<View>(ca.zalbezo.userapp.R.id.searchCriteriaLocationLabel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tabs.supportFragmentManager.findFragmentByTag("dialog") as LocationInputDialog

        // Only the text changes, with no Done action, so the suggestions come from typing alone.
        dialog.requireView().findViewById<EditText>(R.id.place_input)!!.setText("to")
        val list = dialog.requireView().findViewById<ListView>(R.id.locationListView)!!
        // The adapter fills asynchronously, so this waits until it has at least one row.
        settle { list.adapter?.takeIf { it.count > 0 } }
        assertEquals(2, list.adapter.count)
        assertEquals(listOf("Toronto, ON", "Toronto East, ON"), tabs.locationViewModel.locationSuggestionsLiveData.value)
        // Position 1 is the second suggestion, "Toronto East, ON", which becomes the location's
        // place.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Toronto East, ON", tabs.locationViewModel.location.place)
        assertTrue(tabs.locationViewModel.isLocationValid())
        server.shutdown()
    }
}

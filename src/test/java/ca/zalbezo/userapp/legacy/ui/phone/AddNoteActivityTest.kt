/*
 * Checks that adding a note from a details page saves the vehicle on the signed-in profile and
 * keeps the note on the device. A session for profile-1 is stored before the page opens, and the
 * notes row starts AddNoteActivity. saveNotes is then called directly, first with markup, which
 * leaves the screen open, and then with plain text. After that, the result intent, the stub's
 * profile and the local database are each checked.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.shown
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import ca.zalbezo.common.domain.services.user_account.UserSession
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.provider.SSODBHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A note on a vehicle, from its details page's notes row: the vehicle is saved to profile-1 of backend/garage.json, the note with it on the device. */
@RunWith(RobolectricTestRunner::class)
class AddNoteActivityTest {

    @Test
    fun aNoteIsSavedWithTheVehicleOnTheProfileAndHtmlIsRefused() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The stored session's profile id is the profile whose saved vehicles are read back
            // from the stub later.
            userAccountStore.storeSession(UserSession("token", null, "profile-1", null, null, null, null, null, null))
            val page = openDetailsPage("Civic") // the Civic
            page.shown(R.id.notes_frame)!!.performClick()
            // Skips other started activities until AddNoteActivity's intent appears; the sequence
            // ends at the first null, so first throws if that activity never started.
            val intent = generateSequence { shadowOf(page.requireActivity()).nextStartedActivity }.first { it.component?.className == AddNoteActivity::class.java.name }
            val activity = Robolectric.buildActivity(AddNoteActivity::class.java, intent).setup().get()
            val note = activity.findViewById<EditText>(R.id.addNoteEditText)!!

            note.setText("<b>call me</b>")
            // Markup is refused, so the activity does not finish.
            activity.saveNotes()
            assertFalse(activity.isFinishing)

            note.setText("Check the tires")
            activity.saveNotes()
            val until = System.currentTimeMillis() + 5000
            // Saving completes asynchronously, so the main looper is idled for up to five seconds
            // until the activity finishes.
            while (!activity.isFinishing && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The result carries the updated vehicle under extra_vehicle, with its note set.
            val saved = shadowOf(activity).resultIntent.getSerializableExtra("extra_vehicle") as ATVehicle
            assertEquals("Check the tires", saved.note)
            // The profile fetched from the stub must list the vehicle by its foreign id.
            val profile = OkHttpClient().newCall(Request.Builder().url(server.url("/api/profile/v2/profile-1")).build())
                .execute().body!!.string()
            assertTrue(profile.contains("\"ForeignId\":\"901003\""))
            // The note itself is kept with the saved vehicle on the device.
            SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(), arrayOf("saved_vehicle.note"), "saved_vehicle.foreign_id=?", arrayOf("901003"), null)!!.use {
                assertTrue(it.moveToFirst())
                assertEquals("Check the tires", it.getString(0))
            }
        } finally {
            server.shutdown()
        }
    }
}

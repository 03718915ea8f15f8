/*
 * Puts one search straight into the local database and opens the saved-searches page. It pumps the
 * main looper until the list shows that row, then lays the list out so the row view exists.
 * Tapping the row must finish the page with a result that carries the search's parameters.
 */
package ca.zalbezo.userapp.legacy.mygarage

import android.content.ContentValues
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.provider.SSODBHelper
import ca.zalbezo.userapp.legacy.ui.phone.SavedSearchesActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy saved-searches page lists the searches stored on the device and runs the one tapped. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesActivityTest {

    @Test
    fun listsSavedSearchesAndRunsTheTappedOne() {
        SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), ContentValues().apply {
            put("saved_search_id", "s-1")
            // The stored name is URL-encoded, and the row is expected to show it decoded as "Mazda
            // SUVs".
            put("search_name", "Mazda%20SUVs")
            put("search_param", """{"cat2":"7,11,10,9","body":"SUV"}""")
        })
        val activity = Robolectric.buildActivity(SavedSearchesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.garage_list)!!
        // The list fills asynchronously. The looper is pumped and the thread sleeps briefly for at
        // most 5 s.
        val end = System.currentTimeMillis() + 5000
        while (list.adapter?.itemCount != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // An unattached RecyclerView has no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        val row = list.getChildAt(0)
        assertEquals("Mazda SUVs", row.findViewById<TextView>(R.id.saved_search_string)!!.text.toString())

        row.performClick()
        // The result code is checked exactly, and the extra must deserialize as SearchParameters.
        assertEquals(2040, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getSerializableExtra("SearchParams") as? SearchParameters)
        assertEquals(true, activity.isFinishing)
    }
}

/*
 * Follows owner reviews from a details page's summary to the review list, then on to a single
 * review. A local backend stub serves the reviews, and the list's own fetch is allowed to finish
 * first. fetchPage then requests the first page directly and broadcasts it as the list's task
 * would, so the fragment fills from that broadcast. Finally the test checks the list order and the
 * detail pager's position and text.
 */
package ca.zalbezo.userapp.legacy.ui.fragment.vdp

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetOwnerReviewsAdapter
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSearchParamBase
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSearchParameters
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import ca.zalbezo.userapp.legacy.ui.phone.OwnerReviewDetailActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPOwnerReviewListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OwnerReviewsTest {

    /**
     * Checks the condition up to 100 times, sleeping 50 ms and advancing the main looper 50 ms
     * each round, so both background threads and posted or delayed UI work get time. It gives up
     * silently after about five seconds, leaving the following assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Reads the title of every attached list row; each child must contain the title view or the
     * non-null assertion fails.
     */
    private fun titles(list: ListView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ownerReviewTitle)!!.text.toString() }

    /** GetOwnerReviewsTask's work for one page, less the legacy search session: that session's key is hidden in this
     *  tree, so no call token can be built. The backend replacement answers the adapter's request, the adapter parses
     *  and caches the reply, and the page goes out in the task's broadcast. */
    private fun fetchPage(param: OwnerReviewSearchParamBase, page: Int) {
        // The request body takes year, make, model, sort and page size from the parameters, adds
        // the page number, and is wrapped under reviewSearch.
        val params = OwnerReviewSearchParameters(param, page)
        val search = JSONObject().put("Year", params.year).put("Make", params.searchMake).put("Model", params.searchModel)
            .put("Sort", params.sort).put("Page", page).put("MaxResults", params.maxResultPerPage)
        // The request goes to the stub on the default port, so the stub must already be running.
        val conn = URL("http://127.0.0.1:${BackendServer.DEFAULT_PORT}/api/GetReviews").openConnection() as HttpURLConnection
        conn.doOutput = true
        conn.outputStream.use { it.write(JSONObject().put("reviewSearch", search).toString().toByteArray()) }
        val adapter = GetOwnerReviewsAdapter(params)
        // The reply's payload sits under d, and the adapter parses it into its ownerReview list,
        // which the broadcast then carries.
        adapter.processResult(JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("d"))
        // The action and extra names must match what the list listens for: the items, the
        // parameters, no network error and the page index.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(Intent("IntentGetOwnerReviews")
            .putExtra("PaginateItemsList", adapter.ownerReview).putExtra("PaginateParam", params)
            .putExtra("PaginateNetworkError", false).putExtra("PaginatePageIndex", page))
    }

    /** The details page's owner review summary (901001, a 2021 Toyota Corolla) opens the reviews of its year, make and
     *  model; once their page comes they are listed newest first, and a tapped review opens in full. */
    @Test
    fun reviewsOfTheVehicleAreListedNewestFirstAndATappedReviewOpensInFull() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            var answered = false
            // The receiver only sets a flag, so the test can wait for the first broadcast, the
            // list's own empty answer, before sending the real page.
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) { answered = true }
            }, IntentFilter("IntentGetOwnerReviews"))
            val page = openDetailsPage()
            page.shown(R.id.owner_review_summary)!!.performClick()
            // settle waits until the summary click has started the list activity, and that intent
            // is used to build it.
            val list = Robolectric.buildActivity(VDPOwnerReviewListActivity::class.java, settle { shadowOf(page.requireActivity()).nextStartedActivity }!!).setup().get()
            val listView = list.findViewById<ListView>(R.id.adOwnerReviewsListView)!!
            val fragment = list.supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as VdpOwnerReviewListFragment
            idleUntil { answered } // the list's own fetch, which cannot open the legacy search session here, answers with nothing
            // The fragment's own paginate parameter is reused so that the broadcast page matches
            // the fragment's search.
            fetchPage(fragment.dataSource.paginateParameter as OwnerReviewSearchParamBase, 0)
            // Waits until three rows are shown and none is still the loading placeholder.
            idleUntil { listView.childCount == 3 && !titles(listView).contains(list.getString(ca.zalbezo.utils.android.R.string.loading)) }
            assertEquals(listOf("Best value in its class", "Fine but noisy on the highway", "Reliable daily driver"), titles(listView))

            // Tapping the third row must open the detail pager on index 2, the same review.
            listView.performItemClick(listView.getChildAt(2), 2, 0)
            val detailIntent = shadowOf(list).nextStartedActivityForResult.intent
            val detail = Robolectric.buildActivity(OwnerReviewDetailActivity::class.java, detailIntent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val pager = detail.findViewById<ViewPager>(R.id.ownerReviewDetailPager)!!
            assertEquals(2, pager.currentItem)
            // Only the pager's attached pages are searched for the content text, so the tapped
            // review's page must be among them.
            val shown = (0 until pager.childCount).map { pager.getChildAt(it) }
                .mapNotNull { it.findViewById<TextView>(R.id.ownerReviewDetailContent)?.text?.toString() }
            assert(shown.contains("Three years, no trouble at all. Cheap to run.")) { shown.toString() }
        } finally {
            // The stub is shut down even when an assertion fails, which frees the default port for
            // other tests.
            server.shutdown()
        }
    }
}

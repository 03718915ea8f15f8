package ca.zalbezo.userapp.legacy

import android.content.ContentValues
import android.os.Looper
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.anonymous.AnonymousGetUserInfoApiAdapter
import ca.zalbezo.userapp.legacy.provider.SSODBHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The garage's profile sync calls (SSODataManager and its anonymous profile adapter) against backend/garage.json. */
@RunWith(RobolectricTestRunner::class)
class GarageSyncTest {
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)
    /**
     * Always supplies a null id, so the calls rely on the profile id alone.
     */
    private val noCatId = object : PrivateCatIdProvider { override fun get() = null }

    @After
    fun stop() = server.shutdown()

    private fun profile(id: String) = object : ProfileIdProvider { override fun get() = id }

    @Test
    fun profileSyncReportsTheBackendsAnswer() {
        // Null means the listener has not answered yet; a network error counts as false.
        var synced: Boolean? = null
        SSODataManager.sendTokensToServer(noCatId, profile("profile-1"), object : SSODataManager.SSOSyncListener {
            override fun onSyncResponseAvailable(success: Boolean) { synced = success }
            override fun onNetworkError() { synced = false }
        })
        // The main looper is pumped for at most 5 s. An answer that never comes leaves synced
        // null, and the assertion then fails.
        val until = System.currentTimeMillis() + 5000
        while (synced == null && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, synced)
    }

    @Test
    fun aProfileTheBackendDoesNotKnowClearsTheLocalGarage() {
        // The test expects exactly one row after this insert, so it assumes the search table
        // starts empty.
        val old = ContentValues().apply { put("saved_search_id", "s-old"); put("search_name", "Old search"); put("search_param", "{}") }
        SSODBHelper.bulkInsertSearch(TraderApplication.getTraderDB(), old)
        assertEquals(1, searchRows())
        val adapter = AnonymousGetUserInfoApiAdapter(noCatId, profile("profile-gone"))
        adapter.callApi()
        // The adapter must both report failure and empty the table; a failure alone does not pass.
        assertTrue(adapter.failed())
        assertEquals(0, searchRows())
    }

    /**
     * Null selection and arguments query every row; use closes the cursor after it is counted.
     */
    private fun searchRows() = SSODBHelper.querySearch(TraderApplication.getTraderDB(), null, null, null, null)!!.use { it.count }
}

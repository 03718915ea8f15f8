/*
 * Calls the CarProof report request adapter against the backend stub with a LeadInfo built in
 * place. It checks the recorded request path and lead fields, then checks that an unknown ad id
 * makes the call fail with the backend's message.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.network.apiadapter.search.CarProofRequestReportApiAdapter
import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.utils.ATLog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The CarProof report request as CarProofRequestReport's send task makes it (the screen itself
 * cannot start here: it reads its name hint by a hard-coded resource id that names nothing).
 */
@RunWith(RobolectricTestRunner::class)
class CarProofRequestReportTest {

    /**
     * callApi runs inside apply, so the adapter comes back with its call already made and its
     * outcome ready to read.
     */
    private fun request(foreignId: String) = CarProofRequestReportApiAdapter(LeadInfo().apply {
        setIds(foreignId, 1, null)
        contactEmail = "jane@example.com"
        contactName = "Jane Doe"
    }).apply { callApi() }

    @Test
    fun requestSendsTheReportLeadAndAnUnknownAdIsRefused() {
        ATLog.sIsCrashlyticsEnabled = false
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            assertFalse(request("901001").failed())
            // takeRequest returns the one request the successful call made.
            val sent = server.takeRequest()
            assertEquals("/api/email/ad/requestcarfaxreport", sent.path)
            // The lead fields are sent nested under LeadInfo, carrying the foreign id and contact
            // email set in request.
            val lead = JSONObject(sent.body.readUtf8()).getJSONObject("LeadInfo")
            assertEquals("901001", lead.getString("ForeignID"))
            assertEquals("jane@example.com", lead.getString("ContactEmail"))

            val refused = request("NO-SUCH-AD")
            // An unknown id fails on the stub's answer, and the adapter keeps the backend's
            // message for logging.
            assertTrue(refused.failed())
            assertEquals("Ad not found", refused.errorMessageForLog)
        } finally {
            server.shutdown()
        }
    }
}

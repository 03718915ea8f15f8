package ca.zalbezo.emailforms

import android.os.Looper
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import ca.zalbezo.emailforms.ui.fragment.EmailFormLeadFragment
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.visibleTexts
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.emailform.EmailFormLeadActivity
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.legacy.ui.phone.MainTabsActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.AdDetailSwipeableActivity
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.utils.constants.UserAppConstants.EmailTopic
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The email form as the vehicle's details open it: a result tapped in the results tab opens the legacy pager
 *  (the app's default; the compose details screen is behind its remote flag, off by default). */
@RunWith(RobolectricTestRunner::class)
class EmailFromDetailsTest {

    @Test
    fun theDetailsEmailButtonOpensTheFormForTheAdWhichSendsItsLead() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            markClientSettingsFresh(app)
            (app as TraderApplication).init()
            val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            (tabs.supportFragmentManager.fragments.first { it is MainTabInterface } as MainTabInterface)
                .doSearch(SearchParameters.getDefaultSrpSearch(tabs), SearchParameterKeys.SortSearchKey.RecommendedAsc)
            settle { findVisible(tabs.window.decorView, R.id.search_result_item_container) }!!.performClick()
            val pager = Robolectric.buildActivity(AdDetailSwipeableActivity::class.java, settle { shadowOf(tabs).nextStartedActivity }!!).setup().get()

            // The dealer's only message channel is email: the bottom bar's message button reads Email.
            val email = settle { findVisible(pager.window.decorView, R.id.cta_message_lead) as? Button }!!
            assertEquals(pager.getString(ca.zalbezo.ui.R.string.email), email.text.toString())
            email.performClick()
            val intent = settle { shadowOf(pager).nextStartedActivity }!!
            assertEquals(EmailFormLeadActivity::class.java.name, intent.component?.className)
            val form = Robolectric.buildActivity(EmailFormLeadActivity::class.java, intent).setup().get()
                .supportFragmentManager.fragments.single() as EmailFormLeadFragment
            with(form.binding) {
                settle { emailFormMessageEditText.text.toString().takeIf { it.isNotEmpty() } }
                assertEquals(form.getString(ca.zalbezo.email_forms.R.string.email_general_query_default_message), emailFormMessageEditText.text.toString())
                emailFormNameEditText.setText("Jane Doe")
                emailFormEmailEditText.setText("jane@example.com")
            }
            shadowOf(Looper.getMainLooper()).idle()
            (form.binding.emailFormToolbar.menu as MenuBuilder).let { it.performItemAction(it.getItem(0), 0) }
            val sent = form.getString(ca.zalbezo.email_forms.R.string.submission_successful)
            assertTrue(settle { ShadowDialog.getLatestDialog()?.takeIf { sent in visibleTexts(it.window!!.decorView) } } != null)

            val lead = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/api/email/") }
            assertEquals("/api/email/ad/lead", lead.path)
            val info = JSONObject(lead.body.readUtf8()).getJSONObject("LeadInfo")
            assertEquals("901001", info.getString("ForeignID"))
            assertEquals(EmailTopic.Inquiry_Android.id(), info.getInt("TopicID"))
            assertEquals(form.getString(ca.zalbezo.email_forms.R.string.email_general_query_default_message), info.getString("Message"))
        } finally {
            server.shutdown()
        }
    }
}

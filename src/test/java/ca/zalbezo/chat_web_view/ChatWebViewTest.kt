/*
 * Follows the chat lead from a vehicle's details page to ChatWebViewActivity. It checks the URL
 * the web view loads, then acts as the chat page by calling the JavaScript interface directly, and
 * expects the activity to finish when the chat ends.
 */
package ca.zalbezo.chat_web_view

import android.os.Looper
import android.webkit.WebView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.userapp.modules.chatwebview.ChatWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatWebViewTest {

    /** The details page of a vehicle whose dealer chats (901001: Lakeshore Motors' chat provider is LivePerson) offers the
     *  chat among its message leads; it opens the provider's chat page for the ad at this machine, with its web
     *  interface, and the page closes when the chat ends. The chat also needs the remote ChatProviderFeature flag with
     *  its LivePerson variable, which the datafile turns on. */
    @Test
    fun theDetailsPagesChatOpensTheDealersChatPageWhichClosesWhenTheChatEnds() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val page = openDetailsPage()
            // The chat lead is shown only after the message lead has been tapped, so the taps must
            // come in this order.
            page.shown(ca.zalbezo.userapp.R.id.cta_message_lead)!!.performClick()
            page.shown(ca.zalbezo.userapp.R.id.cta_chat_lead)!!.performClick()
            // settle keeps trying until the details page has started an activity, then returns
            // that activity's intent.
            val intent = settle { shadowOf(page.requireActivity()).nextStartedActivity }!!
            val activity = Robolectric.buildActivity(ChatWebViewActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The activity puts the chat fragment in the content root.
            val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ChatWebViewFragment
            val webView = fragment.requireView().findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!

            // The message argument prints the actual URL if it fails. Only the prefix is checked,
            // because the gaClientId value that follows it varies.
            assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("http://localhost:8989/chat/liveperson?adId=1_901001&gaClientId="))
            // The object the page reaches under this interface name is the view model itself.
            val chat = shadowOf(webView).getJavascriptInterface(ChatViewModel.androidWebInterface) as ChatViewModel
            chat.onStarted()
            chat.onChatEnd()
            // Runs the finish that ending the chat posts to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
        } finally {
            server.shutdown()
        }
    }
}

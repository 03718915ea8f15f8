package ca.zalbezo.chat_web_view

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.userapp.modules.chatwebview.ChatWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatWebViewTest {

    @Test
    fun chatPageLoadsWithItsWebInterfaceAndClosesWhenTheChatEnds() {
        val url = "http://127.0.0.1:8989/chat/dealer/100"
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatWebViewActivity::class.java)
            .putExtra(ChatWebViewActivity.CHAT_URL_KEY, url)
        val activity = Robolectric.buildActivity(ChatWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ChatWebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(ca.zalbezo.ui.R.id.webview)!!

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val chat = shadowOf(webView).getJavascriptInterface(ChatViewModel.androidWebInterface) as ChatViewModel
        chat.onStarted()
        chat.onChatEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

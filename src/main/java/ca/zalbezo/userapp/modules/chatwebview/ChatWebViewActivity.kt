/*
 * Shows the chat web page in a single fragment that fills the activity, and loads the URL from the
 * launch intent once the fragment's view exists.
 */
package ca.zalbezo.userapp.modules.chatwebview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.chat_web_view.ChatWebViewFragment

/**
 * Hosts the dealer chat page ([ChatWebViewFragment]) for the URL passed under "ChatUrlKey"
 * (AppHelper.startChatWebView); the page closes this screen when the chat ends.
 */
class ChatWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment restored by the fragment manager is reused instead of
        // adding a second one. commitNow attaches a new fragment before the observer below is set.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? ChatWebViewFragment
            ?: ChatWebViewFragment().also {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
            }
        // Runs for each new view of the fragment, so the URL is set and loaded again every time
        // the view is recreated. A missing extra is passed as null.
        fragment.viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) {
                fragment.setWebViewUrl(intent.getStringExtra(CHAT_URL_KEY))
                fragment.setToolBar()
                fragment.loadUrl()
            }
        }
    }

    companion object {
        const val CHAT_URL_KEY = "ChatUrlKey"
    }
}

/*
 * Tests TraderWebViewFragment inside a FragmentActivity. The start helper adds a new fragment to
 * the content view with commitNow, so its view exists once start returns. Page loads and back
 * presses are read from Robolectric's WebView shadow, which records the last URL loaded and how
 * often goBack was called.
 */
package ca.zalbezo.ui.web_view

import android.widget.TextView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TraderWebViewFragmentTest {

    private fun start(): TraderWebViewFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TraderWebViewFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun loadsTheSetUrlAndShowsIt() {
        val fragment = start()
        val webView = fragment.requireView().findViewById<TraderWebView>(R.id.webview)!!

        // Before any URL is set, loadUrl loads nothing, so the shadow's last URL stays null.
        fragment.loadUrl()
        assertNull(shadowOf(webView).lastLoadedUrl)

        fragment.setWebViewUrl("https://example.com/a")
        fragment.loadUrl()
        // Once set, the URL is both loaded and shown in the text view above the page.
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        assertEquals(
            "https://example.com/a",
            fragment.requireView().findViewById<TextView>(R.id.webViewUrlTextView)!!.text.toString()
        )
    }

    @Test
    fun toolbarBackStepsBackThroughPageHistory() {
        val fragment = start()
        val webView = fragment.requireView().findViewById<TraderWebView>(R.id.webview)!!
        // setToolBar is what wires the toolbar's navigation click, so it must be called before the
        // click.
        fragment.setToolBar()
        // The shadow only reports that history exists; the click must then step back once instead
        // of leaving the page.
        shadowOf(webView).setCanGoBack(true)

        fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!
            .children.filterIsInstance<ImageButton>().first().performClick()

        assertEquals(1, shadowOf(webView).goBackInvocations)
    }
}

/*
 * Reaches the details page along the app's own paths: from the results tab through the first
 * result's pager, or from a site link through SplashActivity. Each step waits with settle, so a
 * slow load ends in a null failure after 10 s rather than a hang. scrolledTo and shown work on a
 * page that is already open, scrolling its recycler list until a lookup succeeds, and webDialogUrl
 * reads what a full-screen web dialog has loaded.
 */
package ca.zalbezo.testing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.vdp.fragment.VDPTransparencyFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The details page (VDPTransparencyFragment) of the first result of a results search for [keywords] (none: the default
 * search, whose first result is 901001), reached as a user reaches it: the app started as the launcher starts it, the
 * search run in the results tab and the result tapped. The backend replacement must be running.
 */
fun openDetailsPage(keywords: String? = null): VDPTransparencyFragment {
    val pager = openFirstResult(resultsTab { this.keywords = keywords })
    // The pager may hold pages whose views are not created yet; only one with a view counts as
    // open.
    return settle { fragments(pager.supportFragmentManager).filterIsInstance<VDPTransparencyFragment>().firstOrNull { it.view != null } }!!
}

/** The details page that the site link [link], through the launcher, opens, once it shows [text]. */
fun detailsFromLink(link: String, text: String): ActivityController<VDPTransparencyActivity> {
    val app = RuntimeEnvironment.getApplication()
    val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
    // Fails the test unless the manifest routes the link to SplashActivity, the path a real tap on
    // the link takes.
    assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, view.setClassName(app, SplashActivity::class.java.name)).setup().get()
    // Drains every intent started so far and keeps the first one aimed at VDPTransparencyActivity;
    // intents for other activities are consumed and dropped.
    val intent = settle { generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == VDPTransparencyActivity::class.java.name } }!!
    val page = Robolectric.buildActivity(VDPTransparencyActivity::class.java, intent).setup()
    // The page counts as open once its visible texts include text, and the controller is returned
    // still resumed.
    settle { visibleTexts(page.get().window.decorView).takeIf { text in it } }!!
    return page
}

/** What [find] finds on the page once it does, the page's list scrolled along row by row until it does. */
fun <T> VDPTransparencyFragment.scrolledTo(find: () -> T?): T? = settle {
    // Tries the lookup as things stand, then scrolls to each position in turn, idling so that row
    // is bound, and stops at the first find. A missing list or adapter gives null, and settle
    // tries again.
    find() ?: requireView().findViewById<RecyclerView>(R.id.recycler_view_vdp_list)?.let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); find() }
    }
}

/** The page's view with [id] once the page shows it. */
fun VDPTransparencyFragment.shown(id: Int): View? = scrolledTo { views(requireView()).firstOrNull { it.id == id && it.isShown } }

/** The page that the full-screen web dialog (FullscreenWebViewDialog) opened under [fm] loads, once it shows. */
fun webDialogUrl(fm: FragmentManager): String {
    val dialog = settle { fragments(fm).filterIsInstance<FullscreenWebViewDialog>().firstOrNull()?.dialog }!!
    // Robolectric's shadow WebView records the last URL loaded into it; the dialog must already
    // have a window for this lookup.
    return shadowOf(settle { views(dialog.window!!.decorView).filterIsInstance<WebView>().firstOrNull() }!!).lastLoadedUrl
}

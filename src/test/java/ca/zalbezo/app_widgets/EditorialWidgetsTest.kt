/*
 * Drives the three editorial home-screen widgets against the local backend. Creating a widget
 * through the shadow AppWidgetManager makes its provider request feature articles, and the tests
 * check each request's query. The medium and large tests build their list rows through the
 * RemoteViewsService factories, using articles made by hand. The small test waits for the
 * provider's rendered view and clicks it. The small widget's tap and the large widget's row
 * broadcast must both open SplashActivity with the article's link. The en-rCA qualifier sets the
 * lang parameter that the requests carry.
 */
package ca.zalbezo.app_widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import ca.zalbezo.app_widgets.helper.EditorialWidgetHelper
import ca.zalbezo.app_widgets.models.CustomImages
import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderLarge
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderMedium
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderSmall
import ca.zalbezo.app_widgets.service.EditorialLargeAppWidgetService
import ca.zalbezo.app_widgets.service.EditorialMediumAppWidgetService
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCA")
class EditorialWidgetsTest {
    /**
     * One application shared by the widget manager, the service intents and the started-activity
     * checks.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theMediumWidgetAsksForItsTwoArticlesAndItsRowsShowThem() {
        // Turned off before any widget work, like the other tests here.
        ATLog.sIsCrashlyticsEnabled = false
        // The widgets' host is the app's editorial_widgets_base_url: the backend replacement's port.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // Creating the widget runs the provider's update, which sends the article request that
            // the next line waits for.
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(EditorialAppWidgetProviderMedium::class.java, R.layout.editorial_app_widget_medium)
            // This waits up to 5 seconds. If no request arrives it returns null, and the !! fails
            // the test.
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            val url = request.requestUrl!!
            assertEquals("/api/Articles/GetNewsFeaturesArticles", url.encodedPath)
            // The medium widget asks for 2 articles, in English.
            assertEquals(listOf("en", "true", "2"), listOf("lang", "isPV", "count").map { url.queryParameter(it) })
            // Lets the provider's response handling finish before the server goes down.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.shutdown()
        }

        val articles = arrayListOf(
            GetNewsFeatureArticles("A", "https://www.vehiclemarket.example/editorial/a", "", "", listOf(CustomImages("http://127.0.0.1:1/a.jpg"))),
            GetNewsFeatureArticles("B", "https://www.vehiclemarket.example/editorial/b", "", "", listOf(CustomImages("http://127.0.0.1:1/b.jpg"))))
        // The intent from the helper carries widget id 7 and the two articles, and the factory
        // reads its rows from that intent.
        val factory = Robolectric.setupService(EditorialMediumAppWidgetService::class.java).onGetViewFactory(
            EditorialWidgetHelper.getServiceIntent(app, EditorialMediumAppWidgetService::class.java, 7, articles))
        factory.onCreate()
        assertEquals(2, factory.count)
        // Position 1 is the second article, so its title is B.
        val row = row(factory, 1)
        assertEquals("B", row.findViewById<TextView>(R.id.txt_vehicle_title_medium)!!.text.toString())
    }

    private val article = "https://www.vehiclemarket.example/editorial/family-suv-comparison"

    @Test
    fun theSmallWidgetShowsTheFeatureArticleAndATapOpensItThroughTheSplash() {
        ATLog.sIsCrashlyticsEnabled = false
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            val id = widgets.createWidget(EditorialAppWidgetProviderSmall::class.java, R.layout.editorial_app_widget_small)
            // The polling below gives up after 10 seconds.
            val end = System.currentTimeMillis() + 10000
            // Off the device Retrofit answers on its own thread, and a cached image updates the widget before the
            // provider sets the tap: wait for the tap.
            while (!widgets.getViewFor(id).findViewById<android.view.View>(R.id.img_small_widget)!!.hasOnClickListeners() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val view = widgets.getViewFor(id)
            // The title comes from the backend's stubbed feature article.
            assertEquals("2026 Family SUV Comparison", view.findViewById<TextView>(R.id.txt_vehicle_title)!!.text.toString())
            view.findViewById<android.view.View>(R.id.img_small_widget)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.shutdown()
        }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // The small widget's tap adds tracking parameters to the article link. Its campaign value
        // contains spaces, which the link encodes as %20.
        assertEquals("$article?utm_source=zalbezo&utm_medium=widget&utm_campaign=editorial%20-%20small", opened.dataString)
    }

    @Test
    fun theLargeWidgetAsksForThreeArticlesItsHeadlineShowsAndARowTapOpensItThroughTheSplash() {
        ATLog.sIsCrashlyticsEnabled = false
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(EditorialAppWidgetProviderLarge::class.java, R.layout.editorial_app_widget_large)
            // The large widget asks for 3 articles, one more than the medium widget.
            assertEquals("3", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("count"))
            shadowOf(Looper.getMainLooper()).idle()
            val headline = GetNewsFeatureArticles("A", article, "", "2026-12-10", listOf(CustomImages("http://localhost:8989/images/editorial/family-suv-comparison.jpg")))
            val factory = Robolectric.setupService(EditorialLargeAppWidgetService::class.java).onGetViewFactory(
                EditorialWidgetHelper.getServiceIntent(app, EditorialLargeAppWidgetService::class.java, 8, arrayListOf(headline)))
            factory.onCreate()
            // Position 0 is the headline row, which uses the large layout's main title view.
            assertEquals("A", row(factory).findViewById<TextView>(R.id.txt_vehicle_title_large_main)!!.text.toString())
        } finally {
            server.shutdown()
        }
        // A row tap reaches the provider as this broadcast. Unlike the small widget's tap, the
        // link opens without any added parameters.
        val row = Intent("open_activity_large_widget").putExtra("key_opening_url", article)
        EditorialAppWidgetProviderLarge().onReceive(app, row)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(Uri.parse(article), opened.data)
    }

    /** The system asks for rows on a binder thread; the image load reports back on the main thread. */
    private fun row(factory: android.widget.RemoteViewsService.RemoteViewsFactory, position: Int = 0): android.view.View {
        // Written by the binder thread. The loop stops once Thread.isAlive returns false, and that
        // return makes the thread's write visible here.
        var rowViews: android.widget.RemoteViews? = null
        val binder = Thread { rowViews = factory.getViewAt(position) }.apply { start() }
        val end = System.currentTimeMillis() + 10000
        // The main looper is idled while the row is built, so that the image load's callback can
        // run. The loop stops when the thread ends or after 10 seconds. If it times out, rowViews
        // is still null and the !! below fails.
        while (binder.isAlive && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Inflates the RemoteViews into a real view so the tests can look up its text.
        return rowViews!!.apply(app, null)
    }
}

/*
 * Runs the app for a person to look at rather than to check anything. Main hands the start method
 * to JUnitCore, which brings up the backend, resolves the intent Android would deliver and builds
 * that activity with client settings marked fresh. Main looper time is then stepped in 100 ms
 * rounds, each activity the current one starts is followed, and visible texts are compared from
 * round to round. The last screen's texts are printed and its window is drawn to a PNG, and the
 * backend is shut down on every path out of start.
 */
package ca.zalbezo.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.markClientSettingsFresh
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import ca.zalbezo.testing.visibleTexts

/**
 * The start command (no test: it asserts nothing). Starts the backend replacement on its default port,
 * then the app under Robolectric as Android would from the launcher, or with the link given (-Dstart.link
 * or the first argument) as the VIEW intent the manifest routes; follows the activities it starts while
 * idling the main looper until the screen settles; prints the texts on screen and writes
 * target/start-screen.png.
 *   mvn -B -q test -pl app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.link=URL]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // A first argument overwrites any -Dstart.link given on the command line.
            args.firstOrNull()?.let { System.setProperty("start.link", it) }
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore().run(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // The exit code lets a script tell the outcome: 0 when the run succeeded, 1 otherwise.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            val link = System.getProperty("start.link").orEmpty()
            // With no link, the package manager's launcher intent; with one, a VIEW intent limited
            // to this app's package, so only its own manifest can take it.
            var intent: Intent? = if (link.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            // The activity the manifest routes the intent to, or null when none matches.
            val target = intent?.let { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name }
            if (intent == null || target == null) {
                println("The app started; no activity of the manifest takes ${link.ifEmpty { "the launcher intent" }}.")
                return
            }
            // Made explicit to that activity, so the activity built below receives the intent as
            // Android would deliver it.
            intent.setClassName(app, target)
            // Frames come with the clock, as vsync paces them on a device: the splash screen holds every frame
            // back until the app is ready, which would otherwise redraw without end.
            ShadowChoreographer.setPaused(true)
            // Set before the first activity is built, so startup reads these settings rather than
            // asking the backend.
            markClientSettingsFresh(app)
            var activity: Activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
            var lastTexts = ""
            // Counts the rounds in a row whose texts match the round before; a newly followed
            // activity starts the count over.
            var calm = 0
            repeat(60) {
                // Advances the paused clock by 100 ms, so posted work and paced frames run as they
                // would in that time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = shadowOf(activity).nextStartedActivity
                // Only intents that name a component are followed, and the newest one started
                // becomes the activity being watched.
                if (next?.component != null) {
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                    calm = 0
                }
                val texts = visibleTexts(activity.window.decorView).joinToString("\n")
                calm = if (texts == lastTexts) calm + 1 else 0
                lastTexts = texts
                if (calm >= 3) return@repeat
                // Real time for work off the main looper, such as the backend's replies, to catch
                // up.
                Thread.sleep(100)
            }
            println("Screen: ${activity.javaClass.name}")
            println(lastTexts)
            screenshot(activity.window.decorView)
        } finally {
            server.shutdown()
        }
    }

    private fun screenshot(root: View) {
        // A window that was never laid out has zero size, and Bitmap.createBitmap rejects zero, so
        // each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}

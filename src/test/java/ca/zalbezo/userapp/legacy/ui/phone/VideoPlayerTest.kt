/*
 * Follows an ad's video from the transparency details page, through the full-screen gallery, to
 * the player, with a stub backend serving the ad. The screens form a chain: the intent each screen
 * starts is found with settle and used to build the next activity. Every step therefore needs the
 * previous screen to have started its successor. The test ends by checking the extras handed to
 * the player and that the player's view is shown.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import ca.zalbezo.testing.initAsTheLauncherDoes
import ca.zalbezo.testing.findVisible
import ca.zalbezo.testing.settle
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPTransparencyActivity
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.model.GalleryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad's video, from the transparency page's gallery to the player. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    @Test
    fun theGallerysVideoIconOpensTheFullScreenGalleryWhosePlayButtonPlaysTheVideoOnYouTube() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // The app is initialized the way the launcher does it before any vehicle is fetched.
            initAsTheLauncherDoes()
            // A bare activity acts as the caller that the fetch task starts the details page from.
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Fetches ad 901002 of source 1 for this caller. The caller's next started intent is
            // then taken to build the details page.
            FetchVehicleTask().execute(caller, "901002", "1", AdLocationHelper.AdLocation.NOT_SPECIFIED)
            val page = Robolectric.buildActivity(VDPTransparencyActivity::class.java, settle { shadowOf(caller).nextStartedActivity }!!).setup().get()
            // The ad detail's gallery: two photos, then the video; a swipe brings the video's page in.
            settle { (findVisible(page.window.decorView, R.id.vdpPagerView) as? ViewPager)?.takeIf { it.adapter?.count == 3 } }!!.currentItem = 2
            settle { findVisible(page.window.decorView, R.id.vdp_you_tube_video_icon) }!!.performClick()

            val gallery = Robolectric.buildActivity(FullScreenImageActivity::class.java, settle { shadowOf(page).nextStartedActivity }!!).setup().get()
            settle { findVisible(gallery.window.decorView, R.id.full_screen_play_video_image) }!!.performClick()
            // The play button's intent carries the video type and the video id that the player
            // reads.
            val play = shadowOf(gallery).nextStartedActivity
            assertEquals(GalleryItem.Type.YOUTUBE, play.getSerializableExtra("NPV_VIDEO_TYPE"))
            assertEquals("zb1002Tour0", play.getStringExtra("NPV_VIDEO_URL"))
            val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, play).setup().get()
            assertTrue(player.findViewById<View>(R.id.youtube_player_view)!!.isShown)
        } finally {
            server.shutdown()
        }
    }
}

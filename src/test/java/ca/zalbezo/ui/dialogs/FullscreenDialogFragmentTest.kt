/*
 * Shows a minimal FullscreenDialogFragment and checks its layout and its close button. BodyDialog
 * supplies a plain TextView as the body and sets the title from a framework string. The test then
 * finds the toolbar as the root's first child and the body as its third. Pressing the toolbar's
 * image button must remove the dialog from the activity's fragment manager.
 */
package ca.zalbezo.ui.dialogs

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenDialogFragmentTest {

    /**
     * The body is kept in a field so the test can compare the placed view by identity, not by
     * type.
     */
    class BodyDialog : FullscreenDialogFragment() {
        lateinit var body: View

        override fun createBody(inflater: LayoutInflater, container: ViewGroup): View =
            TextView(container.context).also { body = it }

        override fun setToolbarUi(toolbar: Toolbar) {
            // The toolbar argument goes unused: the title is set through the fragment's
            // setTitleRes.
            setTitleRes(android.R.string.ok)
        }
    }

    @Test
    fun showsBodyUnderToolbarAndCloseIconDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BodyDialog()
        dialog.show(activity.supportFragmentManager, "dialog")
        // show() only commits a transaction; idling the main looper runs it, so the view exists
        // before requireView.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView() as LinearLayout
        // The toolbar sits at index 0 and the body at index 2; index 1 is not checked.
        assertSame(dialog.body, root.getChildAt(2))
        val toolbar = root.getChildAt(0) as Toolbar
        assertEquals(activity.getString(android.R.string.ok), toolbar.title)

        // The first ImageButton inside the toolbar is the navigation icon, which acts as the close
        // control.
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }
}

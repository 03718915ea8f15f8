/*
 * Supplies the host fragment, optional chat and email details, and an optional overlay to a
 * message bubbles view.
 */
package ca.zalbezo.ui.views

import android.widget.FrameLayout

import androidx.fragment.app.Fragment

interface IMessageBubblesController {
    val fragment: Fragment
    fun listingId(): String?
    fun groupId(): String?
    fun userName(): String?
    fun email(): String?
    fun overlay(): FrameLayout?
}
